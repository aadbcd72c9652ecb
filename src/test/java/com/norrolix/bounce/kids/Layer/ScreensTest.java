/*
 * Reaches each screen from the main menu by tapping at its buttons' window ratios. After each tap
 * it checks what Global, SoundEngine and the running layer hold. Every tap is followed by a second
 * of engine time, so a screen change is complete before layer() is read.
 */
package com.norrolix.bounce.kids.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.norrolix.bounce.kids.GameTestBase;
import com.norrolix.bounce.kids.MenuLayer;
import com.norrolix.bounce.kids.common.Global;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** Settings, Store, the level packs and the level picker, as a player taps them. */
public class ScreensTest extends GameTestBase {
	void openSettings() {
		// Options from the menu, then its button at 0.6 opens Settings.
		tap(0.24f, 0.47f);
		tap(0.5f, 0.6f);
		assertTrue(layer() instanceof Settings);
	}

	@Test
	public void settingsSetMusicSoundDifficultyAndTakeTheThemeOnBack() {
		openSettings();
		// 0.57 on the left is music: off mutes the engine, and on again restores the 0.5 volume.
		tap(0.24f, 0.57f);
		assertFalse(Global.bMusic);
		assertTrue(sound.isMute());
		tap(0.24f, 0.57f);
		assertEquals(0.5f, sound.getSoundVolume(), 0);
		// 0.32 on the left is sound effects, whose volume drops to 0 when off.
		tap(0.24f, 0.32f);
		assertFalse(Global.bSound);
		assertEquals(0, sound.getEffectsVolume(), 0);
		tap(0.24f, 0.32f);
		assertEquals(0.5f, sound.getEffectsVolume(), 0);
		// launch sets ndifficulty to 0, so three taps step it to 1, 2 and 3.
		for (int i = 1; i <= 3; i++) {
			tap(0.74f, 0.57f);
			assertEquals(i, Global.ndifficulty);
		}
		// A theme tap alone leaves btheme as it was. Back takes the change and, when there is one,
		// goes to the main menu rather than to Options.
		tap(0.74f, 0.32f);
		assertTrue(Global.btheme);
		tap(0.46f, 0.18f);
		assertFalse(Global.btheme);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void twoThemeTapsAreNoChangeAndBackGoesToOptions() {
		openSettings();
		// Two taps cancel, so Back finds no change, keeps btheme and returns to Options.
		tap(0.74f, 0.32f);
		tap(0.74f, 0.32f);
		tap(0.46f, 0.18f);
		assertTrue(Global.btheme);
		assertTrue(layer() instanceof Options);
	}

	@Test
	public void storeStepsTheBallAndWrapsBothWays() {
		tap(0.74f, 0.32f);
		Store store = layer();
		CCSprite first = store.ball;
		// The right arrow brings ball 2 in as a new sprite; 400 and 288 are 0.5 and 0.6 of 800 and
		// 480.
		tap(0.6f, 0.6f);
		assertEquals(2, Global.nBallIx);
		assertNotSame(first, store.ball);
		assertEquals(400, store.ball.getPosition().x, 0);
		assertEquals(288, store.ball.getPosition().y, 0);
		assertEquals(1, store.ball.getScaleX(), 0);
		// From 2, two steps left reach 1 and then wrap to 5, the last ball; one step right from 5
		// wraps back to 1.
		tap(0.4f, 0.6f);
		tap(0.4f, 0.6f);
		assertEquals(5, Global.nBallIx);
		tap(0.6f, 0.6f);
		assertEquals(1, Global.nBallIx);
		tap(0.5f, 0.4f);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void lockedPacksAreUntappableAndOpenPacksGoToPlay() {
		// With bMastery set and bExperience left false, the row at 0.36 is expected to be locked:
		// a tap there keeps the same layer and plays no effect.
		Global.bMastery = true;
		tap(0.5f, 0.15f);
		LevelPack packs = layer();
		sound.getEffectsPlayed().clear();
		tap(0.5f, 0.36f);
		assertTrue(layer() == packs);
		assertTrue(sound.getEffectsPlayed().isEmpty());
		tap(0.5f, 0.24f);
		assertTrue(layer() instanceof Play);
		for (float y : new float[] { 0.6f, 0.48f }) {
			// 0.2 in the picker is Back to the packs; the rows at 0.6 and 0.48 then open the
			// picker again.
			tap(0.5f, 0.2f);
			assertTrue(layer() instanceof LevelPack);
			tap(0.5f, y);
			assertTrue(layer() instanceof Play);
		}
		tap(0.5f, 0.2f);
		tap(0.5f, 0.12f);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void thePickerStepsWithinOneToSixtyAndStartsThatLevel() {
		tap(0.5f, 0.15f);
		tap(0.5f, 0.6f);
		Play play = layer();
		// Left from level 1 stays at 1: the picker does not wrap, unlike the Store.
		tap(0.4f, 0.6f);
		assertEquals(1, Global.nLevelIx);
		tap(0.6f, 0.6f);
		assertEquals(2, Global.nLevelIx);
		// The label always shows two digits.
		assertEquals("02", play.levelIx.getString());
		// Set straight to 59; two right taps stop at 60.
		Global.nLevelIx = 59;
		tap(0.6f, 0.6f);
		tap(0.6f, 0.6f);
		assertEquals(60, Global.nLevelIx);
		assertEquals("60", play.levelIx.getString());
		tap(0.5f, 0.4f);
		assertTrue(layer() instanceof Level);
		assertEquals(60, Global.nLevelIx);
	}
}

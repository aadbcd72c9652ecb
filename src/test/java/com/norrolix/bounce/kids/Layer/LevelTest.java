/*
 * Drives whole levels through Level's own fields: open builds a Level for a chosen number, and
 * play sends 20 ms ticks and timed taps until bComplete or bRetry is set. The tests then check the
 * score, the HIGH_SCORE kept in GameSetting's preferences and the next level chosen. They also
 * check the music for each theme and the effects SoundEngine recorded.
 */
package com.norrolix.bounce.kids.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norrolix.bounce.kids.GameTestBase;
import com.norrolix.bounce.kids.MenuLayer;
import com.norrolix.bounce.kids.R;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Playing the levels: Level1 is plain ground with two stars, Level2 a spike at column 14, Level3
 *  a wave, Level4 a gap, Level5 a jump pad, Level6 speed tiles, Level7 a direction sign. */
public class LevelTest extends GameTestBase {
	Level open(int n) {
		// REPLACE_LAYER is called straight from the test, skipping the picker, so any level can be
		// reached at once.
		Global.nLevelIx = n;
		Macros.REPLACE_LAYER(layer(), new Level());
		// A tenth of a second lets the engine put the new scene in before layer() reads it.
		idle(0.1f);
		return layer();
	}

	/** Sends the Get Ready logo away, then lets the level run, tapping once the ball passes each
	 *  column of tapAt (a negative one: no tap), until the level is completed or failed. */
	void play(Level level, float... tapAt) {
		touch(0.5f, 0.5f);
		int k = 0;
		// At most 1500 ticks of 20 ms, that is 30 seconds of game time. A level that neither ends
		// nor fails leaves both flags false for the assertions to catch.
		for (int i = 0; i < 1500 && !level.bComplete && !level.bRetry; i++) {
			// BallPos.x is compared with columns, and a tap goes out on the first tick past each
			// one. Since k never passes a negative entry, -1 means no taps, and any entries after
			// it are never used.
			if (k < tapAt.length && tapAt[k] >= 0 && level.BallPos.x >= tapAt[k]) {
				touch(0.5f, 0.5f);
				k++;
			}
			idle(0.02f);
		}
	}

	@Test
	public void aFinishedLevelStoresTheScoreAndOpensTheNext() {
		// From the menu this opens the packs, then the pack row at 0.6 into the picker, then its
		// start button, so the level played is 1.
		tap(0.5f, 0.15f);
		tap(0.5f, 0.6f);
		tap(0.5f, 0.4f);
		Level level = layer();
		assertEquals(R.raw.cartoon, (int) sound.getMusic());
		play(level, -1);
		assertTrue(level.bComplete);
		assertEquals(24, Global.nScore);
		assertTrue(sound.getEffectsPlayed().contains(R.raw.star_collect));
		// The tap after completion writes HIGH_SCORE and opens the next level.
		tap(0.5f, 0.5f);
		assertEquals(24, controller.get().getSharedPreferences("GameSetting", Context.MODE_PRIVATE).getInt("HIGH_SCORE", -1));
		assertEquals(2, Global.nLevelIx);
		assertNotSame(level, layer());
		assertTrue(layer() instanceof Level);
	}

	@Test
	public void theLastLevelFinishedOpensItselfAgain() {
		// 60 is the highest level the picker allows, so finishing it keeps nLevelIx at 60 rather
		// than 61.
		Level level = open(60);
		play(level, 6, 20, 34, 42, 53, 60);
		assertTrue(level.bComplete);
		int score = Global.nScore;
		tap(0.5f, 0.5f);
		assertEquals(score, controller.get().getSharedPreferences("GameSetting", Context.MODE_PRIVATE).getInt("HIGH_SCORE", -1));
		assertEquals(60, Global.nLevelIx);
		assertNotSame(level, layer());
		assertTrue(layer() instanceof Level);
	}

	@Test
	public void aTapJumpsTheSpikeAndTapsMidJumpAreIgnored() {
		Level level = open(2);
		// The tap at column 12 lifts the ball two columns before the spike at 14.
		play(level, 12);
		assertTrue(level.bComplete);
		assertTrue(sound.getEffectsPlayed().contains(R.raw.ball_jump));
		level = open(2);
		// The first touch sends Get Ready away; a second later the next touch starts a jump with
		// nUp at 6.
		touch(0.5f, 0.5f);
		idle(1);
		touch(0.5f, 0.5f);
		assertEquals(6, level.nUp);
		idle(0.1f);
		// A touch 0.1 seconds into the jump must not start a new one, so nUp is found below 6
		// rather than set back to 6.
		touch(0.5f, 0.5f);
		assertTrue(level.nUp < 6);
	}

	@Test
	public void spikesWavesAndGapsBreakTheBallAndATapRetriesTheSameLevel() {
		// With the theme off, the levels are expected to play the futuristic music instead of the
		// cartoon one.
		Global.btheme = false;
		for (int n = 2; n <= 4; n++) {
			Level level = open(n);
			play(level, -1);
			assertTrue(level.bRetry);
			assertFalse(level.bComplete);
			// After a failure the tap builds a new Level with the same nLevelIx.
			tap(0.5f, 0.5f);
			assertEquals(n, Global.nLevelIx);
			assertNotSame(level, layer());
		}
		assertEquals(R.raw.futuristic, (int) sound.getMusic());
	}

	@Test
	public void padsSignsAndSpeedTilesMoveTheBall() {
		Level level = open(5);
		play(level, -1);
		assertTrue(level.bComplete);
		assertTrue(sound.getEffectsPlayed().contains(R.raw.ball_long_jump));
		level = open(6);
		float fastest = 0;
		touch(0.5f, 0.5f);
		// idle runs in the loop's update part, so the speed is read after each tick. Speed tiles
		// should reach 2 in either direction, and the level should end with the ball moving at -1.
		for (int i = 0; i < 1500 && !level.bComplete; i++, idle(0.02f))
			fastest = Math.max(fastest, Math.abs(level.moveDirectF));
		assertEquals(2, fastest, 0);
		assertEquals(-1, level.moveDirectF, 0);
		level = open(7);
		play(level, -1);
		assertTrue(level.bComplete);
		// A negative x means the sign turned the ball to run off to the left.
		assertTrue(level.BallPos.x < 0);
		assertTrue(sound.getEffectsPlayed().contains(R.raw.direction_sign));
	}

	@Test
	public void pauseResumesOrExitsToTheMainMenu() {
		Level level = open(1);
		touch(0.5f, 0.5f);
		idle(1.5f);
		// 0.95 is near the top, where the pause button sits.
		tap(0.5f, 0.95f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pause!", shadowOf(dialog).getTitle().toString());
		float x = level.BallPos.x;
		// While the dialog is up, the ball must not move at all.
		idle(1);
		assertEquals(x, level.BallPos.x, 0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0.5f);
		assertTrue(level.BallPos.x > x);
		tap(0.5f, 0.95f);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// BUTTON_NEGATIVE exits, and 1.5 seconds let the main menu come in.
		idle(1.5f);
		assertTrue(layer() instanceof MenuLayer);
	}
}

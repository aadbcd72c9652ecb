/*
 * Checks the activity's lifecycle against SoundEngine and the engine, and the menu buttons whose
 * screens only lead back. Whether the engine runs is seen through spin. spin measures how far the
 * menu ball turns in 0.2 seconds of looper time, which is zero while the engine is paused.
 */
package com.norrolix.bounce.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norrolix.bounce.kids.Layer.Credits;
import com.norrolix.bounce.kids.Layer.Help;
import com.norrolix.bounce.kids.Layer.Instructions;
import com.norrolix.bounce.kids.Layer.Options;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start's lifecycle and sound, the main menu and the screens that only lead on: News, Options, Credits, Help. */
public class MenuTest extends GameTestBase {
	float spin() {
		float before = ((MenuLayer) layer()).menuBall.getRotation();
		idle(0.2f);
		return ((MenuLayer) layer()).menuBall.getRotation() - before;
	}

	@Test
	public void pauseAndResumeStopTheEngineAndTheMusicAndTheEndReleasesTheSounds() {
		// Pausing the activity must stop both the music and the engine's actions.
		controller.pause();
		assertTrue(sound.isPaused());
		assertEquals(0, spin(), 0);
		controller.resume();
		assertFalse(sound.isPaused());
		assertTrue(spin() != 0);
		// Destroying releases the sounds: no music is left and nothing stays preloaded.
		controller.pause().stop().destroy();
		assertNull(sound.getMusic());
		assertTrue(sound.getPreloaded().isEmpty());
	}

	@Test
	public void volumesAreReadThroughGameSettingWhenTheManagerIsMade() throws Exception {
		// With nothing stored, both volumes read as 0.5.
		assertEquals(0.5f, sound.getSoundVolume(), 0);
		assertEquals(0.5f, sound.getEffectsVolume(), 0);
		// commit() writes at once, so the values are stored before the game is built again.
		controller.get().getSharedPreferences("GameSetting", Context.MODE_PRIVATE).edit()
				.putFloat("SOUND_VOLUME", 0.2f).putFloat("EFFECT_VOLUME", 0.3f).commit();
		// finish and launch destroy this activity and start a fresh one with a fresh sound
		// manager, which must read the stored volumes.
		finish();
		launch();
		assertEquals(0.2f, sound.getSoundVolume(), 0);
		assertEquals(0.3f, sound.getEffectsVolume(), 0);
	}

	@Test
	public void newsPausesTheEngineUntilOk() {
		// 0.74, 0.47 is News, whose dialog keeps the engine paused until OK is pressed.
		tap(0.74f, 0.47f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("News!", shadowOf(dialog).getTitle().toString());
		assertEquals(0, spin(), 0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A tenth of a second lets the engine start again before spin measures it.
		idle(0.1f);
		assertTrue(spin() != 0);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void optionsLeadsToCreditsAndOpenFeintOnlyClicksAndBackReturns() {
		tap(0.24f, 0.47f);
		assertTrue(layer() instanceof Options);
		sound.getEffectsPlayed().clear();
		// 0.5, 0.3 only plays the click and stays on Options.
		tap(0.5f, 0.3f);
		assertTrue(layer() instanceof Options);
		assertEquals(1, sound.getEffectsPlayed().size());
		assertEquals(R.raw.menu_click, (int) sound.getEffectsPlayed().get(0));
		tap(0.5f, 0.46f);
		assertTrue(layer() instanceof Credits);
		// Credits' back button is at the top left.
		tap(0.1f, 0.9f);
		assertTrue(layer() instanceof Options);
		tap(0.5f, 0.12f);
		assertTrue(layer() instanceof MenuLayer);
	}

	@Test
	public void helpShowsInstructionsUntilATouchAndMoreGamesOnlyClicks() {
		tap(0.24f, 0.32f);
		assertTrue(layer() instanceof Help);
		// Instructions leave on a touch anywhere, and 0.9, 0.1 is such a touch.
		tap(0.5f, 0.65f);
		assertTrue(layer() instanceof Instructions);
		tap(0.9f, 0.1f);
		assertTrue(layer() instanceof Help);
		// 0.5, 0.5 on Help is More Games, which only clicks; 0.35 is Back.
		tap(0.5f, 0.5f);
		assertTrue(layer() instanceof Help);
		tap(0.5f, 0.35f);
		assertTrue(layer() instanceof MenuLayer);
	}
}

/*
 * Base for the game's Robolectric tests. Before each test it resets Global's settings,
 * SoundEngine's record of effects and the sound manager, then launches FastBall; after each test
 * it tears the activity down unless the test already did. Touches reach the engine's view as real
 * down and up MotionEvents placed by window ratios, with y counted upward as the layers count it.
 */
package com.norrolix.bounce.kids;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.SoundManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches FastBall as a player does and touches its view; the engine's time passes as the main looper idles. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<FastBall> controller;
	protected final SoundEngine sound = SoundEngine.sharedEngine();

	@Before
	public void launch() throws Exception {
		// Global's statics outlast a test in the same process, so every test sets the same
		// starting values here.
		Global.bMusic = Global.bSound = Global.btheme = Global.bEvolution = true;
		Global.bExperience = Global.bMastery = false;
		Global.ndifficulty = Global.nScore = 0;
		Global.nLevelIx = Global.nBallIx = 1;
		sound.getEffectsPlayed().clear();
		// The sound manager is made once a process; each test is a new start of the game.
		Field manager = SoundManager.class.getDeclaredField("_sharedSoundManager");
		manager.setAccessible(true);
		manager.set(null, null);
		start();
	}

	protected void start() {
		// setup() runs create, start and resume; the 1.2 seconds let the main menu arrive before a
		// test looks at it.
		controller = Robolectric.buildActivity(FastBall.class).setup();
		idle(1.2f);
	}

	@After
	public void finish() {
		// Some MenuTest tests destroy the activity themselves, so teardown only runs when that has
		// not happened.
		if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
	}

	protected void idle(float seconds) {
		// Seconds become whole milliseconds, cut down: 0.02 gives 20.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A tap at the window ratios the layers place their buttons at, then a second for the screens to move. */
	protected void tap(float rx, float ry) {
		touch(rx, ry);
		idle(1);
	}

	protected void touch(float rx, float ry) {
		// The engine's view is the only child setContentView put in the content frame.
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// The view's y grows downward while the ratios grow upward, so ry is flipped: ry 0.15
			// on a 480-pixel view is 408 pixels from the top.
			MotionEvent e = MotionEvent.obtain(now, now, action, view.getWidth() * rx, view.getHeight() * (1 - ry), 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** The layer of the running scene. */
	@SuppressWarnings("unchecked")
	protected <T extends CCNode> T layer() {
		// onCreate and REPLACE_LAYER each put one layer in a scene, so the first child is that
		// layer. A wrong T fails with ClassCastException where the result is assigned.
		return (T) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}
}

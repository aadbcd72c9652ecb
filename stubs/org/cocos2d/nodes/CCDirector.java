// Stand-in for the cocos2d-android engine, made for this project: the director. It ticks the
// running scene on the main thread about 60 times a second and hands the view's touches to the
// running scene's menus and layers. Nothing is rendered.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector shared;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			tick();
		}
	};
	private Activity activity;
	private CCScene running, next;
	private CCMenuItemSprite selected;
	private boolean paused = true;
	private long last;

	public static CCDirector sharedDirector() {
		if (shared == null) shared = new CCDirector();
		return shared;
	}

	public void attachInView(View view) {
		// The engine sets up its GL renderer on the view here; this stub only takes the view's
		// Activity.
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize winSize() {
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public CCScene getRunningScene() {
		return running;
	}

	public void runWithScene(CCScene scene) {
		next = scene;
		resume();
	}

	/** Takes effect at the next tick. */
	public void replaceScene(CCScene scene) {
		next = scene;
	}

	public void pause() {
		// The engine's pause keeps drawing at a slower rate; this stub stops ticking altogether.
		paused = true;
		handler.removeCallbacks(tick);
	}

	public void resume() {
		handler.removeCallbacks(tick);
		paused = false;
		last = SystemClock.uptimeMillis();
		handler.postDelayed(tick, 16);
	}

	public void end() {
		pause();
		running = next = null;
		selected = null;
	}

	private void tick() {
		if (next != null) {
			running = next;
			next = null;
		}
		long now = SystemClock.uptimeMillis();
		float dt = (now - last) / 1000f;
		last = now;
		running.visit(dt);
		if (!paused) handler.postDelayed(tick, 16);
	}

	/** A touch on the view, y from the top; the engine's y grows upward. */
	public boolean onTouchEvent(MotionEvent event) {
		if (running == null) return false;
		float x = event.getX(), y = winSize().height - event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) selected = CCMenu.itemAt(running, x, y);
		if (selected != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				CCMenuItemSprite item = selected;
				selected = null;
				if (action == MotionEvent.ACTION_UP && item.contains(x, y)) item.activate();
			}
		} else if (action == MotionEvent.ACTION_DOWN) {
			for (CCLayer layer : CCLayer.touchLayers(running, new ArrayList<CCLayer>()))
				layer.ccTouchesBegan(event);
		}
		return true;
	}
}

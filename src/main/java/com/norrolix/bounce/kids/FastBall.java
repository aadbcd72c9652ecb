/*
 * Starts the game: the activity builds the engine's GL view and hands it to the shared CCDirector.
 * It then derives the window figures that Macros' layout helpers read, sets up the sound manager
 * and runs a scene holding MenuLayer. Its lifecycle methods pause and resume the director together
 * with the music. On destroy it releases the sounds before ending the director. The main-looper
 * handler it makes is what GetHandler gives the layers.
 */
package com.norrolix.bounce.kids;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.norrolix.bounce.kids.common.Macros;
import com.norrolix.bounce.kids.common.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

// The start: shows the engine's view and runs the main menu.
public class FastBall extends Activity {

	/**
	 * Replaced on every onCreate, and null until the first one.
	 */
	static Handler handler;
	
	/**
	 * A handler on the main thread; the layers post their dialogs through it.
	 */
	public static Handler GetHandler() {
		return handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(Looper.getMainLooper());
		
		//***** Attach the engine to its view *****
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		
		//***** Window figures, for this activity's window *****
		Macros.m_szWindow = CCDirector.sharedDirector().winSize();
		// For a 1280x720 window this gives m_szScale (1.6, 1.5) and m_ptCenter (640, 360). Macros'
		// placement helpers dereference these fields, so they must be set before any layer is
		// built.
		Macros.m_szScale = CGSize.make(Macros.m_szWindow.width / Macros.m_szLogical.width, Macros.m_szWindow.height / Macros.m_szLogical.height);
		Macros.m_ptCenter = CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.5f);
		
		SoundManager.initialize();
		
		//***** Run the main menu *****
		CCScene scene = CCScene.node();
		scene.addChild(new MenuLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		SoundManager.sharedSoundManager().pauseMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		SoundManager.sharedSoundManager().resumeMusic();
	}
	
	@Override
	protected void onDestroy() {
		SoundManager.release();
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}
}

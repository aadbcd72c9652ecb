/*
 * Shows a full-screen credits image with a title above it, both sliding into place over 0.5
 * seconds when the layer is built. Any touch slides them back out and hands control to the Options
 * layer through Macros.REPLACE_LAYER. appear and disappear both move the two sprite fields, so the
 * constructor must set both before calling appear.
 */
package com.norrolix.bounce.kids.Layer;

import android.view.MotionEvent;

import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// The credits view.
public class Credits extends CCLayer {
	
	CCSprite creditslogo;
	CCSprite contents;
	
	public Credits() {
		//***** Create a background sprite *****
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));		
		Macros.LOCATE_NODE_CENTER(this, background);
		
		//***** Create a credits logo *****
		creditslogo = CCSprite.sprite(Global.themeImg("CreditsText.png"));
		Macros.LOCATE_NODE_RATIO(this, creditslogo, 0.5f, 1.84f);
				
		//***** Create contents *****
		contents = CCSprite.sprite(Global.themeImg("Credits.png"));
		Macros.LOCATE_NODE_RATIO(this, contents, 0.5f, -1.0f);
		
		//***** Handle touch event *****
		setIsTouchEnabled(true);
		
		//***** Transition *****
		appear();
	}
	
	/**
	 * Any touch anywhere leaves the screen; the slide-out is started before the replacement layer
	 * is requested. The base class result is passed back unchanged.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		disappear();
		Macros.REPLACE_LAYER(this, new Options());
		
		return super.ccTouchesBegan(event);
	}
	
	void appear() {
		creditslogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.84f)));
		contents.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.4f)));
	}
	
	void disappear() {
		creditslogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.82f)));
		contents.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, -Macros.m_szWindow.height)));
	}	
}

/*
 * Shows the instructions image under a title, both sliding into place over 0.5 seconds as the
 * layer is built, and any touch slides them away and goes back to the Help layer. appear and
 * disappear share the two sprite fields and only move them between two spots: appear takes them to
 * 0.84 and 0.4 of the window height, and disappear to 1.84 heights and one full height below the
 * bottom.
 */
package com.norrolix.bounce.kids.Layer;

import android.view.MotionEvent;

import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// The instructions view.
public class Instructions extends CCLayer {

	CCSprite instructionslogo;
	CCSprite contents;
	
	public Instructions() {
		//***** Create a background sprite *****
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));		
		Macros.LOCATE_NODE_CENTER(this, background);
		
		//***** Create an instructions logo *****
		instructionslogo = CCSprite.sprite(Global.themeImg("InstructionsText.png"));
		Macros.LOCATE_NODE_RATIO(this, instructionslogo, 0.5f, 1.84f);
				
		//***** Create contents *****
		contents = CCSprite.sprite(Global.themeImg("Instructions.png"));
		Macros.LOCATE_NODE_RATIO(this, contents, 0.5f, -1.0f);
		
		//***** Handle touch event *****	
		setIsTouchEnabled(true);
        
		//***** Transition *****
		appear();
	}
	
	/**
	 * Each touch, wherever it lands, starts the slide-out before Help is requested as the
	 * replacement layer.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		disappear();
		Macros.REPLACE_LAYER(this, new Help());
		
		return super.ccTouchesBegan(event);
	}
	
	void appear() {
		instructionslogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.84f)));
		contents.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.4f)));
	}
	
	void disappear() {
		instructionslogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.84f)));
		contents.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, -Macros.m_szWindow.height)));
	}	
}

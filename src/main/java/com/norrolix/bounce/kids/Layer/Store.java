/*
 * A store screen where the player cycles through five ball skins, writing the current choice to
 * Global.nBallIx for other code to read. The constructor builds the background, title, three
 * buttons and the ball, then calls appear() to slide the title down and the menu up into view.
 * Each increase or decrease removes the ball sprite, builds the next one from "Ball%d.png" with
 * the theme prefix, and runs a shrink-and-fade-in that ends in repeatRotato(), which spins it
 * forever. Back slides both out again and swaps in a MenuLayer.
 */
package com.norrolix.bounce.kids.Layer;

import com.norrolix.bounce.kids.MenuLayer;
import com.norrolix.bounce.kids.R;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;
import com.norrolix.bounce.kids.common.SoundManager;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Store extends CCLayer {
	CCSprite		storelogo;
	CCMenu			menu;
	CCSprite		ball;
	/**
	 * Index of the shown ball, kept in 1..5. It starts at 1 in the constructor and is not read
	 * from Global.nBallIx.
	 */
	int				ballIx;
	public Store() {
		// add background
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
		Macros.LOCATE_NODE(this, background, Macros.m_ptCenter);
		
		storelogo = CCSprite.sprite(Global.themeImg("StoreText.png"));
		// The 1.82 height ratio is the off-screen spot disappear() also uses, so appear() has the
		// title slide down to 0.82.
		Macros.LOCATE_NODE_RATIO(this, storelogo, 0.5f, 1.82f);
		
		CCSprite increaseImgD = CCSprite.sprite(Global.themeImg("IncreaseDefault.png"));
		CCSprite increaseImgP = CCSprite.sprite(Global.themeImg("IncreasePressed.png"));
		CCSprite decreaseImgD = CCSprite.sprite(Global.themeImg("DecreaseDefault.png"));
		CCSprite decreaseImgP = CCSprite.sprite(Global.themeImg("DecreasePressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		// The selector strings must match the public method names exactly, since the menu calls
		// them by name; renaming a handler breaks its button.
		CCMenuItemSprite increase = CCMenuItemSprite.item(increaseImgD, increaseImgP, this, "clickIncrease");
		Macros.LOCATE_NODE_RATIO(increase, 0.6f, 0.6f);
		
		CCMenuItemSprite decrease = CCMenuItemSprite.item(decreaseImgD, decreaseImgP, this, "clickDecrease");
		Macros.LOCATE_NODE_RATIO(decrease, 0.4f, 0.6f);
		
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack");
		Macros.LOCATE_NODE_RATIO(back, 0.5f, 0.4f);
		
		menu = CCMenu.menu(increase, decrease, back);
		// The menu starts one window height below its resting place, and appear() moves it to
		// (0,0).
		menu.setPosition(0, -Macros.m_szWindow.height);
		addChild(menu);
		
		ball = CCSprite.sprite(Global.themeImg("Ball1.png"));
		Macros.LOCATE_NODE_RATIO(this, ball, 0.5f, 0.6f);
		// The ball starts at twice the base scale so the ScaleTo below shrinks it to normal size
		// while it fades in.
		ball.setScale(2 * Macros.m_szScale.width);
		
		CCFiniteTimeAction ac1 = CCScaleTo.action(0.5f, Macros.m_szScale.width);
		CCFiniteTimeAction ac2 = CCFadeIn.action(0.5f);
		// The rotation starts only after the 0.5 s spawn finishes, because the CCCallFunc runs at
		// the end of the sequence.
		ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), 
				CCCallFunc.action(this, "repeatRotato")));
		appear();
		ballIx = 1;
	}

	public void clickIncrease(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		// Cleanup true also stops the old sprite's endless rotation before a new sprite replaces
		// the field.
		removeChild(ball, true);
		// Wraps upward: from 5 the increment gives 6, which resets to 1.
		if (++ballIx == 6) ballIx = 1;
		Global.nBallIx = ballIx;
		String ballname = String.format("Ball%d.png", ballIx);
		ball = CCSprite.sprite(Global.themeImg(ballname));
		// Places the new ball at the same half-width, 60%-height spot with double scale, so it
		// replays the constructor's entry animation.
		Macros.LOCATE_NODE(this, 2 * Macros.m_szScale.width, ball, Macros.m_szLogical.width * 0.5f, Macros.m_szLogical.height * 0.6f);
		
		CCFiniteTimeAction ac1 = CCScaleTo.action(0.5f, Macros.m_szScale.width);
		CCFiniteTimeAction ac2 = CCFadeIn.action(0.5f);
		ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), 
						CCCallFunc.action(this, "repeatRotato")));
	}
	public void clickDecrease(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		removeChild(ball, true);
		// Wraps downward: from 1 the decrement gives 0, which becomes 5.
		if (--ballIx == 0) ballIx = 5;
		Global.nBallIx = ballIx;
		String ballname = String.format("Ball%d.png", ballIx);
		ball = CCSprite.sprite(Global.themeImg(ballname));
		Macros.LOCATE_NODE(this, 2 * Macros.m_szScale.width, ball, Macros.m_szLogical.width * 0.5f, Macros.m_szLogical.height * 0.6f);
		
		CCFiniteTimeAction ac1 = CCScaleTo.action(0.5f, Macros.m_szScale.width);
		CCFiniteTimeAction ac2 = CCFadeIn.action(0.5f);
		ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), 
				CCCallFunc.action(this, "repeatRotato")));
	}
	public void clickBack(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		Macros.REPLACE_LAYER(this, new MenuLayer());
	}
	void appear() {
		storelogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.82f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.zero()));
	}
	void disappear() {
		storelogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 1.82f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0, -Macros.m_szWindow.height)));
	}
	/**
	 * Runs as the CCCallFunc at the end of each entry animation; it stops the finished sequence
	 * first, then rotates 12 degrees every 0.01 s, about 1200 degrees per second.
	 */
	public void repeatRotato() {
		ball.stopAllActions();
		ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, 12)));
	}
}

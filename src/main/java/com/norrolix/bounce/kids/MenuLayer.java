/*
 * Builds the main menu: a background, a logo, a spinning ball and five buttons leading to Options,
 * Help, Store and LevelPack, plus a News dialog. Construction starts the menu music and an intro
 * in which the ball rolls in from the left. Only when the intro finishes does appear bring in the
 * logo and the menu, so the buttons stay off screen until then. The four buttons that change
 * layers share one pattern: click sound, disappear, then Macros.REPLACE_LAYER with the next layer.
 */
package com.norrolix.bounce.kids;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norrolix.bounce.kids.Layer.Help;
import com.norrolix.bounce.kids.Layer.LevelPack;
import com.norrolix.bounce.kids.Layer.Options;
import com.norrolix.bounce.kids.Layer.Store;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;
import com.norrolix.bounce.kids.common.SoundManager;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// The main menu of the app.
public class MenuLayer extends CCLayer {

	CCSprite menulogo;
	CCSprite menuBall;
	CCMenu menu;
	
	public MenuLayer() {
		//***** Create a background sprite *****
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));		
		Macros.LOCATE_NODE(this, background, Macros.m_ptCenter);
		
		//***** Create a menu logo *****
		menulogo = CCSprite.sprite(Global.themeImg("MenuLogo.png"));
		Macros.LOCATE_NODE_RATIO(this, menulogo, 0.5f, 1.775f);
		
		//***** Create a menu ball *****
		menuBall = CCSprite.sprite(Global.themeImg("Ball1.png"));		
		// The ball starts at a ratio of -0.1 across, left of the 0.74 it rolls to, and at the same
		// 0.65 height.
		Macros.LOCATE_NODE_RATIO(this, menuBall, -0.1f, 0.65f);  
        Macros.CORRECT_SCALE_XY(menuBall); 
        
		//***** Create menu items *****
		CCSprite optionsImgD = CCSprite.sprite(Global.themeImg("OptionsDefault.png"));
		CCSprite optionsImgP = CCSprite.sprite(Global.themeImg("OptionsPressed.png"));
		CCSprite newsImgD = CCSprite.sprite(Global.themeImg("NewsDefault.png"));
		CCSprite newsImgP = CCSprite.sprite(Global.themeImg("NewsPressed.png"));
		CCSprite helpImgD = CCSprite.sprite(Global.themeImg("HelpDefault.png"));
		CCSprite helpImgP = CCSprite.sprite(Global.themeImg("HelpPressed.png"));
		CCSprite storeImgD = CCSprite.sprite(Global.themeImg("StoreDefault.png"));
		CCSprite storeImgP = CCSprite.sprite(Global.themeImg("StorePressed.png"));
		CCSprite playImgD = CCSprite.sprite(Global.themeImg("PlayDefault.png"));
		CCSprite playImgP = CCSprite.sprite(Global.themeImg("PlayPressed.png"));
		
		CCMenuItemSprite options = CCMenuItemSprite.item(optionsImgD, optionsImgP, this, "clickOptions");
		// Buttons form a two-column grid at 0.24 and 0.74 of the width, with rows at 0.47 and 0.32
		// and Play centred alone at 0.15; each string names the handler called on tap.
		Macros.LOCATE_NODE_RATIO(options, 0.24f, 0.47f);
		CCMenuItemSprite news = CCMenuItemSprite.item(newsImgD, newsImgP, this, "clickNews");
		Macros.LOCATE_NODE_RATIO(news, 0.74f, 0.47f);
		CCMenuItemSprite help = CCMenuItemSprite.item(helpImgD, helpImgP, this, "clickHelp");
		Macros.LOCATE_NODE_RATIO(help, 0.24f, 0.32f);
		CCMenuItemSprite store = CCMenuItemSprite.item(storeImgD, storeImgP, this, "clickStore");
		Macros.LOCATE_NODE_RATIO(store, 0.74f, 0.32f);
		CCMenuItemSprite play = CCMenuItemSprite.item(playImgD, playImgP, this, "clickPlay");		
		Macros.LOCATE_NODE_RATIO(play, 0.5f, 0.15f);
				
		//***** Create a menu *****
		menu = CCMenu.menu(options, news, help, store, play);
		menu.setPosition(0, -Macros.m_szWindow.height);		
		addChild(menu);
				
		//***** Play menu music *****
		SoundManager.sharedSoundManager().playMusic(R.raw.menu);
		
		//***** Transition *****
		CCFiniteTimeAction ac1 = CCRotateTo.action(0.5f, 360.0f);
		CCFiniteTimeAction ac2 = CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.74f, Macros.m_szWindow.height*0.65f));
		// CCSpawn runs the full turn and the move together for 0.5 seconds, then CCSequence fires
		// CCCallFunc, which looks up appear by name; this is why appear is public and must keep
		// its name and empty parameter list.
		menuBall.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "appear")));
	}
	
	public void clickOptions(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		disappear();
		Macros.REPLACE_LAYER(this, new Options());
	}
	
	/**
	 * The director is paused before the dialog is posted so the game stops while it is up; Android
	 * requires dialogs to be built on the UI thread, which is why the work goes through FastBall's
	 * handler instead of running here.
	 */
	public void clickNews(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);

		//***** Open alert dialog "News" and pause the game *****
		CCDirector.sharedDirector().pause();
		
		//***** Create AlertDialog on the main thread *****
		FastBall.GetHandler().post(
			new Runnable() {				
				public void run() {
					// setCancelable(false) leaves OK as the only way out, and OK is the only place
					// that resumes the director; a dismissable dialog could close while the game
					// stayed paused.
					AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity())
							.setTitle("News!")
							.setCancelable(false)													
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									CCDirector.sharedDirector().resume();
								}
							});
						
					builder.create().show();
				}				
			}					
		);	
	}
	
	public void clickHelp(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		disappear();
		Macros.REPLACE_LAYER(this, new Help());
	}
	
	public void clickStore(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		disappear();
		Macros.REPLACE_LAYER(this, new Store());
	}
	
	public void clickPlay(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		disappear();
		Macros.REPLACE_LAYER(this, new LevelPack());
	}
	
	public void appear() {
		// The endless spin turns 24 degrees every 0.01 seconds, about 2400 degrees a second, and
		// runs until disappear stops it.
		menuBall.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, 24.0f)));		
		menulogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.775f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.zero()));
	}
	
	void disappear() {
		// stopAllActions clears the endless spin, and if the intro sequence is still running it
		// cancels that too, so its CCCallFunc never calls appear afterward.
		menuBall.stopAllActions();
		menuBall.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.74f, Macros.m_szWindow.height*1.65f)));
		menulogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.775f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0, -Macros.m_szWindow.height)));
	}
}

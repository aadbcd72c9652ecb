/*
 * Lists the level packs as a five-item menu under a sliding title: Beginning, Evolution,
 * Experience and Mastery each open a Play layer, and Back returns to MenuLayer. The unlock flags
 * in Global are read only in the constructor, so a pack unlocked while this layer is shown stays
 * greyed until the layer is rebuilt. Each handler plays the click sound, starts disappear and then
 * asks Macros.REPLACE_LAYER for the next layer; appear and disappear move the title and menu
 * between the same two spots.
 */
package com.norrolix.bounce.kids.Layer;

import com.norrolix.bounce.kids.MenuLayer;
import com.norrolix.bounce.kids.R;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;
import com.norrolix.bounce.kids.common.SoundManager;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

// The level pack selection view.
public class LevelPack extends CCLayer {

	CCSprite levelpacklogo;	
	CCMenu menu;
	
	public LevelPack() {
		//***** Create a background sprite *****
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));		
		Macros.LOCATE_NODE_CENTER(this, background);
		
		//***** Create a level pack logo *****
		levelpacklogo = CCSprite.sprite(Global.themeImg("LevelPackText.png"));
		Macros.LOCATE_NODE_RATIO(this, levelpacklogo, 0.5f, 1.82f);
				
		//***** Create menu items *****
		CCSprite beginningImgD = CCSprite.sprite(Global.themeImg("BeginningDefault.png"));
		CCSprite beginningImgP = CCSprite.sprite(Global.themeImg("BeginningPressed.png"));
		CCSprite evolutionImgD = CCSprite.sprite(Global.themeImg("EvolutionDefault.png"));
	    CCSprite evolutionImgP = CCSprite.sprite(Global.themeImg("EvolutionPressed.png"));
		CCSprite experienceImgD = CCSprite.sprite(Global.themeImg("ExperienceDefault.png"));
		CCSprite experienceImgP = CCSprite.sprite(Global.themeImg("ExperiencePressed.png"));
		CCSprite masteryImgD = CCSprite.sprite(Global.themeImg("MasteryDefault.png"));
		CCSprite masteryImgP = CCSprite.sprite(Global.themeImg("MasteryPressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		// Items are stacked 0.12 of the window height apart, from 0.6 down to Back at 0.12; the
		// string names the handler the item calls.
		CCMenuItemSprite beginning = CCMenuItemSprite.item(beginningImgD, beginningImgP, this, "clickBeginning");
		Macros.LOCATE_NODE_RATIO(beginning, 0.5f, 0.6f);
		CCMenuItemSprite evolution = CCMenuItemSprite.item(evolutionImgD, evolutionImgP, this, "clickEvolution");
		// A locked pack stays in the menu, so the layout keeps its slot, but it is disabled so
		// taps don't reach clickEvolution, and it is drawn at opacity 128, about half of the 255
		// maximum.
		if (!Global.bEvolution) {
			evolution.setIsEnabled(false);
			evolution.setOpacity(128);
		}
		Macros.LOCATE_NODE_RATIO(evolution, 0.5f, 0.48f);
		CCMenuItemSprite experience = CCMenuItemSprite.item(experienceImgD, experienceImgP, this, "clickExperience");
		if (!Global.bExperience) {
			experience.setIsEnabled(false);
			experience.setOpacity(128);
		}
		Macros.LOCATE_NODE_RATIO(experience, 0.5f, 0.36f);
		CCMenuItemSprite mastery = CCMenuItemSprite.item(masteryImgD, masteryImgP, this, "clickMastery");
		if (!Global.bMastery) {
			mastery.setIsEnabled(false);
			mastery.setOpacity(128);
		}
		Macros.LOCATE_NODE_RATIO(mastery, 0.5f, 0.24f);
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack");
		Macros.LOCATE_NODE_RATIO(back, 0.5f, 0.12f);
		
		//***** Create a menu *****
		menu = CCMenu.menu(beginning, evolution, experience, mastery, back);
		// The menu is built one window height below the origin; appear slides it up to (0, 0) in
		// 0.5 seconds.
		menu.setPosition(0, -Macros.m_szWindow.height);
		addChild(menu);	
		
		//***** Transition *****
		appear();
	}	

	/**
	 * clickBeginning and the other three pack handlers run identical steps, and each constructs
	 * Play with no arguments.
	 */
	public void clickBeginning(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);				
		disappear();
        Macros.REPLACE_LAYER(this, new Play());
	}

	public void clickExperience(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);				
		disappear();
        Macros.REPLACE_LAYER(this, new Play());
	}
	
	public void clickEvolution(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);				
		disappear();
        Macros.REPLACE_LAYER(this, new Play());
	}
	
	public void clickMastery(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);				
		disappear();
        Macros.REPLACE_LAYER(this, new Play());
	}
	
	public void clickBack(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);		
		disappear();
        Macros.REPLACE_LAYER(this, new MenuLayer());
	}
	
	/**
	 * The constructor calls this once; both moves last 0.5 seconds, so the title and menu arrive
	 * together.
	 */
	void appear() {
		levelpacklogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.82f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.zero()));
	}
	
	/**
	 * The targets equal the constructor's start positions: 1.82 heights for the title and one
	 * height down for the menu.
	 */
	void disappear() {
		levelpacklogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.82f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0, -Macros.m_szWindow.height)));
	}	
}

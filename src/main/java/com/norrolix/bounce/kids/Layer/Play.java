/*
 * Shows the level-selection screen: a title, a level caption, a two-digit level-number label, and
 * increase, decrease, start and back buttons. The chosen level is held in the static
 * Global.nLevelIx, so the value outlives this layer once it is replaced. The sprites, label and
 * menu are created off screen. appear() slides them in over half a second, and disappear() slides
 * them back out right before REPLACE_LAYER swaps in Level or LevelPack.
 */
package com.norrolix.bounce.kids.Layer;

import static com.norrolix.bounce.kids.common.Global.nLevelIx;
import static com.norrolix.bounce.kids.common.Macros.LOCATE_NODE_CENTER;
import static com.norrolix.bounce.kids.common.Macros.LOCATE_NODE_RATIO;
import static com.norrolix.bounce.kids.common.Macros.MAKE_BMP_LABEL;
import static com.norrolix.bounce.kids.common.Macros.REPLACE_LAYER;
import static com.norrolix.bounce.kids.common.Macros.m_szWindow;
import static java.lang.String.format;

import com.norrolix.bounce.kids.R;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.SoundManager;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;

public class Play extends CCLayer {

	CCSprite playlogo;
	
	CCSprite level;
	
	CCMenu menu;
	
	CCBitmapFontAtlas levelIx;
	
	public Play() {
		
		CCSprite background = CCSprite.sprite(Global
				.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, background);
		
		this.playlogo = CCSprite
				.sprite(Global.themeImg("PlayText.png"));
		LOCATE_NODE_RATIO(this, this.playlogo, .5f, 1.82f);

		// Button Image
		CCSprite increaseImgD = CCSprite.sprite(Global
				.themeImg("IncreaseDefault.png"));
		CCSprite increaseImgP = CCSprite.sprite(Global
				.themeImg("IncreasePressed.png"));
		CCSprite decreaseImgD = CCSprite.sprite(Global
				.themeImg("DecreaseDefault.png"));
		CCSprite decreaseImgP = CCSprite.sprite(Global
				.themeImg("DecreasePressed.png"));
		CCSprite startImgD = CCSprite.sprite(Global
				.themeImg("StartDefault.png"));
		CCSprite startImgP = CCSprite.sprite(Global
				.themeImg("StartPressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		this.level = CCSprite.sprite(Global.themeImg("LevelText.png"));
		// The caption starts at the ratio -0.7, which mirrors the -0.7 height that disappear()
		// sends it to. appear() lifts it to 0.7 of the window height.
		LOCATE_NODE_RATIO(this, this.level, .5f, -0.7f);
		
		// Button Menu
		CCMenuItemSprite increase = CCMenuItemSprite.item(increaseImgD,
				increaseImgP, this, "clickIncrease");
		// Increase sits right of centre (0.6) and decrease left of centre (0.4), on the same row
		// as the level number's resting height of 0.6.
		LOCATE_NODE_RATIO(increase, .6f, .6f);

		CCMenuItemSprite decrease = CCMenuItemSprite.item(decreaseImgD,
				decreaseImgP, this, "clickDecrease");
		LOCATE_NODE_RATIO(decrease, .4f, .6f);
	
		CCMenuItemSprite start = CCMenuItemSprite.item(startImgD, startImgP, this,
				"clickStart");
		LOCATE_NODE_RATIO(start, .5f, .4f);

		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this,
				"clickBack");
		LOCATE_NODE_RATIO(back, .5f, .2f);
		
		menu = CCMenu.menu(increase, decrease, start, back);
		// Moving the menu one window height down hides all four buttons at once until appear()
		// brings the container to the origin.
		menu.setPosition(0, -m_szWindow.height);
		addChild(menu);
		
		// The label text is nLevelIx zero-padded to two digits by %02d, so level 7 reads "07" and
		// level 60 reads "60". The label starts at -0.6, and appear() brings it up to 0.6.
		levelIx = MAKE_BMP_LABEL(format("%02d", nLevelIx), Global.themeImg("GameFont.fnt"));
		LOCATE_NODE_RATIO(this, levelIx, .5f, -.6f);
		
		appear();
	}
	
	/**
	 * Raises the shared level by one and redraws the label. At 60 the press only clicks: 59 goes
	 * to 60, and a further press leaves it at 60.
	 */
	public void clickIncrease(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		if (nLevelIx != 60){
			nLevelIx++;
			levelIx.setString(format("%02d", nLevelIx));
		}
	}
	
	/**
	 * Lowers the level with 1 as the floor: 2 becomes 1 and the label reads "01", and another
	 * press changes nothing.
	 */
	public void clickDecrease(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		if (nLevelIx != 1){
			nLevelIx--;
			levelIx.setString(format("%02d", nLevelIx));
		}
	}
	
	/**
	 * Slides everything out and opens the Level layer. nLevelIx keeps the value set here because
	 * it is a static field.
	 */
	public void clickStart(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		REPLACE_LAYER(this, new Level());
	}
	
	public void clickBack(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		REPLACE_LAYER(this, new LevelPack());
	}
	
	/**
	 * All four 0.5-second moves start together. The menu container goes to the origin so that its
	 * buttons land on their laid-out positions.
	 */
	void appear() {
		playlogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * .82f)));
		level.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * .7f)));
		levelIx.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * .6f)));
		menu.runAction(CCMoveTo.action(.5f, CGPoint.zero()));
	}
	
	/**
	 * The title leaves upward to 1.82 of the height. The caption, number and menu leave downward,
	 * each to the negative of its resting height.
	 */
	void disappear() {
		playlogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * 1.82f)));
		level.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, -m_szWindow.height * .7f)));
		levelIx.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, -m_szWindow.height * .6f)));
		menu.runAction(CCMoveTo.action(.5f,
				CGPoint.ccp(0, -m_szWindow.height)));
	}
}

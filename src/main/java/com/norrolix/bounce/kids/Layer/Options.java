/*
 * Builds the options screen: a themed background, a title sprite and a four-button menu that slide
 * into view when the layer is constructed and slide out again before each screen change. The title
 * and the menu both start off screen. appear() animates them to their resting positions over half
 * a second, and disappear() reverses that just before REPLACE_LAYER swaps in the settings, credits
 * or main menu layer. Each button handler first plays the shared click effect.
 */
package com.norrolix.bounce.kids.Layer;

import static com.norrolix.bounce.kids.common.Macros.LOCATE_NODE_CENTER;
import static com.norrolix.bounce.kids.common.Macros.LOCATE_NODE_RATIO;
import static com.norrolix.bounce.kids.common.Macros.REPLACE_LAYER;
import static com.norrolix.bounce.kids.common.Macros.m_szWindow;

import com.norrolix.bounce.kids.MenuLayer;
import com.norrolix.bounce.kids.R;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.SoundManager;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Options extends CCLayer {

	CCSprite optionlogo;

	CCMenu menu;

	public Options() {

		CCSprite background = CCSprite.sprite(Global
				.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, background);

		this.optionlogo = CCSprite
				.sprite(Global.themeImg("OptionsText.png"));
		// The ratio 1.82 is the same height fraction that disappear() sends the title to, so the
		// title starts above its resting point and appear() drops it to 0.82 of the window height.
		LOCATE_NODE_RATIO(this, this.optionlogo, .5f, 1.82f);

		// Button Image
		CCSprite settingsImgD = CCSprite.sprite(Global
				.themeImg("SettingsDefault.png"));
		CCSprite settingsImgP = CCSprite.sprite(Global
				.themeImg("SettingsPressed.png"));
		CCSprite creditsImgD = CCSprite.sprite(Global
				.themeImg("CreditsDefault.png"));
		CCSprite creditsImgP = CCSprite.sprite(Global
				.themeImg("CreditsPressed.png"));
		CCSprite openfeintImgD = CCSprite.sprite(Global
				.themeImg("OpenFeintDefault.png"));
		CCSprite openfeintImgP = CCSprite.sprite(Global
				.themeImg("OpenFeintPressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));

		// Button Menu
		CCMenuItemSprite settings = CCMenuItemSprite.item(settingsImgD,
				settingsImgP, this, "clickSettings");
		// The buttons themselves never move; only the menu's offset does. Their y ratios 0.60,
		// 0.46, 0.3 and 0.12 stack settings, credits, openfeint and back from top to bottom once
		// the menu reaches the origin.
		LOCATE_NODE_RATIO(settings, .5f, .60f);

		CCMenuItemSprite credits = CCMenuItemSprite.item(creditsImgD,
				creditsImgP, this, "clickCredits");
		LOCATE_NODE_RATIO(credits, .5f, .46f);

		CCMenuItemSprite openfeint = CCMenuItemSprite.item(openfeintImgD,
				openfeintImgP, this, "clickOpenfeint");
		LOCATE_NODE_RATIO(openfeint, .5f, .3f);

		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this,
				"clickBack");
		LOCATE_NODE_RATIO(back, .5f, .12f);

		menu = CCMenu.menu(settings, credits, openfeint, back);
		// Shifting the whole menu down by one window height hides all four buttons together.
		// appear() moves it back to (0, 0), and disappear() returns it to this offset.
		menu.setPosition(0, -m_szWindow.height);

		addChild(menu);
		appear();
	}
	
	/**
	 * Starts the exit slide and then hands control to a new Settings layer. The credits and back
	 * handlers follow the same sequence with a different target.
	 */
	public void clickSettings(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		REPLACE_LAYER(this, new Settings());
	}

	public void clickCredits(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		REPLACE_LAYER(this, new com.norrolix.bounce.kids.Layer.Credits());
	}

	public void clickOpenfeint(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
	}

	public void clickBack(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		REPLACE_LAYER(this, new MenuLayer());
	}
	
	/**
	 * Both 0.5-second moves start together, one on the title and one on the menu container.
	 */
	void appear() {
		optionlogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * .82f)));
		menu.runAction(CCMoveTo.action(.5f, CGPoint.zero()));
	}
	
	void disappear() {
		optionlogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * 1.82f)));
		menu.runAction(CCMoveTo.action(.5f,
				CGPoint.ccp(0, -m_szWindow.height)));
	}
}

/*
 * Builds the help menu, a title sprite and a three-item menu that slide into view over 0.5 seconds
 * when the layer is created. Instructions opens the Instructions layer and Back returns to
 * MenuLayer, each after a click sound and the slide-out. The menu starts one window height below
 * the origin and appear moves it to (0, 0), so item positions are set relative to the menu's final
 * spot.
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

// The help selection view.
public class Help extends CCLayer {

	CCSprite helplogo;
	CCMenu menu;
	
	public Help() {
		//***** Create a background sprite *****
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));		
		Macros.LOCATE_NODE_CENTER(this, background);
		
		//***** Create a help logo *****
		helplogo = CCSprite.sprite(Global.themeImg("HelpText.png"));
		Macros.LOCATE_NODE_RATIO(this, helplogo, 0.5f, 1.82f);
				
		//***** Create menu items *****
		CCSprite instructionsImgD = CCSprite.sprite(Global.themeImg("InstructionsDefault.png"));
		CCSprite instructionsImgP = CCSprite.sprite(Global.themeImg("InstructionsPressed.png"));
		CCSprite moreGamesImgD = CCSprite.sprite(Global.themeImg("MoreGamesDefault.png"));
		CCSprite moreGamesImgP = CCSprite.sprite(Global.themeImg("MoreGamesPressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		// The last argument names the handler method, which the item calls by name with the
		// sender, so renaming clickInstructions, clickMoreGames or clickBack means changing these
		// strings too. Items sit 0.15 of the height apart, at 0.65, 0.5 and 0.35.
		CCMenuItemSprite instructions = CCMenuItemSprite.item(instructionsImgD, instructionsImgP, this, "clickInstructions");
		Macros.LOCATE_NODE_RATIO(instructions, 0.5f, 0.65f);	    
		CCMenuItemSprite moreGames = CCMenuItemSprite.item(moreGamesImgD, moreGamesImgP, this, "clickMoreGames");
		Macros.LOCATE_NODE_RATIO(moreGames, 0.5f, 0.5f);
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack");
		Macros.LOCATE_NODE_RATIO(back, 0.5f, 0.35f);
		
		//***** Create a menu *****
		menu = CCMenu.menu(instructions, moreGames, back);
		// The menu starts one full window height down; appear moves it to CGPoint.zero() and
		// disappear sends it back here.
		menu.setPosition(0, -Macros.m_szWindow.height);
		addChild(menu);	
		
		//***** Transition *****
		appear();
	}	
	
	public void clickInstructions(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);				
		disappear();
        Macros.REPLACE_LAYER(this, new Instructions());
	}
	
	public void clickMoreGames(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);		
	}
	
	public void clickBack(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);		
		disappear();
        Macros.REPLACE_LAYER(this, new MenuLayer());
	}
	
	void appear() {
		helplogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.82f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.zero()));
	}
	
	/**
	 * The targets match the constructor's start points, 1.82 heights for the title and one height
	 * down for the menu, so the layer ends where it began.
	 */
	void disappear() {
		helplogo.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.82f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0, -Macros.m_szWindow.height)));
	}	
}

/*
 * Builds the settings screen, where music, sound effects, difficulty and theme are changed through
 * image buttons whose pictures are swapped on each press to show the new choice. Music, sound and
 * difficulty are written straight into Global's static fields and the SoundManager volumes on
 * every press. The theme choice is tracked only in local fields and is applied to Global.btheme
 * when back is pressed. Captions and the menu start off screen; appear() slides them in and
 * disappear() slides them out before REPLACE_LAYER moves on. Back returns to the main menu when
 * the theme changed and to Options otherwise.
 */
package com.norrolix.bounce.kids.Layer;

import static com.norrolix.bounce.kids.common.Global.bMusic;
import static com.norrolix.bounce.kids.common.Global.bSound;
import static com.norrolix.bounce.kids.common.Global.btheme;
import static com.norrolix.bounce.kids.common.Global.ndifficulty;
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
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Settings extends CCLayer {

	/**
	 * yesF is the theme currently shown on the button, prevTheme is the theme on entry, and
	 * postTheme is the last choice. The constructor overwrites all three with btheme, so these
	 * true initialisers do not survive construction.
	 */
	boolean yesF = true;
	boolean prevTheme = true;
	boolean postTheme = true;
	
	CCSprite settingslogo;
	
	CCSprite musiclogo;
	CCSprite soundlogo;
	CCSprite difficultylogo;
	CCSprite themelogo;
	
	CCMenuItemImage music;
	CCMenuItemImage sound;
	CCMenuItemImage difficulty;
	CCMenuItemImage theme;
	
	CCMenu menu;
	
	public Settings() {

		CCSprite background = CCSprite.sprite(Global
				.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, background);

		this.settingslogo = CCSprite.sprite(Global
				.themeImg("SettingsText.png"));
		LOCATE_NODE_RATIO(this, this.settingslogo, .5f, 1.84f);

		this.musiclogo = CCSprite
				.sprite(Global.themeImg("MusicText.png"));
		// Negative y ratios start the captions below the screen, at the mirror of the heights
		// appear() moves them to: 0.67 for the top row and 0.42 for the bottom row.
		LOCATE_NODE_RATIO(this, this.musiclogo, .24f, -0.67f);

		this.soundlogo = CCSprite
				.sprite(Global.themeImg("SoundText.png"));
		LOCATE_NODE_RATIO(this, this.soundlogo, .24f, -0.42f);

		this.difficultylogo = CCSprite.sprite(Global
				.themeImg("DifficultyText.png"));
		LOCATE_NODE_RATIO(this, this.difficultylogo, .74f, -0.67f);
		
		this.themelogo = CCSprite.sprite(Global
				.themeImg("ThemeText.png"));
		LOCATE_NODE_RATIO(this, this.themelogo, .74f, -0.42f);
		
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		// Button Menu
		if (bMusic)
			this.music = CCMenuItemImage.item(Global.themeImg("YesDefault.png"),
					Global.themeImg("YesPressed.png"), this, "clickMusic");
		else
			this.music = CCMenuItemImage.item(Global.themeImg("NoDefault.png"),
					Global.themeImg("NoPressed.png"), this, "clickMusic");
		LOCATE_NODE_RATIO(this.music, 0.24f, 0.57f);

		if (bSound)
			this.sound = CCMenuItemImage.item(Global.themeImg("YesDefault.png"),
					Global.themeImg("YesPressed.png"), this, "clickSound");
		else
			this.sound = CCMenuItemImage.item(Global.themeImg("NoDefault.png"),
					Global.themeImg("NoPressed.png"), this, "clickSound");
		LOCATE_NODE_RATIO(this.sound, 0.24f, 0.32f);

		// The remainder of ndifficulty mod 3 picks one of three image pairs: 0 for easy, 1 for
		// normal and 2 for hard. The counter itself is never wrapped, so a value of 4 shows normal
		// just as 1 does.
		if(ndifficulty % 3 == 0)
			this.difficulty = CCMenuItemImage.item(
					Global.themeImg("EasyDefault.png"), Global
							.themeImg("EasyPressed.png"), this,
					"clickDifficulty");
		else if(ndifficulty % 3 == 1)
			this.difficulty = CCMenuItemImage.item(
					Global.themeImg("NormalDefault.png"), Global
							.themeImg("NormalPressed.png"), this,
					"clickDifficulty");
		else
			this.difficulty = CCMenuItemImage.item(
					Global.themeImg("HardDefault.png"), Global
							.themeImg("HardPressed.png"), this,
					"clickDifficulty");
		
		LOCATE_NODE_RATIO(this.difficulty, 0.74f, 0.57f);

		if (btheme)
			this.theme = CCMenuItemImage.item(
					Global.themeImg("CartoonDefault.png"), Global
							.themeImg("CartoonPressed.png"), this, "clickTheme");
		else
			this.theme = CCMenuItemImage.item(
					Global.themeImg("FuturisticDefault.png"), Global
							.themeImg("FuturisticPressed.png"), this,
					"clickTheme");
		LOCATE_NODE_RATIO(this.theme, 0.74f, 0.32f);

		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this,
				"clickBack");
		LOCATE_NODE_RATIO(back, .46f, .18f);

		menu = CCMenu.menu(this.music, this.sound, this.difficulty, this.theme,
				back);
		// Moving the menu one window height down hides all five buttons together until appear()
		// brings the container to the origin.
		menu.setPosition(0, -m_szWindow.height);

		addChild(menu);

		setIsTouchEnabled(true);

		appear();
		
		// Runs after appear(), so all three theme fields start equal to the global flag. clickBack
		// treats any later mismatch between prevTheme and postTheme as a theme change.
		yesF = prevTheme = postTheme = btheme;
	}

	/**
	 * Flips the global music flag, sets the SoundManager sound volume to 0.5 or 0, and swaps both
	 * button images to match, so the button shows Yes exactly when bMusic is true.
	 */
	public void clickMusic(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		bMusic = !bMusic;
		CCSprite normal, selected;
		if (bMusic){
			normal = CCSprite.sprite(Global.themeImg("YesDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("YesPressed.png"));
			SoundManager.sharedSoundManager().setSoundVolume(0.5f);
		}
		else{
			normal = CCSprite.sprite(Global.themeImg("NoDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NoPressed.png"));
			SoundManager.sharedSoundManager().setSoundVolume(0.0f);
		}
		music.setNormalImage(normal);
		music.setSelectedImage(selected);
	}
	
	/**
	 * The same toggle as for music, but acting on bSound and the effect volume rather than the
	 * sound volume.
	 */
	public void clickSound(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		bSound = !bSound;
		CCSprite normal, selected;
		if (bSound){
			normal = CCSprite.sprite(Global.themeImg("YesDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("YesPressed.png"));
			SoundManager.sharedSoundManager().setEffectVolume(0.5f);
		}
		else{
			normal = CCSprite.sprite(Global.themeImg("NoDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NoPressed.png"));
			SoundManager.sharedSoundManager().setEffectVolume(0.0f);
		}
		sound.setNormalImage(normal);
		sound.setSelectedImage(selected);
	}
	
	public void clickDifficulty(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		// Cycles easy, normal and hard by incrementing and taking the remainder. From 2 (hard), a
		// press gives 3, whose remainder 0 shows easy again.
		ndifficulty ++;
		CCSprite normal, selected;
		if(ndifficulty % 3 == 0){
			normal = CCSprite.sprite(Global.themeImg("EasyDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("EasyPressed.png"));
		}
		else if(ndifficulty % 3 == 1){
			normal = CCSprite.sprite(Global.themeImg("NormalDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NormalPressed.png"));
		}
		else{
			normal = CCSprite.sprite(Global.themeImg("HardDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("HardPressed.png"));
		}
		difficulty.setNormalImage(normal);
		difficulty.setSelectedImage(selected);
	}

	public void clickTheme(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		// Toggles only the local choice; Global.btheme is left unchanged until back is pressed.
		yesF = !yesF;
		CCSprite normal, selected;
		if(yesF){
			normal = CCSprite.sprite(Global.themeImg("CartoonDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("CartoonPressed.png"));
		}
		else{
			normal = CCSprite.sprite(Global.themeImg("FuturisticDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("FuturisticPressed.png"));
		}
		theme.setNormalImage(normal);
		theme.setSelectedImage(selected);
		// postTheme records the latest choice. Pressing twice returns it to prevTheme, so back
		// then sees no change.
		postTheme = yesF;
	}
	
	public void clickBack(Object sender) { 
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		disappear();
		// Example: entering with btheme true and pressing theme once leaves postTheme false, so
		// btheme flips to false and a new MenuLayer is built. An even number of presses goes to
		// Options and keeps btheme as it was.
		if(prevTheme != postTheme){
			btheme = !btheme;
			REPLACE_LAYER(this, new MenuLayer());
		}
		else
			REPLACE_LAYER(this, new Options());
	}
	
	/**
	 * The captions move to their resting heights and the menu container moves to the origin, all
	 * in parallel over 0.5 seconds.
	 */
	void appear() {
		settingslogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * .84f)));
		musiclogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .24f, m_szWindow.height * .67f)));
		soundlogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .24f, m_szWindow.height * .42f)));
		difficultylogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .74f, m_szWindow.height * .67f)));
		themelogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .74f, m_szWindow.height * .42f)));
		menu.runAction(CCMoveTo.action(.5f, CGPoint.zero()));
	}

	/**
	 * Reverses appear(): the title exits upward to 1.84 of the height, and the captions and menu
	 * exit downward to the negatives of their resting heights.
	 */
	void disappear() {
		settingslogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .5f, m_szWindow.height * 1.84f)));
		musiclogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .24f, -m_szWindow.height * .67f)));
		soundlogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .24f, -m_szWindow.height * .42f)));
		difficultylogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .74f, -m_szWindow.height * .67f)));
		themelogo.runAction(CCMoveTo.action(.5f, CGPoint.ccp(
				m_szWindow.width * .74f, -m_szWindow.height * .42f)));
		menu.runAction(CCMoveTo.action(.5f,
				CGPoint.ccp(0, -m_szWindow.height)));
	}
}

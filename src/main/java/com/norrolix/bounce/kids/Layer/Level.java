/*
 * Runs one level of a rolling-ball game on a cocos2d layer. The constructor builds the logos and
 * score labels, then calls initialize. initialize reads the level's tile map, records the start,
 * star, jump-pad and wave cells, and places the map and ball for the map's start direction. A tap
 * slides away the "get ready" logo, and its end callback schedules updateBall every kInterval
 * seconds. Each tick moves the ball sprite or the map sideways, does jumps and falls by shifting
 * the map up or down, and reads tile ids around the ball for hazards, stars, speed pads, direction
 * signs and pads; an ending shows the completed or failed logo, and the next tap swaps in a fresh
 * Level.
 */
package com.norrolix.bounce.kids.Layer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;

import com.norrolix.bounce.kids.FastBall;
import com.norrolix.bounce.kids.MenuLayer;
import com.norrolix.bounce.kids.R;
import com.norrolix.bounce.kids.common.GameSetting;
import com.norrolix.bounce.kids.common.Global;
import com.norrolix.bounce.kids.common.Macros;
import com.norrolix.bounce.kids.common.SoundManager;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCTMXLayer;
import org.cocos2d.layers.CCTMXTiledMap;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level extends CCLayer
{
	/**
	 * Cells of long-jump pad tiles found at load; updateBall re-tiles each one every tick to
	 * animate it.
	 */
	ArrayList<CGPoint> jumpes;
	/**
	 * Cells of wave tiles found at load, animated like the pads through ids 15 to 19.
	 */
	ArrayList<CGPoint> waves;
	CCSprite background;
	CCSprite ready, complete, retry;
	/**
	 * The level tile map; it is moved sideways to scroll and moved up or down to show the ball
	 * rising or falling.
	 */
	CCTMXTiledMap bridge;
	CCTMXLayer tmxlayer;
	CCSprite ball;
	CCMenu  pause;

	AlertDialog alert;
	CCBitmapFontAtlas Scorelb, Levellb, Tokenslb, rScore, rLevel, rTokens;

	int	ntileWidth;
	int nAniIx; 
	int nAniIx1;
	/**
	 * nUp counts the ticks of rising left in a jump. tmpBallPosX is the column used for every tile
	 * lookup.
	 */
	int nUp, tmpBallPosX;
	int nStep, nSubStep;
	 
	/**
	 * Exactly one of the two is normally false: with bridgeStopF false the map scrolls under a
	 * still ball, and with ballStopF false the ball sprite itself moves.
	 */
	boolean bridgeStopF, ballStopF;
	/**
	 * Set while the matching logo is on screen, so the next tap only dismisses it.
	 */
	boolean bReady, bComplete, bRetry;
	boolean touchF;
	float ballStopLeftPos;
	float ballStopRightPos;
	float bridgeStopLeftPos;
	float bridgeStopRightPos;
	/**
	 * Sign and speed of travel: -1 rolls right and 1 rolls left, because the ball moves by
	 * -moveDirectF; speed pads make it ±2.
	 */
	float moveDirectF;
	/**
	 * Nonzero from a tap jump until the ball next stands on ground or a pad; taps are ignored
	 * meanwhile.
	 */
	float fDown;
	/**
	 * Multiplier on rising speed: 2 during a long jump, reset to 1 on landing.
	 */
	float flongjump;

	/**
	 * Vertical pixels per tick, in unscaled tile units.
	 */
	final float step = 16;
	/**
	 * Horizontal pixels per tick at normal speed, in unscaled tile units.
	 */
	final float step2 = 11;
	final float kInterval = 0.05f;
	/**
	 * Ball position in tile coordinates, fractional; rows count down from the map's top, so rising
	 * lowers y.
	 */
	CGPoint  BallPos = CGPoint.zero();
	/**
	 * Cell of the star being collected, so the same star is not scored again while it fades.
	 */
	CGPoint  starPos = CGPoint.zero();
	float fScale = Macros.m_szScale.width;
//========================================================================================================
	public Level() {

		/* Remove Textures from previous scene*/
		CCTextureCache.sharedTextureCache().removeAllTextures();
		this.setIsTouchEnabled(true);
		if(Global.btheme == true)
			SoundManager.sharedSoundManager().playMusic(R.raw.cartoon);
		else
			SoundManager.sharedSoundManager().playMusic(R.raw.futuristic);
		
		/* Background image( center ) */
		background = CCSprite.sprite(Global.themeImg("LevelBackground1.png"));
		Macros.LOCATE_NODE_CENTER(this, background);
		
		/* Get ready logo starts left of the screen, completed and failed logos start right of it */
		ready = CCSprite.sprite(Global.themeImg("GetReadyLogo.png"));
		Macros.LOCATE_NODE_RATIO(ready, -0.5f, 0.5f);
		addChild(ready, 5);
		
		complete = CCSprite.sprite(Global.themeImg("LevelCompletedLogo.png"));
		Macros.LOCATE_NODE_RATIO(complete, 1.5f, 0.5f);
		addChild(complete, 5);
		
		retry = CCSprite.sprite(Global.themeImg("FailedLogo.png"));
		Macros.LOCATE_NODE_RATIO(retry, 1.5f, 0.5f);
		addChild(retry, 5);
		// bReady stays set until the first tap, so the opening tap only dismisses this logo and
		// starts the ticks.
		readylogoappear();
		
		/* Pause button (top center) */
		CCMenuItemImage pauseitem = CCMenuItemImage.item(
				Global.themeImg("Pause.png"), 
				Global.themeImg("Pause.png"),
				this,
				"clickPause");
		Macros.LOCATE_NODE_RATIO(pauseitem, 0.5f, 0.95f);
		pause  = CCMenu.menu(pauseitem);
		// The menu sits at the origin so the item's ratio position above counts in plain screen
		// coordinates.
		pause.setPosition(CGPoint.zero());
		addChild(pause, 5);

		/* Level, Score and caption */
		Scorelb = Macros.MAKE_BMP_LABEL("Score: ", Global.themeImg("GameFont.fnt"));
		Macros.LOCATE_NODE_RATIO(Scorelb, 0.1f, 0.95f);
		Levellb = Macros.MAKE_BMP_LABEL("Level: ", Global.themeImg("GameFont.fnt"));
		Macros.LOCATE_NODE_RATIO(Levellb, 0.1f, 0.9f);
		addChild(Scorelb, 5);
		addChild(Levellb, 5);

		rScore = Macros.MAKE_BMP_LABEL(String.format("%d", Global.nScore), Global.themeImg("GameFont.fnt"));
		Macros.LOCATE_NODE_RATIO(rScore, 0.2f, 0.95f);
		// %2d pads levels below 10 with a leading space.
		rLevel = Macros.MAKE_BMP_LABEL(String.format("%2d", Global.nLevelIx), Global.themeImg("GameFont.fnt"));
		Macros.LOCATE_NODE_RATIO(rLevel, 0.18f, 0.9f);
		addChild(rLevel,5); 
		addChild(rScore,5);
		/* The game keeps no token count: the token labels are made for Visible and UnVisible but not shown */
		Tokenslb = Macros.MAKE_BMP_LABEL("Tokens: ", Global.themeImg("GameFont.fnt"));
		rTokens = Macros.MAKE_BMP_LABEL("", Global.themeImg("GameFont.fnt"));

		jumpes = new ArrayList<CGPoint>();
		waves = new ArrayList<CGPoint>();

		/* Load the level tile map */
		initialize();

	}
//========================================================================================================
	void initialize() {		
		/* Tile Map Load */
		String lvlstr = String.format("Level%d.tmx", Global.nLevelIx);
		bridge = CCTMXTiledMap.tiledMap(Global.themeImg(lvlstr));
		Macros.CORRECT_SCALE_XY(bridge);
		tmxlayer = bridge.layerNamed("Level");
		CGSize lysize = tmxlayer.layerSize;
		CGSize tilesize = bridge.getTileSize();
		jumpes.clear();
		waves.clear();
		for(int j = 0; j <lysize.height; j++)
		{
			for(int i = 0; i < lysize.width; i++)
			{  
				int gId = tmxlayer.tileGIDAt(CGPoint.ccp(i, j));
				// 1: start, 3: star, 12: long-jump pad, 15: wave
				switch(gId)
				{
					case	1:
					{
						BallPos = CGPoint.ccp(i, j);
						// The start tile is taken off the map and only its cell is kept; if a map
						// has several, the last one in row order wins.
						tmxlayer.removeTileAt(BallPos);
						break;
					}
					case	3:
					{
						CCSprite star = tmxlayer.tileAt(CGPoint.ccp(i, j));
						star.setAnchorPoint(0.5f, 0.5f);
						// The anchor moves from the corner to the center, so adding 16 on each
						// axis keeps a 32 px tile in place while it spins about its middle.
						star.setPosition(CGPoint.ccpAdd(star.getPosition(), CGPoint.ccp(step, step)));
						star.runAction(CCRepeatForever.action(CCRotateBy.action(kInterval*2, 45)));
						break;
					}
					case	15:
					{
						waves.add(CGPoint.ccp(i,j));
						break;
					}
					case	12:
					{
						jumpes.add(CGPoint.ccp(i,j));
						break;
					}
					default:
						break;
				}
			}
		}
		String ballstr = String.format("Ball%d.png", Global.nBallIx);
		ball = CCSprite.sprite(Global.themeImg(ballstr));
		Macros.CORRECT_SCALE_XY(ball);
		// Puts the start row at 40% of the window height. Tile rows count down from the top, so
		// row y sits (mapHeight - y - 1) rows above the map's bottom edge. For example, height 20,
		// start row 15 and 32 px tiles at fScale 1 give 4 rows, so offY = 0.4*H - 128.
		float offY = Macros.m_szWindow.height * 0.40f - ((bridge.getMapSize().height - BallPos.y - 1) * bridge.getTileSize().height * fScale);
		ballStopLeftPos = (tilesize.width * 3 + bridge.getTileSize().width / 2) * fScale;
		ballStopRightPos = Macros.m_szWindow.width - (tilesize.width * 3 - bridge.getTileSize().width / 2) * fScale;
		String direction = (String)bridge.propertyNamed("StartDirection");
		// Start direction "0" means rolling right: the map shows its left edge and the ball enters
		// from off the left side.
		if(direction.contentEquals("0"))
		{
			// The x that lines the map's right edge up with the screen's right edge. For example,
			// 100 tiles of 32 px at fScale 1 on an 800 px window give -2400.
			bridgeStopLeftPos = -bridge.getMapSize().width * fScale * bridge.getTileSize().width + Macros.m_szWindow.width;
			bridgeStopRightPos = 0;
			bridge.setPosition(0, offY);
			// The ball's bottom lands on the start row's bottom edge set by offY, so the ball sits
			// in that row and row y+1 is the tile under it.
			ball.setPosition(-ball.getTextureRect().size.width * 0.5f * fScale, Macros.m_szWindow.height * 0.40f + ball.getTextureRect().size.height * 0.5f * fScale);
			// BallPos starts one column before the start tile, matching the sprite beginning off
			// the map's edge.
			BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-1, 0));
			moveDirectF = -1;
			
		}
		else
		{
			// Otherwise the ball rolls left: the map shows its right edge and the ball enters from
			// off the right side.
			bridgeStopLeftPos = Macros.m_szWindow.width - (bridge.getMapSize().width ) * fScale * bridge.getTileSize().width ;
			bridgeStopRightPos = 0;
			bridge.setPosition(bridgeStopLeftPos, offY);
	 		ball.setPosition(Macros.m_szWindow.width + ball.getTextureRect().size.width * 0.5f * fScale, Macros.m_szWindow.height * 0.40f + ball.getTextureRect().size.height * 0.5f * fScale);
			BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(1, 0));
			moveDirectF = 1;
			
		}
		addChild(bridge);
		addChild(ball, 5);
		// Spin of 360/3.14, about 115 degrees, per 0.1 s; it is positive, and so clockwise, when
		// rolling right.
		ball.runAction(CCRepeatForever.action(CCRotateBy.action(kInterval*2, -moveDirectF*360/3.14f)));
		// bridgeStopF true with ballStopF left false makes the sprite roll in first while the map
		// stays still.
		bridgeStopF = true;
		ball.setRotation(0);
		tmpBallPosX = 0;
		flongjump = 1;
	}

	/**
	 * One game tick: animate tiles, move horizontally, apply rise or fall, then test the ball's
	 * cell and column for events. Hazards unschedule this method and end in ballBreakDown through
	 * a 0.1 s burst; leaving the map sideways shows the completed logo.
	 */
	public void updateBall(float dt) {
		// The counters only grow; the modulo picks the frame, e.g. nAniIx 7 gives 7 % 3 + 12 = 13.
		nAniIx ++;
		for(Byte i = 0; i < jumpes.size(); i++)
			tmxlayer.setTileGID(nAniIx % 3 + 12, jumpes.get(i));
		nAniIx1 ++;
		for(Byte i = 0; i < waves.size(); i++)
			tmxlayer.setTileGID(nAniIx1 % 5 + 15, waves.get(i));

		if(!ballStopF)
		{
			// Screen movement is scaled by fScale, but BallPos moves in tile units: 11/32 ≈ 0.34 of a
			// tile per tick for 32 px tiles.
			ball.setPosition(CGPoint.ccpAdd(ball.getPosition(), CGPoint.ccp(-moveDirectF * step2 * fScale, 0)));
			BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2 / bridge.getTileSize().width, 0));
		}

		// The hand-off from ball to map happens at rounded column 3 going right or floored column
		// width-4 going left, and only at speed exactly 1.
		if ((moveDirectF == -1 && Math.round(BallPos.x) == 3)
			|| (moveDirectF == 1 && (int)BallPos.x == bridge.getMapSize().width - 4))
		{
			ballStopF = true;
			bridgeStopF = false;
		}
		// Rounded going right, truncated going left, e.g. x 4.6 gives column 5 going right and 4
		// going left.
		if (moveDirectF < 0)
			tmpBallPosX = Math.round(BallPos.x);
		else
			tmpBallPosX = (int)BallPos.x;
		Log.i("tmpBallPos", String.valueOf(tmpBallPosX));
 
		// (int) truncates toward zero, so x must reach -1 before the left exit counts; -0.7 still
		// maps to column 0.
		if ((int) BallPos.x < 0 || (int)BallPos.x > bridge.getMapSize().width - 1)		
		{
			unschedule("updateBall");
			completelogoappear();
		}
		else if ((int) BallPos.y < 0 || (int)BallPos.y >= bridge.getMapSize().height - 1)
		{
			// Ball left the map vertically
			ball.stopAllActions();
			CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
			CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
			ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "ballBreakDown")));
			unschedule("updateBall");
		}
		else
		{
			// The tile one row below the ball; ids 2 and 12 to 14 count as ground in the landing
			// tests below.
			int nBallDownTile = tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, (int) (BallPos.y + 1)));
			Log.i("ballDownTile == ", String.valueOf(nBallDownTile));
			
				// While the map scrolls, each vertical step also shifts the map sideways against
				// the ball's direction of travel.
				if(bridgeStopF == false)
				{
				// Each rising tick lowers BallPos.y by step*flongjump over tile height: with 32 px
				// tiles a tap jump rises 3 rows in 6 ticks, a long jump one row per tick.
				if(nUp >= 1)
				{
					bridge.setPosition(CGPoint.ccpAdd(bridge.getPosition(), CGPoint.ccp(step2 * fScale * moveDirectF, -step * fScale * flongjump)));
					BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2 / bridge.getTileSize().width, -step * flongjump / bridge.getTileSize().height));
					nUp --;
				}
				else
				{
					if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
							&& (int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
					{
						
						// Landing clears fDown and flongjump, which lets taps jump again; without
						// ground below the ball falls half a row per tick for 32 px tiles.
						if (nBallDownTile == 2 || (nBallDownTile >= 12 && nBallDownTile <= 14))
						{
							fDown = 0;
							flongjump = 1;
							bridge.setPosition(CGPoint.ccpAdd(bridge.getPosition(), CGPoint.ccp(step2 * fScale * moveDirectF, 0)));
							BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2 / bridge.getTileSize().width, 0));
						}
						else
						{
							bridge.setPosition(CGPoint.ccpAdd(bridge.getPosition(), CGPoint.ccp(step2 * fScale * moveDirectF, step * fScale)));
							BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2 / bridge.getTileSize().width, step / bridge.getTileSize().height));
						}
					}
				}
			}
			else
			{
				// Same rise and fall as above, but the map does not scroll because the ball sprite
				// is the one moving.
				if(nUp != 0)
				{
					bridge.setPosition(CGPoint.ccpAdd(bridge.getPosition(), CGPoint.ccp(0, -step * fScale * flongjump)));
					BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(0, -step * flongjump / bridge.getTileSize().height));
					nUp --;
				}
				else
				{
					if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
							&& (int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
					{
						if (nBallDownTile == 2 || (nBallDownTile >= 12 && nBallDownTile <= 14))
						{
							fDown = 0;
							flongjump = 1;
						}
						else
						{
							bridge.setPosition(CGPoint.ccpAdd(bridge.getPosition(), CGPoint.ccp(0, step * fScale)));
							BallPos = CGPoint.ccpAdd(BallPos, CGPoint.ccp(0, step / bridge.getTileSize().height));
						}
					}
				}
 			}
			
			// Both speed tests scan every row of the ball's column, not only its own row, for the
			// trigger tiles.
			if (Math.abs(moveDirectF) == 1)
			{
				for (byte i = 0; i < bridge.getMapSize().height; i ++)
				{
					if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
							&& (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 39
							|| tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 44
							)) {
						SoundManager.sharedSoundManager().playEffect(R.raw.ball_speed_up);
						moveDirectF *= 2;
						break;
					}
				}
			}
			if (Math.abs(moveDirectF) == 2)
			{
				for (byte i = 0; i < bridge.getMapSize().height; i ++)
				{
					if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
							&& (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 37
							|| tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 42
							)) {
						SoundManager.sharedSoundManager().playEffect(R.raw.ball_speed_down);
						moveDirectF /= 2;		
						break;
					}
				}
			}
			if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width)
			{
				// Star hits use the rounded row. Each star adds 12 points once: its cell stays a star
				// until starRemove detaches it, so starPos keeps the star being collected.
				if ( (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) == 3) && (starPos.x != tmpBallPosX || starPos.y != Math.round(BallPos.y))) {
						CCSprite star = tmxlayer.tileAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y)));
 						starPos = CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y));
						star.stopAllActions();
						SoundManager.sharedSoundManager().playEffect(R.raw.star_collect);
						star.setPosition(CGPoint.ccpAdd(star.getPosition(), CGPoint.ccp(0, 31 * fScale)));
						CCFiniteTimeAction ac1 = CCScaleBy.action(0.5f, 1.5f);
						CCFiniteTimeAction ac2 = CCFadeOut.action(0.5f);
						star.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFuncN.action(this, "starRemove")));
						Global.nScore += 12;
						rScore.setString(String.format("%d", Global.nScore));
				}	
				// Tile ids 4 to 11 in the ball's own cell break the ball.
				if ( tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) >= 4 && tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) <= 11)
				{
						SoundManager.sharedSoundManager().playEffect(R.raw.ball_collide);
						ball.stopAllActions();
						CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
						CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
						ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "ballBreakDown")));
						unschedule("updateBall");
				}
				// Id 2 is ground when below the ball but breaks the ball when the ball enters it.
				if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) == 2)
				{
					SoundManager.sharedSoundManager().playEffect(R.raw.ball_collide);
					ball.stopAllActions();
					CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
					CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
					ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "ballBreakDown")));
					unschedule("updateBall");
				}
			}
						// Waves
			if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
					&& (int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
			{
					// The range covers all five wave frames, so a wave kills whichever frame is
					// showing.
					if(nBallDownTile >= 15 && nBallDownTile <= 19)
					{
						SoundManager.sharedSoundManager().playEffect(R.raw.ball_collide); 
						ball.stopAllActions();
						CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
						CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
						ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "ballBreakDown")));
						unschedule("updateBall");
					}
			}
						//Direction Sign
			for (int i = (int)BallPos.y; i < (int)(BallPos.y + 3); i ++)
			{		
					if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
							&& (int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
					{
						if (i > bridge.getMapSize().height - 1)	
							break;
						if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 33)
						{
							SoundManager.sharedSoundManager().playEffect(R.raw.direction_sign);
							ball.stopAllActions();
							ball.setRotation(0);
							ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, -50)));
							moveDirectF = 1;
							break;
						}
					}
			}
			// Runs after the 33 loop, so if both signs are found in one tick, 36 sets the final
			// direction.
			for (int i = (int)BallPos.y; i < (int)BallPos.y + 3; i ++)
			{		
					if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width
							&& (int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
					{
						if (i > bridge.getMapSize().height - 1)	
							break;
						if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 36)
						{
							SoundManager.sharedSoundManager().playEffect(R.raw.direction_sign);
							ball.stopAllActions();
							ball.setRotation(0);
							ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, 50)));
							moveDirectF = -1;
							break;
						}
					}
			}
			if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width - 1
					&& (int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
			{
					// Standing on a pad starts a long jump with no tap: 4 * 3 / 2 = 6 rising ticks
					// when more than five rows lie above the ball, otherwise 4.
					if (nBallDownTile >= 12 && nBallDownTile <= 14)
					{
						SoundManager.sharedSoundManager().playEffect(R.raw.ball_long_jump);
						if(BallPos.y > 5)
							nUp = 4 * 3 / 2;
						else
							nUp = 4;
						flongjump = 2;
					}
			}
			Log.i("bridge.position.x", String.valueOf(bridge.getPosition().x));
			// The map is clamped exactly at its limit and the sprite takes over, rolling on to the
			// screen edge and off the map, which ends the level.
			if ((moveDirectF < 0 && (int)bridge.getPosition().x <= bridgeStopLeftPos) || (moveDirectF > 0 && (int)bridge.getPosition().x >= bridgeStopRightPos))
			{
				
				if(moveDirectF < 0)
					bridge.setPosition(CGPoint.ccp(bridgeStopLeftPos, bridge.getPosition().y));
				else
					bridge.setPosition(CGPoint.ccp(bridgeStopRightPos, bridge.getPosition().y));
				ballStopF = false;
				bridgeStopF = true;
			}
		}
	}

	/**
	 * Called by CCCallFuncN with the faded star as sender; detaching it also clears its cell, so
	 * it can't be scored again.
	 */
	public void starRemove(Object sender)
	{
		tmxlayer.removeChild((CCNode)sender, true);
	}

	/**
	 * Runs after the ball's scale-and-fade burst when it breaks or falls.
	 */
	public void ballBreakDown() {
		retrylogoappear();
	}

	/**
	 * Freezes the director; the dialog cannot be cancelled, so only Resume or Exit closes it.
	 */
	public void clickPause(Object sender) {
		CCDirector.sharedDirector().pause();
        // Show the pause dialog on the UI thread
		FastBall.GetHandler().post(new Runnable() {
            public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity()).setTitle("Pause!").setCancelable(false).setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                           	    CCDirector.sharedDirector().resume();
                            }
                    }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            	replaceLayer();
                            }
                    });
			alert = builder.create();
	        alert.show();
        }
		});

	}
	/**
	 * Resumes the director before swapping to the menu, undoing the pause that clickPause set.
	 */
	public void replaceLayer() {
		CCDirector.sharedDirector().resume();
		Macros.REPLACE_LAYER(this, new MenuLayer());
	}

 	/**
 	 * Slides the logo in from off the left edge, overshooting to 0.7 of the width before settling
 	 * at 0.3.
 	 */
 	void readylogoappear()
	{
		bReady = true;
		ready.runAction(CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
										CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.3f, Macros.m_szWindow.height * 0.5f))
										));
	}
	/**
	 * Slides in from the right, fades the background and hides the HUD and map; the next tap
	 * dismisses it through completelogodisappear.
	 */
	void completelogoappear()
	{
		bComplete = true;
		complete.runAction(CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.3f, Macros.m_szWindow.height * 0.5f)),
										CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.5f))
										));
		background.runAction(CCFadeOut.action(0.2f));
		UnVisible();
		
	}
	/**
	 * Same entrance as the completed logo, for a broken or fallen ball.
	 */
	void retrylogoappear()
	{
		bRetry = true;
		retry.runAction(CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.3f, Macros.m_szWindow.height * 0.5f)),
									CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.5f))
									));	
		background.runAction(CCFadeOut.action(0.2f));
		UnVisible();
	}

	/**
	 * The flag is cleared before the slide starts, so afterMove's check passes when the slide
	 * ends.
	 */
	void readylogodisappear()
	{
		bReady = false;
		ready.runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
										CCMoveTo.action(0.5f, CGPoint.ccp(-Macros.m_szWindow.width *1.5f, Macros.m_szWindow.height * 0.5f)),
										CCCallFunc.action(this, "afterMove")									));
	}
	void completelogodisappear()
	{
		bComplete = false;
		complete.runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
										CCMoveTo.action(0.5f, CGPoint.ccp(-Macros.m_szWindow.width *1.5f, Macros.m_szWindow.height * 0.5f)),
										CCCallFunc.action(this, "afterMove2")									));
	}
	void retrylogodisappear()
	{
		bRetry = false;
		retry.runAction(CCSequence.actions(CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
										CCMoveTo.action(0.5f, CGPoint.ccp(-Macros.m_szWindow.width *1.5f, Macros.m_szWindow.height * 0.5f)),
										CCCallFunc.action(this, "afterMove3")									));
	}
		
	void Visible() {
		pause.setVisible(true);
		Scorelb.setVisible(true);
		Levellb.setVisible(true);
		Tokenslb.setVisible(true); 
		rScore.setVisible(true); 
		rLevel.setVisible(true); 
		rTokens.setVisible(true); 
		bridge.setVisible(true); 
	}
	/**
	 * Hides the pause button, every label and the map behind the end-of-level logos.
	 */
	void UnVisible() {
		pause.setVisible(false);
		Scorelb.setVisible(false);
		Levellb.setVisible(false);
		Tokenslb.setVisible(false); 
		rScore.setVisible(false); 
		rLevel.setVisible(false); 
		rTokens.setVisible(false); 
		bridge.setVisible(false); 
	}
	
	/**
	 * Puts the logo back off-screen and starts the ticks at 20 per second.
	 */
	public void afterMove()
	{
		if(bReady == false)
		{
			ready.setPosition(CGPoint.ccp(-Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.5f));
			this.schedule("updateBall", kInterval);
		}
	}
	/**
	 * Stores the score, then builds the next level.
	 */
	public void afterMove2()
	{
		if(bComplete == false)
		{
			complete.setPosition(CGPoint.ccp(Macros.m_szWindow.width*1.5f, Macros.m_szWindow.height*0.5f));
				GameSetting.putValue("HIGH_SCORE", Global.nScore); 
				// The new Level reads Global.nLevelIx in its constructor, so the increment must
				// come first; 60 is the last level, so a finished 60 opens 60 again.
				if (Global.nLevelIx != 60)
					Global.nLevelIx ++;
				Macros.REPLACE_LAYER(this, new Level());
		}
	}
	/**
	 * Builds a fresh Level for the same level index.
	 */
	public void afterMove3()
	{
		if(bRetry == false)
		{
			retry.setPosition(CGPoint.ccp(Macros.m_szWindow.width*1.5f, Macros.m_szWindow.height*0.5f));
			Macros.REPLACE_LAYER(this, new Level());
		}
	}
 
	/**
	 * Logos take priority over jumping; during a tap jump or long jump taps do nothing.
	 */
	public boolean ccTouchesBegan(MotionEvent event) { 
		if(bReady)
			readylogodisappear();
		else if (bComplete)
			completelogodisappear();
		else if (bRetry)
			retrylogodisappear();
		else if (fDown > 0)
			;
		else if (flongjump > 1)
			;
		else
		{
 			if(tmpBallPosX >= 1 && tmpBallPosX < bridge.getMapSize().width - 1 &&
					(int) BallPos.y >= 0 && (int) BallPos.y < bridge.getMapSize().height - 1)
 				{
 					// The cell below the next column in the travel direction, e.g. speed -1 at
 					// column 8 checks column 9; at double speed it looks two columns ahead.
 					int nAheadDownTile = tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX - moveDirectF, (int)BallPos.y + 1));
 					Log.i("TileMap.number", String.valueOf(nAheadDownTile));
					// Tapping just before a pad starts the long jump early and skips the normal
					// jump.
					if(nAheadDownTile >= 12 && nAheadDownTile <= 14)
					{
							SoundManager.sharedSoundManager().playEffect(R.raw.ball_long_jump);
							if(BallPos.y > 5)
								nUp = 4 * 3 / 2;
							else
								nUp = 4;
							flongjump = 2;
							return super.ccTouchesBegan(event);
					}
		
				}
 			// A normal jump: 6 rising ticks at flongjump 1, with fDown marking the ball as
 			// airborne until it lands.
 			nUp = 6;
			fDown = 1.5f;
			SoundManager.sharedSoundManager().playEffect(R.raw.ball_jump);
		}
		return super.ccTouchesBegan(event);
	}
}

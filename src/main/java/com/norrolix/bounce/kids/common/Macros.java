/*
 * Holds the window figures FastBall fills in, and places, scales and swaps nodes by them.
 * Positions come in three kinds: window pixels, logical coordinates multiplied by m_szScale on
 * each axis, and ratios of the window size. Scaling uses the width factor alone, except in
 * CORRECT_SCALE_XY. Every helper but REPLACE_LAYER and MAKE_BMP_LABEL reads these fields, so none
 * may run before FastBall.onCreate.
 */
package com.norrolix.bounce.kids.common;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Layout helpers. The layers' numbers are written for an 800x480 window (m_szLogical); FastBall
 * sets the window figures each time it is created.
 */
public class Macros {
	public static final CGSize m_szLogical = CGSize.make(800, 480);
	public static CGSize m_szWindow;			// the window in pixels
	public static CGSize m_szScale;				// window / logical, per axis
	public static CGPoint m_ptCenter;			// the window's centre
	
	/**
	 * pt is in window pixels and is not scaled. The node gets the width factor on both axes, so
	 * with m_szScale (1.6, 1.5) it is drawn 1.6 times larger each way.
	 */
	public static void LOCATE_NODE(CCNode parent, CCNode node, CGPoint pt) {
		node.setScale(m_szScale.width);
		node.setPosition(pt);
		parent.addChild(node);
	}
	
	/**
	 * x and y are logical; they are scaled to the window.
	 */
	public static void LOCATE_NODE(CCNode parent, float scale, CCNode node, float x, float y) {
		// The scale is used as given, not multiplied by m_szScale; logical (400, 240) lands at
		// (640, 360) for m_szScale (1.6, 1.5).
		node.setScale(scale);
		node.setPosition(x * m_szScale.width, y * m_szScale.height);
		parent.addChild(node);
	}
	
	public static void LOCATE_NODE_CENTER(CCNode parent, CCNode node) {
		LOCATE_NODE(parent, node, m_ptCenter);
	}
	
	public static void LOCATE_NODE_RATIO(CCNode parent, CCNode node, float rx, float ry) {
		// Ratios are of the window in pixels: rx 0.5 and ry 0.6 on 800x480 give (400, 288).
		LOCATE_NODE(parent, node, CGPoint.ccp(m_szWindow.width * rx, m_szWindow.height * ry));
	}
	
	/**
	 * At (window width * rx, window height * ry); the node is not added anywhere.
	 */
	public static void LOCATE_NODE_RATIO(CCNode node, float rx, float ry) {
		node.setScale(m_szScale.width);
		node.setPosition(m_szWindow.width * rx, m_szWindow.height * ry);
	}
	
	public static void CORRECT_SCALE_XY(CCNode node) {
		// Stretches the node to the same share of the window on each axis.
		node.setScaleX(m_szScale.width);
		node.setScaleY(m_szScale.height);
	}
	
	public static void REPLACE_LAYER(CCLayer from, CCLayer to) {
		// Only `to` goes into the fresh scene, which the director swaps for the running one.
		CCScene scene = CCScene.node();
		scene.addChild(to);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public static CCBitmapFontAtlas MAKE_BMP_LABEL(String text, String font) {
		return CCBitmapFontAtlas.bitmapFontAtlas(text, font);
	}
}

// Stand-in for the cocos2d-android engine, made for this project: a menu item made from two
// image assets.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return init(new CCMenuItemImage(), CCSprite.sprite(normal), CCSprite.sprite(selected), target, selector);
	}
}

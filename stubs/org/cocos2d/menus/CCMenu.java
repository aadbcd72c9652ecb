// Stand-in for the cocos2d-android engine, made for this project: a menu of items, placed by
// their own positions moved by the menu's.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/**
 * The engine centres new menus on screen; this stub leaves them at (0, 0).
 */
public class CCMenu extends CCNode {
	public static CCMenu menu(CCMenuItemSprite... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemSprite item : items)
			menu.addChild(item);
		return menu;
	}

	/** The visible, enabled item of a visible menu under node at (x, y), or null. */
	public static CCMenuItemSprite itemAt(CCNode node, float x, float y) {
		if (!node.getVisible()) return null;
		for (CCNode child : node.getChildren()) {
			if (node instanceof CCMenu && child instanceof CCMenuItemSprite
					&& ((CCMenuItemSprite) child).contains(x, y)) return (CCMenuItemSprite) child;
			CCMenuItemSprite item = itemAt(child, x, y);
			if (item != null) return item;
		}
		return null;
	}
}

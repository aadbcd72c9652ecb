// Stand-in for the cocos2d-android engine, made for this project: a menu item that calls
// target's public method selector(Object sender) when tapped.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCNode {
	CCSprite normal, selected;
	Object target;
	String selector;
	private boolean enabled = true;

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return init(new CCMenuItemSprite(), normal, selected, target, selector);
	}

	static <T extends CCMenuItemSprite> T init(T item, CCSprite normal, CCSprite selected, Object target, String selector) {
		item.normal = normal;
		item.selected = selected;
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void setNormalImage(CCSprite image) { normal = image; }
	public void setSelectedImage(CCSprite image) { selected = image; }
	public void setIsEnabled(boolean enabled) { this.enabled = enabled; }

	/** Whether (x, y) is on this enabled, visible item: its normal image's size times its scale. */
	public boolean contains(float x, float y) {
		CCNode menu = getParent();
		if (!enabled || !getVisible() || menu == null) return false;
		CGSize size = normal.getTextureRect().size;
		float dx = x - getPosition().x - menu.getPosition().x, dy = y - getPosition().y - menu.getPosition().y;
		return Math.abs(dx) <= size.width * getScaleX() / 2 && Math.abs(dy) <= size.height * getScaleY() / 2;
	}

	public void activate() {
		perform(target, selector, Object.class, this);
	}
}

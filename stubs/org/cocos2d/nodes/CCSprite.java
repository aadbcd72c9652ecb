// Stand-in for the cocos2d-android engine, made for this project: a sprite, which knows the size
// of its image and draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private final CGSize size;

	public CCSprite(CGSize size) {
		this.size = size;
	}

	/** A sprite of the image asset of that name; a missing asset fails here. */
	public static CCSprite sprite(String asset) {
		return new CCSprite(CCTextureCache.sharedTextureCache().addImage(asset));
	}

	public CGRect getTextureRect() {
		return CGRect.make(size.width, size.height);
	}
}

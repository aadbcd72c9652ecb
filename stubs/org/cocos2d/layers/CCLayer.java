// Stand-in for the cocos2d-android engine, made for this project: a layer, which gets the touches
// that no menu takes while it is touch enabled.
package org.cocos2d.layers;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	/** The touch-enabled layers under node, in tree order. */
	public static List<CCLayer> touchLayers(CCNode node, List<CCLayer> out) {
		if (node instanceof CCLayer && ((CCLayer) node).touchEnabled) out.add((CCLayer) node);
		for (CCNode child : node.getChildren())
			touchLayers(child, out);
		return out;
	}
}

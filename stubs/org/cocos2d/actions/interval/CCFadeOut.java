// Stand-in for the cocos2d-android engine, made for this project: fades its node out.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCFadeOut extends CCFiniteTimeAction {
	protected int from, end;

	protected CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	public void start(CCNode node) {
		super.start(node);
		// Starts from the node's current opacity; cocos2d's CCFadeOut always goes from 255 to 0.
		from = node.getOpacity();
		end = 0;
	}

	protected void update(float t) {
		target.setOpacity(Math.round(from + (end - from) * t));
	}
}

// Stand-in for the cocos2d-android engine, made for this project: scales its node to a factor.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCFiniteTimeAction {
	protected float fromX, fromY, endX, endY;
	private final float scale;

	protected CCScaleTo(float duration, float scale) {
		super(duration);
		this.scale = scale;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	public void start(CCNode node) {
		super.start(node);
		fromX = node.getScaleX();
		fromY = node.getScaleY();
		endX = endY = scale;
	}

	protected void update(float t) {
		target.setScaleX(fromX + (endX - fromX) * t);
		target.setScaleY(fromY + (endY - fromY) * t);
	}
}

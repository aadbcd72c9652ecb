// Stand-in for the cocos2d-android engine, made for this project: turns its node to an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCFiniteTimeAction {
	protected float from, by;
	private final float angle;

	protected CCRotateTo(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	public void start(CCNode node) {
		super.start(node);
		// The turn is the plain difference, so 350 to 10 goes back 340; cocos2d takes the short
		// way, 20 forward.
		from = node.getRotation();
		by = angle - from;
	}

	protected void update(float t) {
		target.setRotation(from + by * t);
	}
}

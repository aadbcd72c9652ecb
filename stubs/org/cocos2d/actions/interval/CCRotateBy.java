// Stand-in for the cocos2d-android engine, made for this project: turns its node by an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCRotateTo {
	private final float angle;

	private CCRotateBy(float duration, float angle) {
		super(duration, 0);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	public void start(CCNode node) {
		super.start(node);
		by = angle;
	}
}

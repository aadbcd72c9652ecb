// Stand-in for the cocos2d-android engine, made for this project: repeats its action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCFiniteTimeAction {
	private final CCFiniteTimeAction action;

	private CCRepeatForever(CCFiniteTimeAction action) {
		super(Float.POSITIVE_INFINITY);
		this.action = action;
	}

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		return new CCRepeatForever(action);
	}

	public void start(CCNode node) {
		super.start(node);
		action.start(node);
	}

	public boolean step(float dt) {
		if (action.step(dt)) action.start(target);
		return false;
	}
}

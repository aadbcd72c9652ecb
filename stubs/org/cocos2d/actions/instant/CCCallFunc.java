// Stand-in for the cocos2d-android engine, made for this project: calls target's public method
// selector() when reached.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCFiniteTimeAction {
	protected final Object callee;
	protected final String selector;

	protected CCCallFunc(Object callee, String selector) {
		super(0);
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	public boolean step(float dt) {
		CCNode.perform(callee, selector, null, null);
		return true;
	}
}

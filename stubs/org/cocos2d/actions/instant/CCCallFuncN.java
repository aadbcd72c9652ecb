// Stand-in for the cocos2d-android engine, made for this project: calls target's public method
// selector(Object node) with the node that runs it, when reached.
package org.cocos2d.actions.instant;

import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCCallFunc {
	private CCCallFuncN(Object callee, String selector) {
		super(callee, selector);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	public boolean step(float dt) {
		CCNode.perform(callee, selector, Object.class, target);
		return true;
	}
}

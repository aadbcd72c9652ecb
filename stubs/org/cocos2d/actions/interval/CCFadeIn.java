// Stand-in for the cocos2d-android engine, made for this project: fades its node in.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCFadeIn extends CCFadeOut {
	private CCFadeIn(float duration) {
		super(duration);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	public void start(CCNode node) {
		super.start(node);
		from = 0;
		end = 255;
	}
}

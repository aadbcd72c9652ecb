// Stand-in for the cocos2d-android engine, made for this project: runs its actions in turn.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Duration is 0 in this stub; in cocos2d it sums the actions' durations.
 */
public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int index;

	private CCSequence(CCFiniteTimeAction[] actions) {
		super(0);
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	public void start(CCNode node) {
		super.start(node);
		index = 0;
		actions[0].start(node);
	}

	public boolean step(float dt) {
		while (actions[index].step(dt)) {
			if (++index == actions.length) return true;
			actions[index].start(target);
			dt = 0;
		}
		return false;
	}
}

// Stand-in for the cocos2d-android engine, made for this project: runs its actions together.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Duration is 0 in this stub; in cocos2d it is the longest action's duration.
 */
public class CCSpawn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private boolean[] done;

	private CCSpawn(CCFiniteTimeAction[] actions) {
		super(0);
		this.actions = actions;
	}

	public static CCSpawn actions(CCFiniteTimeAction... actions) {
		return new CCSpawn(actions);
	}

	public void start(CCNode node) {
		super.start(node);
		done = new boolean[actions.length];
		for (CCFiniteTimeAction a : actions)
			a.start(node);
	}

	public boolean step(float dt) {
		boolean all = true;
		for (int i = 0; i < actions.length; i++) {
			if (!done[i]) done[i] = actions[i].step(dt);
			all &= done[i];
		}
		return all;
	}
}

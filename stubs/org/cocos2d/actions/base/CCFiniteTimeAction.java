// Stand-in for the cocos2d-android engine, made for this project: an action, which goes linearly
// from its start to its end over its duration while its node is in the running scene.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction {
	protected final float duration;
	protected CCNode target;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public CCNode getTarget() {
		return target;
	}

	/** Starts on node, taking its values at this moment as the start. */
	public void start(CCNode node) {
		target = node;
		elapsed = 0;
	}

	/** Moves on by dt seconds; true once done. */
	public boolean step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration;
	}

	/** t goes from 0 at the start to 1 at the end. */
	protected void update(float t) {
	}
}

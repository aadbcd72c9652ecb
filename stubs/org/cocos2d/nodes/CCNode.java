// Stand-in for the cocos2d-android engine, made for this project: a node of the scene tree, with
// its children, actions and schedules. Nothing is drawn; the director ticks the running scene.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;

public class CCNode {
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCFiniteTimeAction> actions = new ArrayList<CCFiniteTimeAction>();
	// name -> { interval, time since the last call }
	private final Map<String, float[]> schedules = new LinkedHashMap<String, float[]>();
	private CGPoint position = CGPoint.zero();
	private float scaleX = 1, scaleY = 1, rotation;
	private int opacity = 255;
	private boolean visible = true;

	public void addChild(CCNode node) {
		node.parent = this;
		children.add(node);
	}

	/** The stand-in draws nothing, so z has no effect. */
	public void addChild(CCNode node, int z) {
		addChild(node);
	}

	public void removeChild(CCNode node, boolean cleanup) {
		if (children.remove(node)) node.parent = null;
		if (cleanup) {
			node.stopAllActions();
			node.schedules.clear();
		}
	}

	public CCNode getParent() { return parent; }
	public List<CCNode> getChildren() { return new ArrayList<CCNode>(children); }

	/**
	 * The engine starts an action as soon as it is run; this stub starts it at the node's next
	 * visit, while its target is still null.
	 */
	public void runAction(CCFiniteTimeAction action) { actions.add(action); }
	public void stopAllActions() { actions.clear(); }

	/** Calls this node's public method name(float dt) every interval seconds while it runs. */
	public void schedule(String name, float interval) { schedules.put(name, new float[] { interval, 0 }); }
	public void unschedule(String name) { schedules.remove(name); }

	public void setPosition(CGPoint p) { position = CGPoint.ccp(p.x, p.y); }
	public void setPosition(float x, float y) { position = CGPoint.ccp(x, y); }
	public CGPoint getPosition() { return CGPoint.ccp(position.x, position.y); }
	/** The stand-in draws nothing, so the anchor has no effect. */
	public void setAnchorPoint(float x, float y) {}
	public void setScale(float s) { scaleX = scaleY = s; }
	public void setScaleX(float s) { scaleX = s; }
	public void setScaleY(float s) { scaleY = s; }
	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
	public void setRotation(float r) { rotation = r; }
	public float getRotation() { return rotation; }
	public void setOpacity(int o) { opacity = o; }
	public int getOpacity() { return opacity; }
	public void setVisible(boolean v) { visible = v; }
	public boolean getVisible() { return visible; }

	/** One tick of the running scene: this node's actions and schedules, then its children's. */
	public void visit(float dt) {
		for (CCFiniteTimeAction a : new ArrayList<CCFiniteTimeAction>(actions)) {
			if (!actions.contains(a)) continue;
			if (a.getTarget() == null) a.start(this);
			if (a.step(dt)) actions.remove(a);
		}
		for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(schedules.entrySet())) {
			float[] s = e.getValue();
			if (schedules.get(e.getKey()) != s || (s[1] += dt) < s[0]) continue;
			perform(this, e.getKey(), float.class, s[1]);
			// The engine's timer restarts from zero after each call; this stub keeps the
			// remainder, so with interval 0.5 and 0.6 s elapsed the next call comes 0.4 s later.
			s[1] -= s[0];
		}
		for (CCNode child : getChildren())
			if (child.parent == this) child.visit(dt);
	}

	/** Calls target's public method of that name, with no argument when type is null. */
	public static void perform(Object target, String name, Class<?> type, Object arg) {
		try {
			if (type == null) target.getClass().getMethod(name).invoke(target);
			else target.getClass().getMethod(name, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(name, e);
		}
	}
}

// Stand-in for the cocos2d-android engine, made for this project: a rectangle; the game reads its
// size only.
package org.cocos2d.types;

public class CGRect {
	/**
	 * Unlike the engine's, no origin.
	 */
	public CGSize size;

	public static CGRect make(float width, float height) {
		CGRect r = new CGRect();
		r.size = CGSize.make(width, height);
		return r;
	}
}

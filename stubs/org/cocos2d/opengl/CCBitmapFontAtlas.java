// Stand-in for the cocos2d-android engine, made for this project: a text label in a font read from
// the app's assets; it keeps its text and draws nothing.
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;

public class CCBitmapFontAtlas extends CCNode {
	private String string;

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fontAsset) {
		// Unlike the engine, which parses the font, this only checks that it can be read.
		CCTextureCache.readAsset(fontAsset);
		CCBitmapFontAtlas label = new CCBitmapFontAtlas();
		label.string = string;
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}

// Stand-in for the cocos2d-android engine, made for this project: keeps the size of each image
// read from the app's assets.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.CGSize;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CGSize> textures = new HashMap<String, CGSize>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CGSize addImage(String asset) {
		// The engine returns a CCTexture2D here; this stub returns only the image's size, decoding
		// bounds and keeping no pixels.
		CGSize size = textures.get(asset);
		if (size == null) {
			byte[] data = readAsset(asset);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			size = CGSize.make(o.outWidth, o.outHeight);
			textures.put(asset, size);
		}
		return size;
	}

	public void removeAllTextures() {
		textures.clear();
	}

	/** The bytes of an asset of the running activity; a missing one fails, naming it. */
	public static byte[] readAsset(String asset) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(asset)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new IllegalStateException("missing asset " + asset, e);
		}
	}
}

// Stand-in for the cocos2d-android engine, made for this project: an orthogonal tile map in the
// Tiled editor's TMX format, read from the app's assets: map properties, the tileset's image and
// each layer's cells (base64 + gzip, as Tiled writes them).
package org.cocos2d.layers;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGSize;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CCTMXTiledMap extends CCNode {
	private final Map<String, String> properties = new HashMap<String, String>();
	private CGSize mapSize, tileSize;

	public static CCTMXTiledMap tiledMap(String asset) {
		CCTMXTiledMap map = new CCTMXTiledMap();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(CCTextureCache.readAsset(asset))).getDocumentElement();
			map.mapSize = size(root, "width", "height");
			map.tileSize = size(root, "tilewidth", "tileheight");
			NodeList list = root.getElementsByTagName("property");
			for (int i = 0; i < list.getLength(); i++) {
				Element p = (Element) list.item(i);
				if (p.getParentNode().getParentNode() == root) map.properties.put(p.getAttribute("name"), p.getAttribute("value"));
			}
			// Only the first tileset's image is loaded, where cocos2d reads every tileset in the
			// map.
			Element image = (Element) ((Element) root.getElementsByTagName("tileset").item(0)).getElementsByTagName("image").item(0);
			CCTextureCache.sharedTextureCache().addImage(image.getAttribute("source"));
			list = root.getElementsByTagName("layer");
			for (int i = 0; i < list.getLength(); i++) {
				Element layer = (Element) list.item(i);
				CGSize size = size(layer, "width", "height");
				byte[] data = Base64.getDecoder().decode(layer.getElementsByTagName("data").item(0).getTextContent().trim());
				int[] gids = new int[(int) (size.width * size.height)];
				ByteBuffer.wrap(new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes())
						.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(gids);
				map.addChild(new CCTMXLayer(layer.getAttribute("name"), size, map.tileSize, gids));
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad tile map " + asset, e);
		}
		return map;
	}

	private static CGSize size(Element e, String width, String height) {
		return CGSize.make(Integer.parseInt(e.getAttribute(width)), Integer.parseInt(e.getAttribute(height)));
	}

	public CCTMXLayer layerNamed(String name) {
		for (CCNode child : getChildren())
			if (child instanceof CCTMXLayer && ((CCTMXLayer) child).name.equals(name)) return (CCTMXLayer) child;
		return null;
	}

	/** In tiles. */
	public CGSize getMapSize() {
		return CGSize.make(mapSize.width, mapSize.height);
	}

	/** In pixels. */
	public CGSize getTileSize() {
		return CGSize.make(tileSize.width, tileSize.height);
	}

	public Object propertyNamed(String name) {
		return properties.get(name);
	}
}

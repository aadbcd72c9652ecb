// Stand-in for the cocos2d-android engine, made for this project: a layer of a tile map. Cells are
// (column, row), row 0 at the top; a cell outside the map reads as empty.
package org.cocos2d.layers;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCTMXLayer extends CCNode {
	public CGSize layerSize;
	final String name;
	private final CGSize tileSize;
	private final int[] gids;
	private final Map<Integer, CCSprite> tiles = new HashMap<Integer, CCSprite>();

	CCTMXLayer(String name, CGSize layerSize, CGSize tileSize, int[] gids) {
		this.name = name;
		this.layerSize = layerSize;
		this.tileSize = tileSize;
		this.gids = gids;
	}

	private int index(CGPoint p) {
		int x = (int) p.x, y = (int) p.y;
		return x < 0 || y < 0 || x >= layerSize.width || y >= layerSize.height ? -1 : x + y * (int) layerSize.width;
	}

	public int tileGIDAt(CGPoint p) {
		int i = index(p);
		return i < 0 ? 0 : gids[i];
	}

	public void setTileGID(int gid, CGPoint p) {
		gids[index(p)] = gid;
	}

	public void removeTileAt(CGPoint p) {
		CCSprite tile = tiles.get(index(p));
		if (tile != null) removeChild(tile, true);
		gids[index(p)] = 0;
	}

	/** The tile's sprite, a child of this layer at the tile's spot; null for an empty cell. */
	public CCSprite tileAt(CGPoint p) {
		int i = index(p);
		if (i < 0 || gids[i] == 0) return null;
		CCSprite tile = tiles.get(i);
		if (tile == null) {
			// The sprite is made from the tile size alone, with nothing of the tileset; cocos2d
			// cuts it out of the tileset's texture by the cell's gid.
			tile = new CCSprite(tileSize);
			tile.setAnchorPoint(0, 0);
			tile.setPosition((int) p.x * tileSize.width, (layerSize.height - 1 - (int) p.y) * tileSize.height);
			addChild(tile);
			tiles.put(i, tile);
		}
		return tile;
	}

	/** Removing a tile's sprite empties its cell. */
	public void removeChild(CCNode node, boolean cleanup) {
		super.removeChild(node, cleanup);
		for (Map.Entry<Integer, CCSprite> e : tiles.entrySet())
			if (e.getValue() == node) {
				gids[e.getKey()] = 0;
				tiles.remove(e.getKey());
				return;
			}
	}
}

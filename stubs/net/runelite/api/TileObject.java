// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Entity {
    public TileObject(int id, String name, WorldPoint tile) {
        super("object", id, name, tile);
    }
}

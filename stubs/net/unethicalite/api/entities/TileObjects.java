// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.entities;

import net.runelite.api.TileObject;
import net.unethicalite.client.World;

public class TileObjects {
    public static TileObject getNearest(int... ids) {
        return World.nearest(World.objects, object -> World.hasId(object.getId(), ids));
    }

    public static TileObject getNearest(String... names) {
        return World.nearest(World.objects, object -> World.hasName(object.getName(), names));
    }
}

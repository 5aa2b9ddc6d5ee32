// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class NPC extends Entity {
    public NPC(int id, String name, WorldPoint tile) {
        super("npc", id, name, tile);
    }

    public LocalPoint getLocalLocation() {
        WorldPoint player = Players.getLocal().getWorldLocation();
        return new LocalPoint(getWorldLocation().getX() - player.getX(), getWorldLocation().getY() - player.getY());
    }
}

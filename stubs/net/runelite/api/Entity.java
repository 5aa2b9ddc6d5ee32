// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.World;

/** What tile objects and NPCs share in this stand-in: an id, a name, a tile, and recorded actions. */
@AllArgsConstructor
public abstract class Entity {
    private final String kind;
    @Getter
    private final int id;
    @Getter
    private final String name;
    @Getter
    private final WorldPoint worldLocation;

    public void interact(Object action) {
        World.record(kind + " " + id + " -> " + action);
    }
}

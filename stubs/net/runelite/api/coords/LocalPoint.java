// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api.coords;

import lombok.Value;

/** A tile as seen from the local player: x east and y north of the player's tile. */
@Value
public class LocalPoint {
    int x;
    int y;
}

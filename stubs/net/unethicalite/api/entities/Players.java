// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.World;

public class Players {
    public static Player getLocal() {
        return World.player;
    }
}

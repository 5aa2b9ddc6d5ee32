// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.game;

import net.unethicalite.client.World;

public class Vars {
    public static int getBit(int id) {
        return World.varbits.getOrDefault(id, 0);
    }
}

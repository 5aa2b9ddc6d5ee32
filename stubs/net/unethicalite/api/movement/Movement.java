// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.World;

public class Movement {
    public static void setDestination(WorldPoint point) {
        World.record("walk " + point.getX() + " " + point.getY() + " " + point.getPlane());
    }

    public static int getRunEnergy() {
        return World.energy;
    }

    public static boolean isRunEnabled() {
        return World.runOn;
    }

    public static void toggleRun() {
        World.runOn = !World.runOn;
        World.record(World.runOn ? "run on" : "run off");
    }

    public static boolean isStaminaBoosted() {
        return World.stamina;
    }
}

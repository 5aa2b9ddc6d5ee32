// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import java.util.List;

import net.unethicalite.client.World;

public class Client {
    public List<GraphicsObject> getGraphicsObjects() {
        return World.graphics;
    }

    public int getVarpValue(int id) {
        return World.varps.getOrDefault(id, 0);
    }

    public int getCanvasWidth() {
        return 512;
    }

    public int getCanvasHeight() {
        return 512;
    }
}

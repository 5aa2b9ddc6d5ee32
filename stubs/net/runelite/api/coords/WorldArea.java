// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api.coords;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }
}

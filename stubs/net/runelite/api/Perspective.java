// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/** A top-down view centred on the local player, 32 pixels a tile, north up; a tile off the canvas gives null. */
public class Perspective {
    private static final int TILE = 32;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
        int left = client.getCanvasWidth() / 2 + point.getX() * TILE - TILE / 2;
        int top = client.getCanvasHeight() / 2 - point.getY() * TILE - TILE / 2;
        if (left + TILE <= 0 || top + TILE <= 0 || left >= client.getCanvasWidth() || top >= client.getCanvasHeight()) {
            return null;
        }
        return new Polygon(new int[]{left, left + TILE, left + TILE, left},
                new int[]{top, top, top + TILE, top + TILE}, 4);
    }
}

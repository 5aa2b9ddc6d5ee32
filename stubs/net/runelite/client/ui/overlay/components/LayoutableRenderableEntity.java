// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    /** Draws one line of the given width with its top at y; gives the line's height. */
    int render(Graphics2D graphics, int x, int y, int width);
}

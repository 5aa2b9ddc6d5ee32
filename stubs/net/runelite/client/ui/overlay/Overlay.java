// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Setter;

@Setter
public abstract class Overlay {
    private OverlayPosition position;
    private OverlayLayer layer;

    public abstract Dimension render(Graphics2D graphics);
}

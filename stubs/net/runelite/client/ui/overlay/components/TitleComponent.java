// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

import net.unethicalite.client.World;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public int render(Graphics2D graphics, int x, int y, int width) {
        graphics.setColor(color);
        World.drawText(graphics, text, x, y);
        return graphics.getFontMetrics().getHeight();
    }
}

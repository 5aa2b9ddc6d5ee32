// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

import net.unethicalite.client.World;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public int render(Graphics2D graphics, int x, int y, int width) {
        graphics.setColor(Color.WHITE);
        World.drawText(graphics, left, x, y);
        if (right != null) {
            World.drawText(graphics, right, x + width - graphics.getFontMetrics().stringWidth(right), y);
        }
        return graphics.getFontMetrics().getHeight();
    }
}

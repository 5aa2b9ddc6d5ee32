// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme {
    public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}

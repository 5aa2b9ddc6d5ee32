// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.World;

public class Widgets {
    public static Widget get(int group, int child) {
        return World.widgets.get(group << 16 | child);
    }
}

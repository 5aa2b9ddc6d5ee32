// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.widgets;

import net.unethicalite.client.World;

public class Dialog {
    public static boolean isOpen() {
        return World.dialogOpen;
    }

    public static boolean isEnterInputOpen() {
        return World.inputOpen;
    }

    public static void continueSpace() {
        World.record("dialog continue");
    }

    public static void close() {
        World.record("dialog close");
        World.dialogOpen = false;
        World.inputOpen = false;
    }
}

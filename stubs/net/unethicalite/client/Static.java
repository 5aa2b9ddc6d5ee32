// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static final Client CLIENT = new Client();

    public static Client getClient() {
        return CLIENT;
    }
}

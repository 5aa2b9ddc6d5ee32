// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api.events;

public class GameTick {
}

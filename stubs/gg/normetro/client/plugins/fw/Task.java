// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    public abstract boolean run();
}

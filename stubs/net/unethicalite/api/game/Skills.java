// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.World;

public class Skills {
    public static int getLevel(Skill skill) {
        return World.skills.getOrDefault(skill, 1);
    }
}

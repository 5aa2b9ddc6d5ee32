// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.World;

public class NPCs {
    public static NPC getNearest(String... names) {
        return World.nearest(World.npcs, npc -> World.hasName(npc.getName(), names));
    }

    public static List<NPC> getAll(int... ids) {
        return World.npcs.stream().filter(npc -> World.hasId(npc.getId(), ids)).collect(Collectors.toList());
    }
}

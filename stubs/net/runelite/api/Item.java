// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.World;

@Getter
@Setter
@AllArgsConstructor
public class Item {
    private final int id;
    private int quantity;
    private final String name;

    public void interact(String action) {
        World.record("item " + id + " -> " + action);
    }

    public void useOn(Item target) {
        World.record("item " + id + " -> use on " + (target == null ? null : target.getId()));
    }
}

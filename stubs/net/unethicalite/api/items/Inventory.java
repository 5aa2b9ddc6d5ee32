// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.World;

public class Inventory {
    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    /**
     * Searches the stub's plain list, which has no 28-slot limit like the real inventory, so a
     * withdrawal here never fails for lack of room.
     */
    public static Item getFirst(Predicate<Item> filter) {
        return World.inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> World.hasId(item.getId(), ids));
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> World.hasName(item.getName(), names));
    }

    public static int getCount(int... ids) {
        return World.inventory.stream().filter(item -> World.hasId(item.getId(), ids)).mapToInt(Item::getQuantity).sum();
    }
}

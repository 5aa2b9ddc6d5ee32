// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.World;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return World.bankOpen;
    }

    public static boolean contains(Predicate<Item> filter) {
        return World.bank.stream().anyMatch(filter);
    }

    public static boolean contains(int... ids) {
        return contains(item -> World.hasId(item.getId(), ids));
    }

    /**
     * Ignores the mode and moves the items at once, open bank or not, while the real client only
     * sends a click that the game carries out later.
     */
    public static void withdrawAll(int id, WithdrawMode mode) {
        World.record("bank withdraw " + id + " all");
        for (Item item : List.copyOf(World.bank)) {
            if (item.getId() == id) {
                World.move(item, item.getQuantity(), World.bank, World.inventory);
            }
        }
    }

    public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode) {
        World.record("bank withdraw " + amount);
        World.bank.stream().filter(filter).findFirst()
                .ifPresent(item -> World.move(item, Math.min(amount, item.getQuantity()), World.bank, World.inventory));
    }

    public static void depositAllExcept(String... names) {
        World.record("bank deposit all except " + String.join(", ", names));
        for (Item item : List.copyOf(World.inventory)) {
            if (!World.hasName(item.getName(), names)) {
                World.move(item, item.getQuantity(), World.inventory, World.bank);
            }
        }
    }
}

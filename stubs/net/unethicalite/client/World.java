// Stand-in for the game client, which no registry serves: the one in-memory game world, read from a world file,
// and the record of every action the plug-in takes on it.
package net.unethicalite.client;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.Entity;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class World {
    public static Player player;
    public static final List<TileObject> objects = new ArrayList<>();
    public static final List<NPC> npcs = new ArrayList<>();
    public static final List<GraphicsObject> graphics = new ArrayList<>();
    public static final List<Item> inventory = new ArrayList<>();
    public static final List<Item> bank = new ArrayList<>();
    public static final Map<Integer, Integer> varbits = new HashMap<>();
    public static final Map<Integer, Integer> varps = new HashMap<>();
    /** Parent widgets by group << 16 | child. */
    public static final Map<Integer, Widget> widgets = new HashMap<>();
    public static final Map<Skill, Integer> skills = new HashMap<>();
    public static final Map<String, String> config = new HashMap<>();
    public static boolean bankOpen;
    public static boolean runOn;
    public static boolean stamina;
    public static boolean dialogOpen;
    public static boolean inputOpen;
    public static int energy;
    public static int ticks;
    /** Every action taken on the world, in order. */
    public static final List<String> actions = new ArrayList<>();
    /** Every text drawn by an overlay, in order. */
    public static final List<String> texts = new ArrayList<>();

    /** Empties the world, then sets it up from the lines of a world file. */
    public static void load(List<String> lines) {
        List<Map<?, ?>> maps = List.of(varbits, varps, widgets, skills, config);
        maps.forEach(Map::clear);
        List<List<?>> lists = List.of(objects, npcs, graphics, inventory, bank, actions, texts);
        lists.forEach(List::clear);
        player = new Player(new WorldPoint(0, 0, 0), false, false);
        bankOpen = runOn = stamina = dialogOpen = inputOpen = false;
        energy = ticks = 0;
        for (String line : lines) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            switch (words[0]) {
                case "player":
                    List<String> flags = Arrays.asList(words);
                    player = new Player(tile(words, 1), flags.contains("animating"), flags.contains("moving"));
                    break;
                case "object":
                    objects.add(new TileObject(number(words, 1), rest(words, 4), tile(words, 2)));
                    break;
                case "npc":
                    npcs.add(new NPC(number(words, 1), rest(words, 4), tile(words, 2)));
                    break;
                case "graphic":
                    graphics.add(new GraphicsObject(number(words, 1)));
                    break;
                case "inventory":
                case "bank":
                    if (words[1].equals("open")) {
                        bankOpen = true;
                    } else {
                        (words[0].equals("bank") ? bank : inventory).add(new Item(number(words, 1), number(words, 2), rest(words, 3)));
                    }
                    break;
                case "varbit":
                case "varp":
                    (words[0].equals("varbit") ? varbits : varps).put(number(words, 1), number(words, 2));
                    break;
                case "widget":
                    widgets.computeIfAbsent(number(words, 1) << 16 | number(words, 2), key -> new Widget(null, -1))
                            .getChildren().put(number(words, 3), new Widget(rest(words, 5), number(words, 4)));
                    break;
                case "energy":
                    energy = number(words, 1);
                    break;
                case "run":
                    runOn = true;
                    break;
                case "stamina":
                    stamina = true;
                    break;
                case "dialog":
                    dialogOpen = true;
                    break;
                case "input":
                    inputOpen = true;
                    break;
                case "skill":
                    skills.put(Skill.valueOf(words[1]), number(words, 2));
                    break;
                case "config":
                    config.put(words[1], words[2]);
                    break;
                case "ticks":
                    ticks = number(words, 1);
                    break;
                case "":
                    break;
                default:
                    throw new IllegalArgumentException("unknown world setting: " + line);
            }
        }
    }

    private static int number(String[] words, int index) {
        return Integer.parseInt(words[index]);
    }

    private static WorldPoint tile(String[] words, int index) {
        return new WorldPoint(number(words, index), number(words, index + 1), 0);
    }

    private static String rest(String[] words, int from) {
        return words.length > from ? String.join(" ", Arrays.copyOfRange(words, from, words.length)) : null;
    }

    public static void record(String action) {
        actions.add(action);
    }

    public static void drawText(Graphics2D graphics, String text, int x, int y) {
        if (text != null) {
            texts.add(text);
            graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
        }
    }

    public static boolean hasId(int id, int[] ids) {
        return Arrays.stream(ids).anyMatch(wanted -> wanted == id);
    }

    /** A name matches by equals, so a null name matches nothing. */
    public static boolean hasName(String name, String[] names) {
        return name != null && Arrays.asList(names).contains(name);
    }

    /** The matching entity nearest the player; one on another plane never matches. */
    public static <T extends Entity> T nearest(List<T> entities, Predicate<T> filter) {
        WorldPoint here = player.getWorldLocation();
        return entities.stream()
                .filter(entity -> filter.test(entity) && entity.getWorldLocation().getPlane() == here.getPlane())
                .min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo(here)))
                .orElse(null);
    }

    /** Moves a quantity of an item from one list to the other, joining a stack of the same id there. */
    public static void move(Item item, int quantity, List<Item> from, List<Item> to) {
        item.setQuantity(item.getQuantity() - quantity);
        if (item.getQuantity() == 0) {
            from.remove(item);
        }
        // Every item joins an existing stack here, also in the inventory, so withdrawing five
        // unstackable items gives one entry of quantity 5, where the real game fills five slots
        // with one each.
        Item stack = to.stream().filter(other -> other.getId() == item.getId()).findFirst().orElse(null);
        if (stack == null) {
            to.add(new Item(item.getId(), quantity, item.getName()));
        } else {
            stack.setQuantity(stack.getQuantity() + quantity);
        }
    }
}

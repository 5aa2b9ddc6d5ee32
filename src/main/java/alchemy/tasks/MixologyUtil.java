/*
 * Static helpers for a mixology task. They look up PotionOrder entries by name, check the
 * inventory for their ingredient ids, read varbits and a widget to track progress, and drive
 * interactions with nearby tank objects. The static block fills the constants table first, then
 * the strings table from it, then the random source and the area; most methods read these tables,
 * so none of them is usable until class initialisation completes. Several methods write shared
 * fields on SquireMixology (interacted, status, currentStep) that the calling task reads back.
 * Name matching ignores case everywhere except getSpriteIdForPotion, which compares widget text
 * exactly.
 */
package alchemy.tasks;

import gg.normetro.mixology.SquireMixology;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

public class MixologyUtil {
    /**
     * Region tested by isInArea; built once in the static block from constants 41, 42, 27 and 40,
     * with constants[1] as the plane.
     */
    private static final WorldArea worldArea;
    /**
     * Text table that every message, interaction option and regex here is read from, always
     * through an index taken from constants; sized by constants[43] and filled only at the slots
     * initStrings assigns.
     */
    private static String[] strings;
    public static final ThreadLocalRandom random;
    /**
     * Integer table behind every index, id and comparison value in the class; it must be filled by
     * initConstants before anything else reads it, which the static block guarantees by calling it
     * first.
     */
    private static int[] constants;


    /**
     * Fills all 44 slots from string lengths and bitwise arithmetic, so a slot's value is known
     * only by evaluating its expression. A single slot often serves as a strings index, a widget
     * id, a varbit id and an interaction option at once, so changing one value changes every use.
     */
    private static void initConstants() {
        constants = new int[44];
        // Three spaces, so constants[0] is 3; together with constants[2] (1) and constants[3] (2)
        // it forms the component values that mixPotion maps to the three tanks.
        constants[0] = "   ".length();
        constants[1] = (0x7d ^ 0x3a ^ (7 ^ 0x7b)) & (99 + 190 - 191 + 156 ^ 110 + 192 - 266 + 161 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = ~0x4404 & 0x4776;
        constants[5] = 0x18 ^ 0x1c;
        constants[6] = 0x24 ^ 0x22;
        constants[7] = 72 + 138 - 84 + 34 ^ 14 + 138 - -4 + 9;
        // Zero minus one gives -1, the not-found result of the id and sprite lookups.
        constants[8] = "".length() - " ".length();
        constants[9] = 0xa6 ^ 0xa1;
        constants[10] = 118 + 84 - 118 + 94 ^ 159 + 47 - 89 + 69;
        constants[11] = 0xb7 ^ 0xbe;
        constants[12] = -(~0x859 & 0x1B5B) & (~"".length() & 0x3F3D);
        constants[13] = -(~0x3430 & 0x36b3) & (~0x5140 & 0x7fff);
        constants[14] = -(~0x691c & 0x6bde) & (~0x100 & 0x2fff);
        constants[15] = 0x49 ^ 0x43;
        constants[16] = 55 + 41 - 14 + 56 ^ 15 + 37 - -40 + 37;
        constants[17] = 0x4e ^ 0x32 ^ (0xd9 ^ 0xa9);
        constants[18] = 2 ^ 0xf;
        constants[19] = 0x30 ^ 0x13 ^ (0x97 ^ 0xba);
        constants[20] = 0xaa ^ 0xa5;
        constants[21] = 0x43 ^ 0x1e ^ (0x75 ^ 0x38);
        constants[22] = 0x34 ^ 0x4c ^ (0x45 ^ 0x2c);
        constants[23] = 0xa5 ^ 0xb7;
        constants[24] = 161 + 85 - 78 + 13 ^ 152 + 71 - 97 + 40;
        constants[25] = 0x47 ^ 0x53;
        constants[26] = 0xbe ^ 0xab;
        constants[27] = 100 + 97 - 46 + 0 ^ 105 + 97 - 122 + 49;
        constants[28] = 0x73 ^ 0x64;
        constants[29] = 0x2c ^ 0x34;
        constants[30] = 0xa1 ^ 0xb8;
        constants[31] = 0x37 ^ 6 ^ (0x87 ^ 0xac);
        constants[32] = 7 ^ 0x1c;
        constants[33] = ~0x1200 & 0x3E3F;
        constants[34] = ~0x53A6 & 0x7FE6;
        constants[35] = ~0x1324 & 0x3F65;
        constants[36] = 112 + 27 - 39 + 35 ^ 2 + 95 - 67 + 125;
        constants[37] = 107 + 51 - 55 + 41 ^ 123 + 30 - 44 + 32;
        constants[38] = 0xdb ^ 0xa1 ^ (5 ^ 0x61);
        constants[39] = 18 + 7 - -152 + 6 ^ 158 + 9 - 60 + 61;
        constants[40] = 125 + 150 - 194 + 103 ^ 12 + 69 - -52 + 19;
        constants[41] = ~0x2A90 & 0x2FF7;
        constants[42] = -(~0x60E8 & 0x7BEF) & (~0x40A1 & 0x7FFF);
        constants[43] = 0xb0 ^ 0x91;
    }

    /**
     * Each slot comes from one of three decoders and the calls are independent of one another. A
     * DES decode that fails prints its stack trace and leaves null in its slot; an exception from
     * xorDecode is not caught here and would abort class initialisation.
     */
    private static void initStrings() {
        strings = new String[constants[43]];
        strings[constants[1]] = decryptDesUnkeyed("", "");
        strings[constants[2]] = decryptDesUnkeyed("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[0]] = decryptDesUnkeyed("", "");
        strings[constants[5]] = decryptDesKeyed("", "");
        strings[constants[7]] = xorDecode("", "");
        strings[constants[6]] = decryptDesKeyed("", "");
        strings[constants[9]] = decryptDesUnkeyed("", "");
        strings[constants[10]] = decryptDesUnkeyed("", "");
        strings[constants[11]] = decryptDesUnkeyed("", "");
        strings[constants[15]] = decryptDesUnkeyed("", "");
        strings[constants[16]] = decryptDesUnkeyed("", "");
        strings[constants[17]] = decryptDesKeyed("", "");
        strings[constants[18]] = xorDecode("", "");
        strings[constants[19]] = decryptDesUnkeyed("", "");
        strings[constants[20]] = xorDecode("", "");
        strings[constants[21]] = xorDecode("", "");
        strings[constants[22]] = xorDecode("", "");
        strings[constants[23]] = decryptDesUnkeyed("", "");
        strings[constants[24]] = decryptDesUnkeyed("", "");
        strings[constants[25]] = xorDecode("", "");
        strings[constants[26]] = decryptDesUnkeyed("", "");
        strings[constants[27]] = decryptDesUnkeyed("", "");
        strings[constants[28]] = decryptDesKeyed("", "");
        strings[constants[29]] = decryptDesUnkeyed("", "");
        strings[constants[30]] = decryptDesUnkeyed("", "");
        strings[constants[31]] = decryptDesUnkeyed("", "");
        strings[constants[32]] = decryptDesUnkeyed("", "");
        strings[constants[36]] = decryptDesKeyed("", "");
        strings[constants[37]] = decryptDesKeyed("", "");
        strings[constants[38]] = decryptDesKeyed("", "");
        strings[constants[39]] = decryptDesKeyed("",
                "");
        strings[constants[40]] = xorDecode("", "");
    }

    /**
     * Scans PotionOrder.values() in declaration order comparing names case-insensitively, so when
     * two constants share a name the earlier one wins. A null or unknown name matches nothing and
     * yields -1 from constants[8].
     */
    public static int getIdByName(String potionName) {
        for (PotionOrder order : PotionOrder.values())
            if (order.getName().equalsIgnoreCase(potionName))
                return order.getId();

        return constants[8];
    }

    /**
     * Same scan as getIdByName but returns the alternate id, with the same -1 result when nothing
     * matches.
     */
    public static int getAltIdByName(String potionName) {
        for (PotionOrder order : PotionOrder.values())
            if (order.getName().equalsIgnoreCase(potionName))
                return order.getAltId();

        return constants[8];
    }

    /**
     * Returns the constants[2] flag (true, since that slot is 1) on the first order whose alt id
     * is held; if no order matches it returns the constants[1] flag instead.
     */
    public static boolean hasAnySecondIngredient() {
        for (PotionOrder order : PotionOrder.values()) {
            if (Inventory.contains(new int[]{order.getAltId()})) {
                return constants[2] != 0;
            }
        }
        return constants[1] != 0;
    }

    /**
     * Returns the true flag as soon as any order's regular id or alt id is in the inventory, so
     * holding a single ingredient of either kind is enough; the absence of second ingredients is
     * never tested.
     */
    public static boolean hasAllFirstWithoutSecond() {
        for (PotionOrder order : PotionOrder.values()) {
            if (Inventory.contains(new int[]{order.getId()}) ||
                    Inventory.contains(new int[]{order.getAltId()})) {
                return constants[2] != 0;
            }
        }
        return constants[1] != 0;
    }


    /**
     * Decides in three stages. While the player animates and SquireMixology.interacted is unset,
     * it scans the client's graphics objects and, on one whose id equals graphicsObjectId,
     * interacts with the nearest tile object of tileObjectId; that branch always returns the
     * constants[1] flag. Otherwise it returns true for a positive varbit with an idle player,
     * returns the constants[1] flag when no first ingredient is held, and returns true in every
     * remaining case.
     */
    public static boolean interactNearestObject(int graphicsObjectId, int varBitId, int tileObjectId) {
        if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0) && isZero(SquireMixology.interacted ? 1 : 0)) {
            // Interact once with the object when the matching graphic shows up while animating
            Static.getClient().getGraphicsObjects().forEach(graphicsObject -> {
                // The interacted flag is checked again inside the loop, so when several graphics
                // objects in one list match, only the first of them triggers an interaction.
                if (isEqual(graphicsObject.getId(), graphicsObjectId) && isZero(SquireMixology.interacted ? 1 : 0)) {
                    TileObjects.getNearest(tileObjectId).interact(constants[1]);
                    // Setting the shared flag stops later calls from interacting again until
                    // something else clears it.
                    SquireMixology.interacted = constants[2] != 0;
                }
            });

            return constants[1] != 0;
        }

        // A positive varbit combined with an idle player ends the wait with true, even when no
        // ingredient is held.
        if (isPositive(Vars.getBit(varBitId)) && isZero(Players.getLocal().isAnimating() ? 1 : 0)) {
            return constants[2] != 0;
        }

        if (isZero(hasAnyFirstIngredient() ? 1 : 0)) {
            return constants[1] != 0;
        }

        return constants[2] != 0;
    }

    /**
     * Mirrors hasAnySecondIngredient, but tests each order's regular id instead of its alt id.
     */
    public static boolean hasAnyFirstIngredient() {
        for (PotionOrder order : PotionOrder.values()) {
            if (Inventory.contains(new int[]{order.getId()})) {
                return constants[2] != 0;
            }
        }
        return constants[1] != 0;
    }

    /**
     * Reads the three fixed varbits held in constants 33 to 35 in that order and returns true on
     * the first positive one; later varbits are not read once one of them passes.
     */
    public static boolean hasAnyVarBitSet() {
        if (isPositive(Vars.getBit(constants[33]))) {
            return constants[2] != 0;
        }

        if (isPositive(Vars.getBit(constants[34]))) {
            return constants[2] != 0;
        }

        if (isPositive(Vars.getBit(constants[35]))) {
            return constants[2] != 0;
        }

        return constants[1] != 0;
    }

    /**
     * Case-insensitive, first-match lookup; returns null for an unknown or null name, which
     * callers treat as an unmixable order.
     */
    public static PotionOrder findPotion(String potionName) {
        for (PotionOrder order : PotionOrder.values()) {
            if (isNonZero(order.getName().equalsIgnoreCase(potionName) ? 1 : 0)) {
                return order;
            }
        }
        return null;
    }

    // The orders cannot be mixed when any of them names no known potion
    public static boolean shouldSkipOrders(String first, String second, String third) {
        // The || short-circuits, so as soon as one name resolves to null the remaining names are
        // not looked up.
        return isNull(findPotion(first)) || isNull(findPotion(second)) || isNull(findPotion(third));
    }

    /**
     * Resolves each name to an alt id and returns true only when all three alt ids are held. For
     * each enum constant the names are tried in the order potion1, potion2, potion3 with else-if,
     * so one constant fills at most one slot. For example, with names A, A, B, the constant A sets
     * only firstId, secondId keeps its start value and thirdId becomes B's alt id.
     */
    public static boolean findFirstPresentPotion(String potion1, String potion2, String potion3) {
        // Every slot starts at constants[1], so a name with no match leaves that start value in
        // place for the inventory check below.
        int firstId = constants[1];
        int secondId = constants[1];
        int thirdId = constants[1];

        for (PotionOrder order : PotionOrder.values()) {
            if (isNonZero(order.getName().equalsIgnoreCase(potion1) ? 1 : 0)) {
                firstId = order.getAltId();
                "".length();
                if ("   ".length() <= -" ".length()) {
                    return ((0x40 ^ 0x6f) & ~(0x7d ^ 0x52) & 1) != 0;
                }
            } else if (isNonZero(order.getName().equalsIgnoreCase(potion2) ? 1 : 0)) {
                secondId = order.getAltId();
                "".length();
                if (((0x19 ^ 0x72 ^ (0xed ^ 0x94)) & (0x80 ^ 0xa6 ^ (0x4b ^ 0x7f) ^ -" ".length())) >= "   ".length()) {
                    return ((37 + 25 - -3 + 73 ^ 19 + 97 - -49 + 3) & (0x31 ^ 0x18 ^ (0x75 ^ 0x7e) ^ -" ".length()) & 1)
                            != 0;
                }
            } else if (isNonZero(order.getName().equalsIgnoreCase(potion3) ? 1 : 0)) {
                thirdId = order.getAltId();
                "".length();
                if (((0xaa ^ 0x83) & ~(0xbe ^ 0x97)) < 0) {
                    return ((0x7f ^ 0x64) & ~(0x2b ^ 0x30) & 1) != 0;
                }
            }
            "".length();
            if (-(149 + 22 - 86 + 114 ^ 176 + 92 - 129 + 55) >= 0) {
                return ((107 + 51 - 140 + 158 ^ 13 + 67 - -44 + 14) & (0x4e ^ 0x77 ^ "   ".length() ^ -" ".length()) & 1)
                        != 0;
            }
        }

        // Presence is tested per id, not per count, so when two slots hold the same alt id a
        // single such item satisfies both checks.
        if (isNonZero(Inventory.contains(new int[]{firstId}) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{secondId}) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{thirdId}) ? 1 : 0)) {
            return constants[2] != 0;
        }
        return constants[1] != 0;
    }

    /**
     * Reads three child texts of the widget given by constants[4] and constants[3], strips each
     * one with a replaceAll whose pattern and replacement come from strings, and trims it. It
     * returns the sprite id of the child paired with the first text that equals potionName
     * exactly, checked in order, or -1 when none of them match.
     */
    public static int getSpriteIdForPotion(String potionName) {
        // replaceAll treats its first argument as a regular expression, so the table entry decides
        // what gets removed before the comparison.
        String firstText = Widgets.get(constants[4], constants[3]).getChild(constants[3]).getText().replaceAll(strings[constants[1]], strings[constants[2]]).trim();
        String secondText = Widgets.get(constants[4], constants[3]).getChild(constants[5]).getText().replaceAll(strings[constants[3]], strings[constants[0]]).trim();
        String thirdText = Widgets.get(constants[4], constants[3]).getChild(constants[6]).getText().replaceAll(strings[constants[5]], strings[constants[7]]).trim();

        if (isNonZero(firstText.equals(potionName) ? 1 : 0)) {
            return Widgets.get(constants[4], constants[3]).getChild(constants[2]).getSpriteId();
        } else if (isNonZero(secondText.equals(potionName) ? 1 : 0)) {
            return Widgets.get(constants[4], constants[3]).getChild(constants[0]).getSpriteId();
        } else if (isNonZero(thirdText.equals(potionName) ? 1 : 0)) {
            return Widgets.get(constants[4], constants[3]).getChild(constants[7]).getSpriteId();
        }

        return constants[8];
    }

    /**
     * True when the local player's world location lies inside the area built in the static block.
     */
    public static boolean isInArea() {
        return worldArea.contains(Players.getLocal().getWorldLocation());
    }

    /**
     * Adds at most one component per call. An unknown name prints the name and a message and
     * returns the constants[1] flag. Otherwise the first of three varbit slots that reads zero and
     * differs from the required component picks a tank: component 3 goes to tank1, 1 to tank2 and
     * 2 to tank3. The method then sets the status, interacts and returns the constants[1] flag; a
     * component with none of these values returns the same flag without acting.
     */
    public static boolean mixPotion(String potionName) {
        PotionOrder potion = findPotion(potionName);
        if (isNull(potion)) {
            System.out.println(potionName);
            System.out.println(strings[constants[6]]);
            return constants[1] != 0;
        }

        // All three tanks are looked up by name on every call, even though a single call uses at
        // most one of them.
        TileObject tank1 = TileObjects.getNearest(new String[]{strings[constants[9]]});
        TileObject tank2 = TileObjects.getNearest(new String[]{strings[constants[10]]});
        TileObject tank3 = TileObjects.getNearest(new String[]{strings[constants[11]]});

        int firstVarbit = constants[12];
        int secondVarbit = constants[13];
        int thirdVarbit = constants[14];

        // Fill the first empty slot whose varbit does not yet hold the required component
        if (isNotEqual(Vars.getBit(firstVarbit), potion.getFirstComponent()) && isZero(Vars.getBit(firstVarbit))) {
            if (isEqual(potion.getFirstComponent(), constants[0])) {
                SquireMixology.status = strings[constants[15]];
                tank1.interact(strings[constants[16]]);
                return constants[1] != 0;
            }
            if (isEqual(potion.getFirstComponent(), constants[2])) {
                SquireMixology.status = strings[constants[17]];
                tank2.interact(strings[constants[18]]);
                return constants[1] != 0;
            }
            if (isEqual(potion.getFirstComponent(), constants[3])) {
                SquireMixology.status = strings[constants[19]];
                tank3.interact(strings[constants[20]]);
                return constants[1] != 0;
            }
            return constants[1] != 0;
        } else if (isNotEqual(Vars.getBit(secondVarbit), potion.getSecondComponent()) && isZero(Vars.getBit(secondVarbit))) {
            if (isEqual(potion.getSecondComponent(), constants[0])) {
                SquireMixology.status = strings[constants[21]];
                tank1.interact(strings[constants[22]]);
                return constants[1] != 0;
            }
            if (isEqual(potion.getSecondComponent(), constants[2])) {
                SquireMixology.status = strings[constants[23]];
                tank2.interact(strings[constants[24]]);
                return constants[1] != 0;
            }
            if (isEqual(potion.getSecondComponent(), constants[3])) {
                SquireMixology.status = strings[constants[25]];
                tank3.interact(strings[constants[26]]);
                return constants[1] != 0;
            }
            return constants[1] != 0;
        } else if (isNotEqual(Vars.getBit(thirdVarbit), potion.getThirdComponent()) && isZero(Vars.getBit(thirdVarbit))) {
            if (isEqual(potion.getThirdComponent(), constants[0])) {
                SquireMixology.status = strings[constants[27]];
                tank1.interact(strings[constants[28]]);
                return constants[1] != 0;
            }
            if (isEqual(potion.getThirdComponent(), constants[2])) {
                SquireMixology.status = strings[constants[29]];
                tank2.interact(strings[constants[30]]);
                return constants[1] != 0;
            }
            if (isEqual(potion.getThirdComponent(), constants[3])) {
                SquireMixology.status = strings[constants[31]];
                tank3.interact(strings[constants[32]]);
                return constants[1] != 0;
            }
            return constants[1] != 0;
        }

        // Reached only when all three slots are non-zero, which tells the caller the mix is fully
        // loaded.
        return constants[2] != 0;
    }

    /**
     * Same scan as findPotion; used only by pickBestOfThree.
     */
    private static PotionOrder lookupPotion(String potionName) {
        for (PotionOrder order : PotionOrder.values())
            if (isNonZero(order.getName().equalsIgnoreCase(potionName) ? 1 : 0))
                return order;
        return null;
    }

    /**
     * highestValue starts at constants[1] and the test is strict, so an order wins only with a
     * priority above that start value, and on a tie the earlier argument keeps the lead. Null
     * entries are skipped; the result is null when nothing beats the start value.
     */
    private static PotionOrder pickHighestPriority(PotionOrder... orders) {
        PotionOrder best = null;
        int highestValue = constants[1];
        for (PotionOrder order : orders) {
            if (isNotNull(order) && isGreaterThan(order.getPriority(), highestValue)) {
                highestValue = order.getPriority();
                best = order;
            }
        }
        return best;
    }

    public static PotionOrder pickBestOfThree(String one, String two, String three) {
        PotionOrder po1 = lookupPotion(one);
        PotionOrder po2 = lookupPotion(two);
        PotionOrder po3 = lookupPotion(three);
        // Names that did not resolve arrive as null and are ignored by the selection.
        return pickHighestPriority(po1, po2, po3);
    }

    /**
     * Collects known orders from the non-null names in the order primary, secondary, tertiary,
     * keeping duplicates. Orders whose type equals inventoryType, ignoring case, are preferred.
     * For example, X of type a with priority 5 beats Y of type b with priority 9 when
     * inventoryType is a. The result is null only when no name resolves.
     */
    public static PotionOrder selectBestPotion(String inventoryType, String primary, String secondary, String tertiary) {
        List<PotionOrder> potions = new ArrayList<>();

        if (isNotNull(primary)) {
            PotionOrder order = findPotion(primary);
            if (isNotNull(order)) {
                potions.add(order);
                "".length();
            }
        }

        if (isNotNull(secondary)) {
            PotionOrder order = findPotion(secondary);
            if (isNotNull(order)) {
                potions.add(order);
                "".length();
            }
        }

        if (isNotNull(tertiary)) {
            PotionOrder order = findPotion(tertiary);
            if (isNotNull(order)) {
                potions.add(order);
                "".length();
            }
        }

        List<PotionOrder> matches = potions.stream()
                .filter(potion -> potion.getType().equalsIgnoreCase(inventoryType))
                .collect(Collectors.toList());

        // With no type match, the fallback below picks from every collected order. Stream.max
        // keeps the earlier element on equal priorities.
        if (isZero(matches.isEmpty() ? 1 : 0)) {
            return matches.stream()
                    .max(Comparator.comparingInt(PotionOrder::getPriority))
                    .orElse(null);
        }

        return potions.stream()
                .max(Comparator.comparingInt(PotionOrder::getPriority))
                .orElse(null);
    }

    /**
     * Resolves regular and alt ids for the three current orders, then sets
     * SquireMixology.currentStep to one of the stored sprite ids using the first rule that
     * matches, and returns. When no rule matches, currentStep keeps its previous value. An unknown
     * order name yields -1 ids, which makes its inventory checks depend on -1.
     */
    public static void mixAvailableIngredients() {
        int regularIngredient1 = getIdByName(SquireMixology.firstOrder);
        int altIngredient1 = getAltIdByName(SquireMixology.firstOrder);
        int regularIngredient2 = getIdByName(SquireMixology.secondOrder);
        int altIngredient2 = getAltIdByName(SquireMixology.secondOrder);
        int regularIngredient3 = getIdByName(SquireMixology.thirdOrder);
        int altIngredient3 = getAltIdByName(SquireMixology.thirdOrder);

        String first = SquireMixology.firstOrder;
        String second = SquireMixology.secondOrder;
        String third = SquireMixology.thirdOrder;

        // The first order's regular ingredient is held without its alt, so the first sprite still
        // needs working.
        if (isZero(Inventory.contains(new int[]{altIngredient1}) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient1}) ? 1 : 0)) {
            SquireMixology.currentStep = SquireMixology.firstSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }

        // A single first alt (count 1), a second order with the same name and that order's regular
        // ingredient held move the work to the second sprite.
        if (isNonZero(Inventory.contains(new int[]{altIngredient1}) ? 1 : 0) &&
                isNonZero(second.equalsIgnoreCase(first) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient2}) ? 1 : 0) &&
                isEqual(Inventory.getCount(new int[]{altIngredient1}), constants[2])) {
            System.out.println(strings[constants[36]]);
            SquireMixology.currentStep = SquireMixology.secondSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }

        // Same as the previous rule but for a third order sharing the first order's name, still
        // with exactly one first alt.
        if (isNonZero(Inventory.contains(new int[]{altIngredient1}) ? 1 : 0) &&
                isNonZero(first.equalsIgnoreCase(third) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient3}) ? 1 : 0) &&
                isEqual(Inventory.getCount(new int[]{altIngredient1}), constants[2])) {
            System.out.println(strings[constants[37]]);
            SquireMixology.currentStep = SquireMixology.thirdSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }

        // With two first alts (constants[3] is 2) and a matching third order, the third sprite is
        // chosen.
        if (isNonZero(Inventory.contains(new int[]{altIngredient1}) ? 1 : 0) &&
                isNonZero(first.equalsIgnoreCase(third) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient3}) ? 1 : 0) &&
                isEqual(Inventory.getCount(new int[]{altIngredient1}), constants[3])) {
            System.out.println(strings[constants[38]]);
            SquireMixology.currentStep = SquireMixology.thirdSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }

        // The second order's regular ingredient is held without its alt.
        if (isZero(Inventory.contains(new int[]{altIngredient2}) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient2}) ? 1 : 0)) {
            SquireMixology.currentStep = SquireMixology.secondSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }

        // This rule has no count check: any second alt, with a third order of the same name whose
        // regular ingredient is held, selects the third sprite.
        if (isNonZero(Inventory.contains(new int[]{altIngredient2}) ? 1 : 0) &&
                isNonZero(second.equalsIgnoreCase(third) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient3}) ? 1 : 0)) {
            System.out.println(strings[constants[39]]);
            SquireMixology.currentStep = SquireMixology.thirdSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }

        // Last rule: the third order's regular ingredient is held without its alt.
        if (isZero(Inventory.contains(new int[]{altIngredient3}) ? 1 : 0) &&
                isNonZero(Inventory.contains(new int[]{regularIngredient3}) ? 1 : 0)) {
            System.out.println(strings[constants[40]]);
            SquireMixology.currentStep = SquireMixology.thirdSpriteId;
            System.out.println("" + SquireMixology.currentStep);
            return;
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return !(value == null);
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNotEqual(int a, int b) {
        return !(a == b);
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int a) {
        return !(a == 0);
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    /**
     * Hashes the second argument into key bytes, Base64-decodes the input and decrypts it in mode
     * constants[3], which is 2, the value of Cipher.DECRYPT_MODE; the plaintext is read as UTF-8.
     * The digest and cipher names come from the literals passed to getInstance. Any exception is
     * printed and null is returned.
     */
    private static String decryptDesUnkeyed(String encrypted, String empty) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(empty.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like the unkeyed variant but with the DES algorithm and a truncated digest; a failure
     * likewise prints its stack trace and returns null.
     */
    private static String decryptDesKeyed(String encrypted, String keyText) {
        try {
            // DES takes the first 8 bytes of the digested key text
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String keyText) {
        // The decoded bytes become a UTF-8 String before the XOR, so the XOR works on UTF-16 chars
        // rather than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = keyText.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[1];
        while (isLessThan(index, length)) {
            char current = chars[index];
            // The key index wraps by modulo: with a 3-char key, input chars 0 to 5 use key chars
            // 0, 1, 2, 0, 1, 2.
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (null != null)
                return null;
        }
        return String.valueOf(builder);
    }

    static {
        // Must run first, because initStrings sizes and indexes its table from constants and the
        // area below reads constants too.
        initConstants();
        initStrings();
        random = ThreadLocalRandom.current();
        // RuneLite's WorldArea takes x, y, width, height and plane, in that order.
        worldArea = new WorldArea(constants[41], constants[42], constants[27], constants[40], constants[1]);
    }
}

/*
 * Checks the static helpers that pick orders, look up ids and read the lab's state, each against a
 * world loaded from one text line per fact. The world is global and replaced by each load, and
 * shared plug-in fields are set by hand where a helper reads them.
 */
package alchemy.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.mixology.SquireMixology;

import java.util.List;

import net.unethicalite.client.World;

import org.junit.jupiter.api.Test;

class MixologyUtilTest {
    /**
     * Each line is one fact, such as an inventory item with its quantity or a varbit with its
     * value.
     */
    private static void world(String... lines) {
        World.load(List.of(lines));
    }

    @Test
    void pickBestOfThreeTakesTheHighestPriorityAndIgnoresUnknownNames() {
        // Names match ignoring case, so "mixalot" finds Mixalot, whose priority 10 beats 1 and 6.
        assertEquals(PotionOrder.MIXALOT, MixologyUtil.pickBestOfThree("Mammoth-might mix", "mixalot", "Azure aura mix"));
        // Unknown and null names are passed over, not fatal: Liplack liquor is the only one left.
        assertEquals(PotionOrder.LIPLACK_LIQUOR, MixologyUtil.pickBestOfThree("No such potion", "Liplack liquor", null));
        // With no known name among the three the result is null.
        assertNull(MixologyUtil.pickBestOfThree("No such potion", null, "Another"));
    }

    @Test
    void ordersAreSkippedWhenAnyNamesNoPotion() {
        assertFalse(MixologyUtil.shouldSkipOrders("Mixalot", "Alco-augmentator", "Megalite liquid"));
        // One unknown name is enough to skip the whole set.
        assertTrue(MixologyUtil.shouldSkipOrders("Mixalot", "No such potion", "Megalite liquid"));
    }

    @Test
    void selectBestPotionPrefersTheGivenTypeThenTheHighestPriority() {
        // Alco-augmentator (2) and Azure aura mix (6) are both Aga, so Azure wins; Mixalot's 10 is
        // ignored as Mox.
        assertEquals(PotionOrder.AZURE_AURA_MIX,
                MixologyUtil.selectBestPotion("Aga", "Mixalot", "Alco-augmentator", "Azure aura mix"));
        // No Lye potion is among them, so the pick falls back to the highest priority, Mixalot.
        assertEquals(PotionOrder.MIXALOT, MixologyUtil.selectBestPotion("Lye", "Mixalot", "Alco-augmentator", null));
    }

    @Test
    void idLookUpsGiveMinusOneForAnUnknownName() {
        assertEquals(30016, MixologyUtil.getIdByName("azure aura mix"));
        assertEquals(30026, MixologyUtil.getAltIdByName("Azure aura mix"));
        assertEquals(-1, MixologyUtil.getIdByName("No such potion"));
        assertEquals(-1, MixologyUtil.getAltIdByName("No such potion"));
    }

    @Test
    void firstPresentPotionNeedsTheFinishedPotionOfEachOrder() {
        // 30021, 30024 and 30027 are the finished ids of the three orders; Mixalot's 30030 is not
        // held, so the second call fails.
        world("inventory 30021 1", "inventory 30024 1", "inventory 30027 1");
        assertTrue(MixologyUtil.findFirstPresentPotion("Mammoth-might mix", "Alco-augmentator", "Liplack liquor"));
        assertFalse(MixologyUtil.findFirstPresentPotion("Mammoth-might mix", "Alco-augmentator", "Mixalot"));
    }

    @Test
    void mixPotionRefusesAnUnknownPotionAndIsDoneWhenAllThreeSlotsAreFilled() {
        // Varbits 11324 to 11326 hold 1, 2, 3, matching Mixalot, so it counts as mixed with no
        // action recorded.
        world("varbit 11324 1", "varbit 11325 2", "varbit 11326 3");
        assertFalse(MixologyUtil.mixPotion("No such potion"));
        assertTrue(MixologyUtil.mixPotion("Mixalot"));
        assertEquals(List.of(), World.actions);
    }

    @Test
    void stationIsReadyWhileBusyAndNotWithoutAPotion() {
        // The flag is static and would carry over from another test.
        SquireMixology.interacted = false;
        // A set station varbit counts as ready; an empty world does not, and holding Mixalot's
        // vessel potion 30020 does.
        world("varbit 11328 1");
        assertTrue(MixologyUtil.interactNearestObject(2955, 11328, 55391));
        world();
        assertFalse(MixologyUtil.interactNearestObject(2955, 11328, 55391));
        world("inventory 30020 1");
        assertTrue(MixologyUtil.interactNearestObject(2955, 11328, 55391));
    }

    @Test
    void twoEqualOrdersTakeTheSecondOrdersStepOnceTheFirstIsDone() {
        // The same potion heads the first two orders; while only 30020 is held the first order's
        // sprite is the step, and once the finished 30030 is also held the first counts as done
        // and the second order's sprite takes over.
        SquireMixology.firstOrder = SquireMixology.secondOrder = "Mixalot";
        SquireMixology.thirdOrder = "Liplack liquor";
        SquireMixology.firstSpriteId = 5672;
        SquireMixology.secondSpriteId = 5673;
        SquireMixology.thirdSpriteId = 5674;
        world("inventory 30020 1");
        MixologyUtil.mixAvailableIngredients();
        assertEquals(5672, SquireMixology.currentStep);
        world("inventory 30020 1", "inventory 30030 1");
        MixologyUtil.mixAvailableIngredients();
        assertEquals(5673, SquireMixology.currentStep);
    }

    @Test
    void anyStationInUseIsSeen() {
        world();
        // No varbits gives false; any one station varbit, here 11329, gives true.
        assertFalse(MixologyUtil.hasAnyVarBitSet());
        world("varbit 11329 1");
        assertTrue(MixologyUtil.hasAnyVarBitSet());
    }
}

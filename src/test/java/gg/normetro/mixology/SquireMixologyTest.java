/*
 * Loads the plug-in as the client does against a small lab world and checks the actions each task
 * records on one tick, plus what the overlay and info box draw. Every tick call builds a fresh
 * plug-in instance, but the public static state carries over between calls and tests, so tests set
 * or reset the fields they depend on.
 */
package gg.normetro.mixology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alchemy.tasks.MixologyOverlay;

import gg.normetro.mixology.overlay.MixologyInfoBox;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.runelite.client.plugins.Host;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.World;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquireMixologyTest {
    /** The lab after the first visit: the player, the belt, the vessel, and the three stations. */
    private static final List<String> LAB = List.of("player 1394 9320", "object 54917 1390 9322", "object 55395 1394 9322",
            "object 55389 1396 9318", "object 55390 1398 9318", "object 55391 1392 9318", "varbit 11336 1");
    /**
     * With all three hoppers at 100 the hopper task has nothing to refill, so the tick reaches
     * later tasks.
     */
    private static final String[] HOPPERS_FULL = {"varbit 11431 100", "varbit 11432 100", "varbit 11433 100"};

    private SquireMixology plugin;

    /**
     * Only the fields that several tests rely on are reset here; others are set by the tests that
     * read them.
     */
    @BeforeEach
    void resetSharedState() {
        SquireMixology.pasteNeeded = false;
        SquireMixology.interacted = false;
        SquireMixology.firstSpriteId = -1;
    }

    /** Sets up the lab with the given lines, loads the plug-in as the client does, and posts one tick. */
    private List<String> tick(String... lines) throws Exception {
        List<String> world = new ArrayList<>(LAB);
        world.addAll(Arrays.asList(lines));
        World.load(world);
        // Each load adds two more overlays to the host-wide overlay manager.
        plugin = Host.load(SquireMixology.class);
        Host.tick(plugin);
        return World.actions;
    }

    private static String[] concat(String[] first, String... second) {
        List<String> lines = new ArrayList<>(Arrays.asList(first));
        lines.addAll(Arrays.asList(second));
        return lines.toArray(new String[0]);
    }

    @Test
    void startLoadsThePluginAddsBothOverlaysAndRunsTheTasksEachTick() throws Exception {
        World.load(Files.readAllLines(Path.of("stubs/sample.world")));
        List<Overlay> overlays = Host.injector.getInstance(OverlayManager.class).getOverlays();
        // The overlay manager is shared across loads, so the new overlays are counted from this
        // size.
        int before = overlays.size();
        plugin = Host.load(SquireMixology.class);
        assertEquals(before + 2, overlays.size());
        assertTrue(overlays.get(before) instanceof MixologyOverlay);
        assertTrue(overlays.get(before + 1) instanceof MixologyInfoBox);
        Host.tick(plugin);
        // the vessel task runs before the order task
        assertEquals(List.of("object 55395 -> 0", "walk 1394 9324 0"), World.actions);
    }

    @Test
    void supervisorDialogIsContinuedOnTheFirstVisit() throws Exception {
        // Varbit 11336 at 0 with a dialog open is the first visit, and the dialog is continued.
        assertTrue(tick("varbit 11336 0", "dialog open").contains("dialog continue"));
        // no supervisor in view and no dialog: the other tasks go on
        assertEquals(List.of("walk 1394 9324 0"), tick(concat(HOPPERS_FULL, "varbit 11336 0")));
    }

    @Test
    void hopperIsRefilledFromTheBankOrPasteIsAskedFor() throws Exception {
        // Banked mox paste 30005 is withdrawn in full, leaving 200 held, and pasteNeeded stays
        // false.
        assertEquals(List.of("bank withdraw 30005 all"), tick("bank open", "bank 30005 200 Mox paste"));
        assertEquals(200, World.inventory.get(0).getQuantity());
        assertFalse(SquireMixology.pasteNeeded);

        // With only aga paste banked nothing is withdrawn and pasteNeeded is raised.
        assertEquals(List.of(), tick("bank open", "bank 30007 200 Aga paste"));
        assertTrue(SquireMixology.pasteNeeded);
    }

    @Test
    void pasteModeDepositsTheRestAndWithdrawsTheChosenHerb() throws Exception {
        // Paste mode banks everything but the herb, then withdraws Tarromin 253, so the herb is
        // the only item held and the mox paste ends up in the bank.
        List<String> actions = tick("config pluginMode CREATE_PASTE", "config herbPaste TARROMIN", "bank open",
                "bank 253 28 Tarromin", "inventory 30005 40 Mox paste");
        assertEquals(2, actions.size());
        assertTrue(actions.get(0).startsWith("bank deposit all except"));
        assertEquals("bank withdraw 253 all", actions.get(1));
        assertEquals(253, World.inventory.get(0).getId());
        assertEquals(1, World.inventory.size());
        assertEquals(30005, World.bank.get(0).getId());
    }

    @Test
    void staminaBankingWalksToTheBankWhenTheChestIsOutOfView() throws Exception {
        // With stamina on and no bank chest in view, the player walks to 1398 9313.
        assertEquals(List.of("walk 1398 9313 0"), tick(concat(HOPPERS_FULL, "config useStamina true")));
    }

    @Test
    void ordersWalkToTheLabWhileTheOrdersAreNotShown() throws Exception {
        // With the hoppers full and no orders shown, the tick ends in a walk to 1394 9324.
        assertEquals(List.of("walk 1394 9324 0"), tick(HOPPERS_FULL));
    }

    @Test
    void mixingVesselIsTakenOnlyWithNoPotionHeld() throws Exception {
        // Varbit 11339 set and no potion held: the vessel 55395 is used; holding 30011 stops it.
        assertTrue(tick("varbit 11339 1").contains("object 55395 -> 0"));
        assertFalse(tick("varbit 11339 1", "inventory 30011 1").contains("object 55395 -> 0"));
    }

    @Test
    void agitatorIsOperatedForItsOrderAndItsQuickActionHappensOnce() throws Exception {
        // Sprite 5674 as the first order sends the held 30011 to the agitator, object 55390.
        SquireMixology.firstSpriteId = 5674;
        assertEquals(List.of("object 55390 -> 0"), tick(concat(HOPPERS_FULL, "inventory 30011 1")));

        // Animating beside graphic 2954 is the quick-action moment; a second tick on the same
        // instance must not click the agitator again, and the interacted flag records it.
        tick(concat(HOPPERS_FULL, "inventory 30011 1", "player 1394 9320 animating", "graphic 2954"));
        Host.tick(plugin);
        assertEquals(1, Collections.frequency(World.actions, "object 55390 -> 0"));
        assertTrue(SquireMixology.interacted);
    }

    @Test
    void potionsAreHandedInAndTheOrdersResetOnceNoneAreLeft() throws Exception {
        // Standing next to the belt at 1390 9322 with finished 30021 held, the belt is used.
        assertTrue(tick("player 1391 9322", "inventory 30021 1").contains("object 54917 -> 0"));

        // Non-default counts, sprites, names and a pause, so the reset after a tick with nothing
        // held is visible.
        SquireMixology.firstCount = SquireMixology.secondCount = SquireMixology.thirdCount = 2;
        SquireMixology.firstSpriteId = SquireMixology.secondSpriteId = SquireMixology.thirdSpriteId = 5672;
        SquireMixology.orderSpriteIds.set(0, 5672);
        SquireMixology.orderNames.set(0, "Mixalot");
        SquireMixology.paused = true;
        tick("player 1391 9322");
        assertEquals(List.of(1, 1, 1), List.of(SquireMixology.firstCount, SquireMixology.secondCount, SquireMixology.thirdCount));
        assertEquals(List.of(-1, -1, -1), List.of(SquireMixology.firstSpriteId, SquireMixology.secondSpriteId, SquireMixology.thirdSpriteId));
        assertEquals(List.of(-1, -1, -1), SquireMixology.orderSpriteIds);
        assertEquals(Arrays.asList(null, null, null), SquireMixology.orderNames);
        assertEquals(-1, SquireMixology.currentStep);
        assertFalse(SquireMixology.paused);
    }

    @Test
    void multiOrderHandInWaitsUntilEveryOrderIsHeldInItsCount() throws Exception {
        // Multi order with two Mammoth-might mix and one Alco-augmentator held; Liplack liquor is
        // missing, so nothing is handed in.
        String[] world = {"config potionStrategy MULTI_ORDER", "inventory 30021 2", "inventory 30024 1"};
        SquireMixology.firstOrder = "Mammoth-might mix";
        SquireMixology.secondOrder = "Alco-augmentator";
        SquireMixology.thirdOrder = "Liplack liquor";
        SquireMixology.firstCount = 2;
        SquireMixology.secondCount = SquireMixology.thirdCount = 1;
        assertFalse(tick(world).contains("object 54917 -> 0"));
        // With 30027 also held every order is met and the belt is used.
        assertTrue(tick(concat(world, "inventory 30027 1")).contains("object 54917 -> 0"));
        SquireMixology.firstCount = 1;
        // Held counts must equal the order counts: two Mammoth-might mix against a count of one is
        // refused.
        assertFalse(tick(concat(world, "inventory 30027 1")).contains("object 54917 -> 0"));
    }

    @Test
    void overlayOutlinesTheTileOfAnOutlinedNpc() throws Exception {
        // the first NPC is off the canvas, which does not stop the next one being outlined
        tick("npc 13015 1394 9340", "npc 13020 1395 9321");
        BufferedImage image = Host.draw();
        // one tile north-east of the player, who stands at the centre of the 512 px canvas
        assertEquals(0x00FF00, image.getRGB(272, 224) & 0xFFFFFF);
        assertEquals(0x00FF00, image.getRGB(290, 208) & 0xFFFFFF);
    }

    @Test
    void infoBoxShowsEachPointsGainAgainstItsOwnStartValue() throws Exception {
        // Start values are static and zeroed so this tick records 100, 200 and 300 as the starts.
        MixologyInfoBox.startVarp4416 = MixologyInfoBox.startVarp4415 = MixologyInfoBox.startVarp4414 = 0;
        tick("varp 4414 100", "varp 4415 200", "varp 4416 300");
        World.varps.put(4414, 110);
        World.varps.put(4415, 220);
        World.varps.put(4416, 330);
        Host.draw();
        // Gains of 10, 20 and 30 are shown, varp 4416's first, in the drawn text.
        assertTrue(World.texts.stream().anyMatch(text -> text.matches("30\\D*20\\D*10")), World.texts.toString());
        // no time elapsed yet: no rate, as hourlyRate gives
        assertEquals(0, MixologyInfoBox.roundedRate(5, 0));
    }
}

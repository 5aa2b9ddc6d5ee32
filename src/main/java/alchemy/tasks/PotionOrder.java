/*
 * Lists the potions that orders can ask for, with the name matched against the order text, two
 * item ids, three component codes, a priority and a paste type. As the tests use them, id is the
 * potion taken from the mixing vessel and altId the finished potion handed in.
 */
package alchemy.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

// Components: Mox 1, Aga 2, Lye 3; type is the paste the potion uses most.
@Getter
@AllArgsConstructor
public enum PotionOrder {
    MAMMOTH_MIGHT_MIX("Mammoth-might mix", 30011, 30021, 1, 1, 1, 1, "Mox"),
    MYSTIC_MANA_AMALGAM("Mystic mana amalgam", 30012, 30022, 1, 1, 2, 4, "Mox"),
    MARLEYS_MOONLIGHT("Marley's moonlight", 30013, 30023, 1, 1, 3, 5, "Mox"),
    ALCO_AUGMENTATOR("Alco-augmentator", 30014, 30024, 2, 2, 2, 2, "Aga"),
    AQUALUX_AMALGAM("Aqualux amalgam", 30015, 30025, 2, 3, 2, 7, "Aga"),
    AZURE_AURA_MIX("Azure aura mix", 30016, 30026, 2, 2, 1, 6, "Aga"),
    LIPLACK_LIQUOR("Liplack liquor", 30017, 30027, 3, 3, 3, 3, "Lye"),
    ANTI_LEECH_LOTION("Anti-leech lotion", 30018, 30028, 2, 3, 3, 9, "Lye"),
    MEGALITE_LIQUID("Megalite liquid", 30019, 30029, 1, 3, 3, 8, "Lye"),
    MIXALOT("Mixalot", 30020, 30030, 1, 2, 3, 10, "Mox");

    private final String name;
    private final int id;
    private final int altId;
    /**
     * The three codes are matched against the vessel's three slot values: Mixalot's 1, 2, 3 counts
     * as mixed once those slots hold 1, 2 and 3.
     */
    private final int firstComponent;
    private final int secondComponent;
    private final int thirdComponent;
    /**
     * Higher wins when choosing among orders: Mixalot at 10 beats Azure aura mix at 6 and
     * Mammoth-might mix at 1.
     */
    private final int priority;
    private final String type;
}

/*
 * Herbs that the settings can name for making paste, each with a display name and an item id; in
 * paste mode the chosen herb's id is the one withdrawn from the bank (Tarromin, 253, in the
 * tests).
 */
package alchemy.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum PasteHerb {
    GUAM_LEAF("Guam leaf", 249),
    MARRENTILL("Marrentill", 251),
    TARROMIN("Tarromin", 253),
    HARRALANDER("Harralander", 255),
    RANARR_WEED("Ranarr weed", 257),
    TOADFLAX("Toadflax", 2998),
    IRIT_LEAF("Irit leaf", 259),
    AVANTOE("Avantoe", 261),
    KWUARM("Kwuarm", 263),
    SNAPDRAGON("Snapdragon", 3000),
    CADANTINE("Cadantine", 265),
    LANTADYME("Lantadyme", 2481),
    DWARF_WEED("Dwarf weed", 267),
    TORSTOL("Torstol", 269);

    private final String name;
    private final int id;
}

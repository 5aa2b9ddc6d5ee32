// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

@AllArgsConstructor
public class Player {
    @Getter
    private final WorldPoint worldLocation;
    @Getter
    private final boolean animating;
    private final boolean moving;

    public boolean isIdle() {
        return !animating && !moving;
    }
}

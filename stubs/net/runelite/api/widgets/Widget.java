// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.api.widgets;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Widget {
    private final String text;
    private final int spriteId;
    private final Map<Integer, Widget> children = new HashMap<>();

    public Widget getChild(int index) {
        return children.get(index);
    }
}

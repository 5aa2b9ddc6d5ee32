package alchemy.tasks;

import static alchemy.tasks.PluginMode.MINIGAME;
import static alchemy.tasks.PotionStrategy.MULTI_ORDER;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mixology.SquireMixology;
import gg.normetro.mixology.SquireMixologyConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import lombok.AllArgsConstructor;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@TaskDesc(name = "Retort task")
@AllArgsConstructor(onConstructor = @__(@Inject))
public class RetortTask extends Task {
    private final SquireMixologyConfig config;

    final int spriteId = (0x3FBD ^ 0x2995);
    static private String[] strings;
    static private int[] constants;

    static {
        RetortTask.initConstants();
        RetortTask.initStrings();
    }

    public boolean run() {
        if (!MixologyUtil.isInArea()) return RetortTask.constants[1] != 0;
        int[] ids = new int[RetortTask.constants[2]];
        ids[RetortTask.constants[1]] = RetortTask.constants[3];
        TileObject retort = TileObjects.getNearest(ids);
        if (!isObjectReady(retort)) return RetortTask.constants[1] != 0;
        if (config.pluginMode() != MINIGAME) return RetortTask.constants[1] != 0;
        if (config.potionStrategy() != MULTI_ORDER) {
            if (SquireMixology.firstSpriteId != spriteId) return RetortTask.constants[1] != 0;
        }
        if (config.potionStrategy() == MULTI_ORDER) {
            if (!isObjectReady(retort)) return RetortTask.constants[1] != 0;
            MixologyUtil.mixAvailableIngredients();
            if (SquireMixology.currentStep != spriteId) return RetortTask.constants[1] != 0;
        }
        SquireMixology.status = strings[RetortTask.constants[1]];
        int[] nearestIds = new int[RetortTask.constants[2]];
        nearestIds[RetortTask.constants[1]] = RetortTask.constants[3];
        TileObjects.getNearest(nearestIds).interact(RetortTask.constants[1]);
        return RetortTask.constants[1] != 0;
    }

    private boolean isObjectReady(TileObject object) {
        int inRange = object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= RetortTask.constants[2] ? RetortTask.constants[2] : RetortTask.constants[1];
        int animating = Players.getLocal().isAnimating() ? 1 : 0;
        if (inRange != 0 && animating != 0) return RetortTask.constants[2] != 0;
        if (0 < Vars.getBit(RetortTask.constants[4])) return RetortTask.constants[2] != 0;
        if (!MixologyUtil.hasAnyFirstIngredient()) return RetortTask.constants[1] != 0;
        return RetortTask.constants[2] != 0;
    }

    // Base64-decodes the input and XORs it with the repeated key.
    private static String decrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = RetortTask.constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = RetortTask.constants[1];
        while (index < length) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ""
                    .length();
            keyIndex++;
            index++;
            ""
                    .length();
            if ("  ".length() > (0x87 ^ 0x9B ^ (0x68 ^ 0x45))) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static void initStrings() {
        strings = new String[RetortTask.constants[2]];
        strings[RetortTask.constants[1]] = RetortTask.decrypt("", "");
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x3FBD ^ 0x2995);
        constants[1] = 0;
        constants[2] = " ".length();
        constants[3] = 0xD85D;
        constants[4] = 0x2C3F;
    }
}

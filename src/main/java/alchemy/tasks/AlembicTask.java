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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@TaskDesc(name = "Handle alembic")
public class AlembicTask extends Task {
    private final SquireMixologyConfig config;

    int spriteId = (0x5E39 ^ 0x4810);
    static private int[] constants;
    static private String[] strings;

    static {
        AlembicTask.initConstants();
        AlembicTask.initStrings();
    }

    @Inject
    public AlembicTask(SquireMixologyConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (!MixologyUtil.isInArea()) return constants[1] != 0;
        if (config.pluginMode() != MINIGAME) return constants[1] != 0;
        if (!MixologyUtil.interactNearestObject(constants[2], constants[3], constants[4])) return constants[1] != 0;
        if (!Players.getLocal().isIdle()) return constants[1] != 0;
        if (config.potionStrategy() == MULTI_ORDER) {
            if (!MixologyUtil.hasAnyFirstIngredient() && Vars.getBit(constants[3]) < constants[5]) return constants[1] != 0;
            MixologyUtil.mixAvailableIngredients();
            if (SquireMixology.currentStep != spriteId) return constants[1] != 0;
        }
        if (config.potionStrategy() != MULTI_ORDER) {
            if (SquireMixology.firstSpriteId != spriteId) return constants[1] != 0;
        }
        SquireMixology.status = strings[constants[1]];
        int[] ids = new int[constants[5]];
        ids[constants[1]] = constants[4];
        TileObjects.getNearest(ids).interact(constants[1]);
        return constants[1] != 0;
    }

    // Base64-decodes the input and XORs it with the repeated key.
    private static String decrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = constants[1];
        while (index < length) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ""
                    .length();
            keyIndex++;
            index++;
            ""
                    .length();
            if (-(0x82 ^ 0x87) >= 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x5E39 ^ 0x4810);
        constants[1] = 0;
        constants[2] = 0x0B8B;
        constants[3] = 0x2C40;
        constants[4] = 0xD85F;
        constants[5] = " ".length();
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[1]] = decrypt("", "");
    }
}

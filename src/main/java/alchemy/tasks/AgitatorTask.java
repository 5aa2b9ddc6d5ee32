package alchemy.tasks;

import static alchemy.tasks.PluginMode.MINIGAME;
import static alchemy.tasks.PotionStrategy.MULTI_ORDER;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mixology.SquireMixology;
import gg.normetro.mixology.SquireMixologyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.AllArgsConstructor;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@TaskDesc(name = "Agitator task")
@AllArgsConstructor(onConstructor = @__(@Inject))
public class AgitatorTask extends Task {
    private final SquireMixologyConfig config;

    final int spriteId = (0x763A ^ 0x6010);
    static private int[] constants;
    static private String[] strings;

    static {
        initConstants();
        initStrings();
    }

    public boolean run() {
        if (!MixologyUtil.isInArea()) return constants[1] != 0;
        if (config.pluginMode() != MINIGAME) return constants[1] != 0;
        if (!MixologyUtil.interactNearestObject(constants[2], constants[3], constants[4])) return constants[1] != 0;
        if (!Players.getLocal().isIdle()) return constants[1] != 0;
        if (config
                .potionStrategy() == MULTI_ORDER) {
            if (!MixologyUtil.hasAnyFirstIngredient() && Vars.getBit(constants[3]) < constants[5]) return constants[1] != 0;
            MixologyUtil.mixAvailableIngredients();
            if (SquireMixology.currentStep != spriteId) return constants[1] != 0;
        }
        if (config
                .potionStrategy() != MULTI_ORDER) {
            if (SquireMixology.firstSpriteId != spriteId) return constants[1] != 0;
        }
        SquireMixology.status = strings[constants[1]];
        int[] ids = new int[constants[5]];
        ids[constants[1]] = constants[4];
        TileObjects.getNearest(ids).interact(constants[1]);
        return constants[1] != 0;
    }

    // DES-decrypts the Base64 input with a key taken from the digest of the given key.
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = (0x763A ^ 0x6010);
        constants[1] = 0;
        constants[2] = 0x0B8A;
        constants[3] = 0x2C41;
        constants[4] = 0xD85E;
        constants[5] = " ".length();
        constants[6] = 8;
        constants[7] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[1]] = decrypt("", "");
    }
}

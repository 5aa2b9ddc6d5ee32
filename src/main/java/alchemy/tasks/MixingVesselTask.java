package alchemy.tasks;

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

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@TaskDesc(name = "Mixing vessel")
public class MixingVesselTask extends Task {

    private final SquireMixologyConfig config;

    private static int[] constants;
    private static String[] strings;

    public boolean run() {
        if (isFalse(MixologyUtil.isInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (notEqual(this.config.pluginMode(), PluginMode.MINIGAME)) {
            return constants[0] != 0;
        }
        if (isFalse(SquireMixology.skipVessel ? 1 : 0) && isTrue(MixologyUtil.hasAnyFirstIngredient() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isTrue(SquireMixology.skipVessel ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isSame(this.config.potionStrategy(), PotionStrategy.SINGLE_ORDER) && isTrue(MixologyUtil.hasAllFirstWithoutSecond() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isLess(Vars.getBit(constants[1]), constants[2])) {
            return constants[0] != 0;
        }
        SquireMixology.status = strings[constants[0]];
        int[] ids = new int[constants[2]];
        ids[constants[0]] = constants[3];
        TileObjects.getNearest(ids).interact(constants[0]);
        return constants[0] != 0;
    }

    @Inject
    public MixingVesselTask(SquireMixologyConfig config) {
        this.config = config;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean notEqual(Object o, Object o2) {
        return o != o2;
    }

    // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the password digest
    private static String decryptDes(String encrypted, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), MixingVesselTask.constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(MixingVesselTask.constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static void initConstants() {
        constants = new int[6];
        MixingVesselTask.constants[0] = (0x7B ^ 0x47) & ~(0x61 ^ 0x5D);
        MixingVesselTask.constants[1] = -(0xF7 ^ 0xC6) & (~0x200 & 0x2E7B);
        MixingVesselTask.constants[2] = 1 ^ 0;
        MixingVesselTask.constants[3] = ~0x2514 & 0xFD77;
        MixingVesselTask.constants[4] = 0xCC ^ 0xC4;
        MixingVesselTask.constants[5] = "  ".length();
    }

    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    static {
        MixingVesselTask.initConstants();
        MixingVesselTask.initStrings();
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        MixingVesselTask.strings[MixingVesselTask.constants[0]] = MixingVesselTask.decryptDes("", "");
    }
}

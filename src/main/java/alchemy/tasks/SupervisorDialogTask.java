package alchemy.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "talk to supervisor"
)
public class SupervisorDialogTask extends Task {
    private static String[] dialogStrings;
    private static int[] intConstants;
    static {
        initIntConstants();
        initDialogStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = -(~0x1A40 & 0X5B66) & (~0x290 & 0X6FFD);
        intConstants[1] = " ".length();
        intConstants[2] = (0xE8 ^ 0xA3) & ~(0xC3 ^ 0x88);
        intConstants[3] = "  ".length();
        intConstants[4] = 0x8D ^ 0x85;
    }
    // Base64-decodes the input and decrypts it with a DES key derived from the hashed key string.
    private static String decryptDes(String encrypted, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(keyString.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public boolean run() {
        if (isAtLeast(Vars.getBit(intConstants[0]), intConstants[1])) return intConstants[2] != 0;
        if (isZero(MixologyUtil.isInArea() ? 1 : 0)) return intConstants[2] != 0;
        if (isZero(Dialog.isOpen() ? 1 : 0)) {
            NPC supervisor = NPCs.getNearest(new String[]{dialogStrings[intConstants[2]]});
            if (supervisor != null) supervisor.interact(dialogStrings[intConstants[1]]);
            return intConstants[2] != 0;
        }
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) Dialog.continueSpace();
        return intConstants[2] != 0;
    }
    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        int keyIndex = intConstants[2];

        for (char encryptedChar : encrypted.toCharArray()) {
            decrypted.append((char)(encryptedChar ^ key.toCharArray()[keyIndex % key.length()]));
            keyIndex++;
        }

        return decrypted.toString();
    }
    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static void initDialogStrings() {
        dialogStrings = new String[intConstants[3]];
        dialogStrings[intConstants[2]] = decryptDes("", "");
        dialogStrings[intConstants[1]] = xorDecode("", "");
    }
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
}

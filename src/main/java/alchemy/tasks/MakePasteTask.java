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
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Make paste task")
public class MakePasteTask extends Task {

    private static int[] constants;
    private static String[] strings;
    private final SquireMixologyConfig config;

    // Decodes a Base64 string and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] cs;
        for (int i = (cs = encoded.toCharArray()).length, j = constants[0]; j < i; ++j) {
            result.append((char) (cs[j] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (-(0x2C ^ 0x51 ^ (0x20 ^ 0x59)) > 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    public boolean run() {
        if (isFalse(MixologyUtil.isInArea() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isLess(Vars.getBit(constants[1]), constants[2])) {
            return constants[0] != 0;
        }
        if (notEqual(this.config.pluginMode(), PluginMode.CREATE_PASTE) && isFalse(SquireMixology.pasteNeeded ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isSame(this.config.pluginMode(), PluginMode.CREATE_PASTE) && isFalse(this.handleHerb(this.config.herbPaste().getId()) ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isSame(this.config.pluginMode(), PluginMode.MINIGAME)) {
            if (isTrue(SquireMixology.pasteNeeded ? 1 : 0)) {
                if (isTrue(SquireMixology.neededPaste.equalsIgnoreCase(strings[constants[0]]) ? 1 : 0)) {
                    String[] names = new String[constants[2]];
                    names[constants[0]] = strings[constants[2]];
                    if (isTrue(Inventory.contains(names) ? 1 : 0)) {
                        String[] pasteNames = new String[constants[2]];
                        pasteNames[constants[0]] = strings[constants[3]];
                        if (isAtLeast(Inventory.getFirst(pasteNames).getQuantity(), this.config.stopAt3000())
                                && isFalse(this.hasHerbInInventory() ? 1 : 0)) {
                            SquireMixology.pasteNeeded = constants[0] != 0;
                            return constants[0] != 0;
                        }
                    }
                    if (isFalse(this.handleHerb(this.config.agaHerb().getId()) ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }
                if (isTrue(SquireMixology.neededPaste.equalsIgnoreCase(strings[constants[4]]) ? 1 : 0)) {
                    String[] names = new String[constants[2]];
                    names[constants[0]] = strings[constants[5]];
                    if (isTrue(Inventory.contains(names) ? 1 : 0)) {
                        String[] pasteNames = new String[constants[2]];
                        pasteNames[constants[0]] = strings[constants[6]];
                        if (isAtLeast(Inventory.getFirst(pasteNames).getQuantity(), this.config.stopAt3000())
                                && isFalse(this.hasHerbInInventory() ? 1 : 0)) {
                            SquireMixology.pasteNeeded = constants[0] != 0;
                            return constants[0] != 0;
                        }
                    }
                    if (isFalse(this.handleHerb(this.config.lyeHerb().getId()) ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }
                if (isTrue(SquireMixology.neededPaste.equalsIgnoreCase(strings[constants[7]]) ? 1 : 0)) {
                    String[] names = new String[constants[2]];
                    names[constants[0]] = strings[constants[8]];
                    if (isTrue(Inventory.contains(names) ? 1 : 0)) {
                        String[] pasteNames = new String[constants[2]];
                        pasteNames[constants[0]] = strings[constants[9]];
                        if (isAtLeast(Inventory.getFirst(pasteNames).getQuantity(), this.config.stopAt3000())
                                && isFalse(this.hasHerbInInventory() ? 1 : 0)) {
                            SquireMixology.pasteNeeded = constants[0] != 0;
                            return constants[0] != 0;
                        }
                    }
                    if (isFalse(this.handleHerb(this.config.moxHerb().getId()) ? 1 : 0)) {
                        return constants[0] != 0;
                    }
                }
            }
        }
        return constants[0] != 0;
    }

    @Inject
    public MakePasteTask(SquireMixologyConfig config) {
        this.config = config;
    }

    // Fetches the herb from the bank or processes it; returns false when an action was taken
    private boolean handleHerb(int itemId) {
        int[] ids = new int[constants[2]];
        ids[constants[0]] = itemId;
        if (isFalse(Inventory.contains(ids) ? 1 : 0)) {
            if (isFalse(Bank.isOpen() ? 1 : 0)) {
                SquireMixology.status = strings[constants[10]];
                String[] names = new String[constants[2]];
                names[constants[0]] = strings[constants[11]];
                TileObjects.getNearest(names).interact(strings[constants[12]]);
                return constants[0] != 0;
            }
            if (isTrue(Bank.isOpen() ? 1 : 0)) {
                SquireMixology.status = "" + itemId;
                String[] keptNames = new String[constants[4]];
                keptNames[constants[0]] = strings[constants[13]];
                keptNames[constants[2]] = strings[constants[14]];
                keptNames[constants[3]] = strings[constants[15]];
                Bank.depositAllExcept(keptNames);
                if (isFalse(Bank.contains(ids) ? 1 : 0)) {
                    SquireMixology.pasteNeeded = constants[0] != 0;
                    return constants[0] != 0;
                } else {
                    if (isTrue(Bank.contains(ids) ? 1 : 0)) {
                        Bank.withdrawAll(itemId, Bank.WithdrawMode.ITEM);
                    }
                }
                if (isFalse(Bank.contains(ids) ? 1 : 0)) {
                    SquireMixology.status = strings[constants[16]];
                    System.out.println("" + itemId);
                    return constants[0] != 0;
                } else {
                    Bank.withdrawAll(itemId, Bank.WithdrawMode.ITEM);
                }
                return constants[0] != 0;
            }
        }
        if (!isTrue(Inventory.contains(ids) ? 1 : 0)) return constants[2] != 0;
        {
            SquireMixology.status = strings[constants[17]];
            String[] names = new String[constants[2]];
            names[constants[0]] = strings[constants[18]];
            TileObjects.getNearest(names).interact(strings[constants[19]]);
            return constants[0] != 0;
        }
    }

    public boolean hasHerbInInventory() {
        PasteHerb[] herbs;
        for (int i = (herbs = PasteHerb.values()).length, j = constants[0]; j < i; ++j) {
            PasteHerb herb = herbs[j];
            String[] names = new String[constants[2]];
            names[constants[0]] = herb.getName();
            if (!isTrue(Inventory.contains(names) ? 1 : 0)) continue;
            System.out.println("" + herb.getName());
            return constants[2] != 0;
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[21];
        MakePasteTask.constants[0] = (0xD0 ^ 0x93) & ~(0xFF ^ 0xBC);
        MakePasteTask.constants[1] = ~0x13B7 & 0x3FFF;
        MakePasteTask.constants[2] = " ".length();
        MakePasteTask.constants[3] = "  ".length();
        MakePasteTask.constants[4] = "   ".length();
        MakePasteTask.constants[5] = 0xAC ^ 0xA8;
        MakePasteTask.constants[6] = 0x18 ^ 0x1D;
        MakePasteTask.constants[7] = 127 + 61 - 141 + 95 ^ 3 + 118 - 58 + 73;
        MakePasteTask.constants[8] = 0x53 ^ 0x54;
        MakePasteTask.constants[9] = 91 + 135 - 86 + 6 ^ 96 + 110 - 179 + 127;
        MakePasteTask.constants[10] = 0x68 ^ 0x61;
        MakePasteTask.constants[11] = 0x57 ^ 0x5D;
        MakePasteTask.constants[12] = 0x90 ^ 0x9B;
        MakePasteTask.constants[13] = 6 + 56 - -116 + 22 ^ 113 + 145 - 69 + 7;
        MakePasteTask.constants[14] = 0xBA ^ 0xB7;
        MakePasteTask.constants[15] = 0x5F ^ 0x51;
        MakePasteTask.constants[16] = 0x92 ^ 0x9D;
        MakePasteTask.constants[17] = 0xE9 ^ 0xB3 ^ (0x2F ^ 0x65);
        MakePasteTask.constants[18] = 83 + 166 - 108 + 46 ^ 23 + 46 - 42 + 143;
        MakePasteTask.constants[19] = 0x38 ^ 0x2A;
        MakePasteTask.constants[20] = 107 + 161 - 104 + 26 ^ 18 + 96 - 69 + 128;
    }

    private static void initStrings() {
        strings = new String[constants[20]];
        strings[constants[0]] = MakePasteTask.decodeXor("", "");
        strings[constants[2]] = MakePasteTask.decodeXor("", "");
        strings[constants[3]] = MakePasteTask.decryptDes("", "");
        strings[constants[4]] = MakePasteTask.decryptHashedKey("", "");
        strings[constants[5]] = MakePasteTask.decodeXor("", "");
        strings[constants[6]] = MakePasteTask.decryptHashedKey("", "");
        strings[constants[7]] = MakePasteTask.decryptHashedKey("", "");
        strings[constants[8]] = MakePasteTask.decryptDes("", "");
        strings[constants[9]] = MakePasteTask.decodeXor("", "");
        strings[constants[10]] = MakePasteTask.decryptHashedKey("", "");
        strings[constants[11]] = MakePasteTask.decodeXor("", "");
        strings[constants[12]] = MakePasteTask.decryptHashedKey("", "");
        strings[constants[13]] = MakePasteTask.decodeXor("", "");
        strings[constants[14]] = MakePasteTask.decodeXor("", "");
        strings[constants[15]] = MakePasteTask.decodeXor("", "");
        strings[constants[16]] = MakePasteTask.decryptDes("", "");
        strings[constants[17]] = MakePasteTask.decryptDes("", "");
        strings[constants[18]] = MakePasteTask.decryptDes("", "");
        strings[constants[19]] = MakePasteTask.decryptDes("", "");
    }

    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    // Decrypts a Base64 string with a key made from the full digest of the password
    private static String decryptHashedKey(String encrypted, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(MakePasteTask.constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isFalse(int n) {
        return n == 0;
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
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), MakePasteTask.constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(MakePasteTask.constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        MakePasteTask.initConstants();
        MakePasteTask.initStrings();
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isAtLeast(int value, int threshold) {
        return value >= threshold;
    }
}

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
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Bank for staminas")
public class BankStaminaTask extends Task {
    private static String[] strings;

    static {
        initStrings();
    }

    private final SquireMixologyConfig config;
    private int bitC;
    private int bitA = 11431;
    private int bitB = 11432;

    @Inject
    public BankStaminaTask(SquireMixologyConfig config) {
        this.bitC = 11433;
        this.config = config;
    }

    private static void initStrings()
    {
        strings = new String[14];
        strings[0] = decryptDes("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptXor("", "");
        strings[6] = decryptWithDigestKey("", "");
        strings[7] = decryptWithDigestKey("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptXor("", "");
        strings[11] = decryptDes("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decryptWithDigestKey("", "");
    }

    public boolean run() {
        if (!MixologyUtil.isInArea()) {
            return false;
        }
        if (!config.useStamina()) {
            return false;
        }
        if (Inventory.contains(new Predicate<Item>() {
            @Override
            public boolean test(Item item) {
                return item.getName().contains(strings[13]);
            }
        })) {
            return false;
        }
        // only when all three varbits have reached 100
        if (Vars.getBit(bitA) >= 100 && Vars.getBit(bitB) >= 100 && Vars.getBit(bitC) >= 100) {
            if (SquireMixology.busy) {
                return false;
            }
            if (SquireMixology.paused) {
                return false;
            }
            if (!Bank.isOpen()) {
                TileObject bankObj = TileObjects.getNearest(strings[0]);
                if (bankObj != null) {
                    SquireMixology.status = strings[1];
                    bankObj.interact(strings[2]);
                    return false;
                } else if (bankObj == null) {
                    SquireMixology.status = strings[3];
                    Movement.setDestination(new WorldPoint(1398, 9313, 0));
                    return false;
                }
            }
            if (Bank.isOpen()) {
                Bank.depositAllExcept(strings[4], strings[5], strings[6]);
                if (!Bank.contains(new Predicate<Item>() {
                    @Override
                    public boolean test(Item item) {
                        return item.getName().contains(strings[12]);
                    }
                })) {
                    SquireMixology.status = strings[7];
                    return false;
                } else if (Bank.contains(new Predicate<Item>() {
                    @Override
                    public boolean test(Item item) {
                        return item.getName().contains(strings[11]);
                    }
                })) {
                    SquireMixology.status = strings[8];
                    Bank.withdraw(new Predicate<Item>() {
                        @Override
                        public boolean test(Item item) {
                            return item.getName().contains(strings[10]);
                        }
                    }, 5, Bank.WithdrawMode.ITEM);
                    SquireMixology.currentPotion = strings[9];
                    SquireMixology.currentStep = -1;
                    SquireMixology.interacted = false;
                    SquireMixology.paused = false;
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decoded);
            return new String(decrypted, StandardCharsets.UTF_8);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encrypted.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(result);
    }
}

package alchemy.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mixology.SquireMixology;
import gg.normetro.mixology.SquireMixologyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Turning in potion task"
)
public class PotionTurnInTask extends Task
{
    private static int[] intConstants;
    private static String[] stringConstants;
    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        int keyIndex = intConstants[0];

        for (char encryptedChar : encrypted.toCharArray()) {
            decrypted.append((char)(encryptedChar ^ key.toCharArray()[keyIndex % key.length()]));
            keyIndex++;
        }

        return decrypted.toString();
    }
    private static String decryptWithKey(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
    private static String decryptDes(String encrypted, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(keyString.getBytes(StandardCharsets.UTF_8)), intConstants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
    private static void initIntConstants() {
        intConstants = new int[25];
        intConstants[0] = (75 + 15 - 29 + 104 ^ 79 + 17 - 68 + 107) & (0x28 ^ 0x21 ^ (0 ^ 0x2B) ^ -" ".length());
        intConstants[1] = 0x48 ^ 0x5C;
        intConstants[2] = " ".length();
        intConstants[3] = ~0x168 & 0XD7ED;
        intConstants[4] = "  ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = -" ".length();
        intConstants[7] = 0x58 ^ 0x5C;
        intConstants[8] = 0xC0 ^ 0xC5;
        intConstants[9] = 0x6D ^ 0x4B ^ (0x8A ^ 0xAA);
        intConstants[10] = 0x2B ^ 0x2C;
        intConstants[11] = 0x6E ^ 0x3F;
        intConstants[12] = 83 + 116 - 194 + 167 ^ 53 + 139 - 74 + 46;
        intConstants[13] = 0xA ^ 0x3;
        intConstants[14] = 0x79 ^ 0x6D ^ (0x67 ^ 0x79);
        intConstants[15] = 0xD ^ 0x4E ^ (0x13 ^ 0x5B);
        intConstants[16] = 0x11 ^ 0x61 ^ (0x7F ^ 0x03);
        intConstants[17] = 72 + 21 - -7 + 47 ^ 22 + 74 - 74 + 136;
        intConstants[18] = 0x2C ^ 0x22;
        intConstants[19] = 145 + 26 - 165 + 194 ^ 125 + 39 - 160 + 133;
        intConstants[20] = 0x49 ^ 0x30 ^ (0x05 ^ 0x73);
        intConstants[21] = 149 + 132 - 181 + 60 ^ 7 + 44 - 43 + 168;
        intConstants[22] = 0xAB ^ 0xBA;
        intConstants[23] = 0xAB ^ 0xC0 ^ (0xED ^ 0x94);
        intConstants[24] = 152 + 125 - 205 + 105 ^ 42 + 28 - -72 + 20;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    static {
        initIntConstants();
        initStrings();
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[24]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptWithKey("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
        stringConstants[intConstants[7]] = decryptWithKey("", "");
        stringConstants[intConstants[8]] = xorDecode("", "");
        stringConstants[intConstants[9]] = decryptWithKey("", "");
        stringConstants[intConstants[10]] = xorDecode("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = xorDecode("", "");
        stringConstants[intConstants[14]] = xorDecode("", "");
        stringConstants[intConstants[15]] = xorDecode("", "");
        stringConstants[intConstants[16]] = xorDecode("", "");
        stringConstants[intConstants[17]] = decryptDes("", "");
        stringConstants[intConstants[18]] = decryptWithKey("", "");
        stringConstants[intConstants[20]] = decryptWithKey("", "");
        stringConstants[intConstants[21]] = xorDecode("", "");
        stringConstants[intConstants[22]] = decryptWithKey("", "");
        stringConstants[intConstants[23]] = xorDecode("", "");
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    @Override
    public boolean run()
    {
        if (isZero(MixologyUtil.isInArea() ? 1 : 0)) return intConstants[0] != 0;
        if (isNotSame(config.pluginMode(), PluginMode.MINIGAME)) return intConstants[0] != 0;
        if (isAtLeast(Movement.getRunEnergy(), intConstants[1]) && isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
            return intConstants[0] != 0;
        }
        TileObject conveyorBelt = TileObjects.getNearest(new int[]{intConstants[3]});
        if (isNotNull(conveyorBelt) && isNonZero(MixologyUtil.hasAnySecondIngredient() ? 1 : 0)) {
            if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(conveyorBelt.getWorldLocation()), intConstants[2])) {
                conveyorBelt.interact(intConstants[0]);
                return intConstants[0] != 0;
            }
        }
        if (isNotNull(conveyorBelt) && isZero(MixologyUtil.hasAllFirstWithoutSecond() ? 1 : 0)) {
            if (isAtMost(Players.getLocal().getWorldLocation().distanceTo(conveyorBelt.getWorldLocation()), intConstants[2])) {
                // Reset the tracked order state
                SquireMixology.firstOrder = stringConstants[intConstants[0]];
                SquireMixology.thirdOrder = stringConstants[intConstants[2]];
                SquireMixology.secondOrder = stringConstants[intConstants[4]];
                SquireMixology.currentPotion = stringConstants[intConstants[5]];
                SquireMixology.currentStep = intConstants[6];
                SquireMixology.interacted = (intConstants[0] != 0);
                SquireMixology.paused = (intConstants[0] != 0);
                SquireMixology.firstCount = intConstants[2];
                SquireMixology.secondCount = intConstants[2];
                SquireMixology.thirdCount = intConstants[2];
                SquireMixology.firstSpriteId = intConstants[6];
                SquireMixology.secondSpriteId = intConstants[6];
                SquireMixology.thirdSpriteId = intConstants[6];
                SquireMixology.orderSpriteIds = new ArrayList<>(Arrays.asList(new Integer[]{intConstants[6], intConstants[6], intConstants[6]}));
                SquireMixology.orderNames = new ArrayList<>(Arrays.asList(new String[]{null, null, null}));
            }
        }
        if (isZero(MixologyUtil.hasAnySecondIngredient() ? 1 : 0)) return intConstants[0] != 0;
        TileObject rack = TileObjects.getNearest(new String[]{stringConstants[intConstants[7]]});
        if (isNotNull(rack)) {
            SquireMixology.status = stringConstants[intConstants[8]];
            rack.interact(stringConstants[intConstants[9]]);
            return intConstants[0] != 0;
        }
        // With multiple orders, only continue once every ordered potion is held in its expected amount
        if (isSame(config.potionStrategy(), PotionStrategy.MULTI_ORDER)) {
            int id1 = MixologyUtil.getAltIdByName(SquireMixology.firstOrder);
            int id2 = MixologyUtil.getAltIdByName(SquireMixology.secondOrder);
            int id3 = MixologyUtil.getAltIdByName(SquireMixology.thirdOrder);
            if (isNonZero(Inventory.contains(new int[]{id1}) ? 1 : 0)) {
                if (isEqual(Inventory.getCount(new int[]{id1}), SquireMixology.firstCount)) {
                    if (isNonZero(Inventory.contains(new int[]{id2}) ? 1 : 0)) {
                        if (isEqual(Inventory.getCount(new int[]{id2}), SquireMixology.secondCount)) {
                            if (isNonZero(Inventory.contains(new int[]{id3}) ? 1 : 0)) {
                                if (!isNotEqual(Inventory.getCount(new int[]{id3}), SquireMixology.thirdCount)) {
                                    if (isNonZero(Inventory.contains(new int[]{id1}) ? 1 : 0)) {
                                        if (isNonZero(Inventory.contains(new int[]{id2}) ? 1 : 0)) {
                                            if (isZero(Inventory.contains(new int[]{id3}) ? 1 : 0)) return intConstants[0] != 0;
                                        } else {
                                            return intConstants[0] != 0;
                                        }
                                    } else {
                                        return intConstants[0] != 0;
                                    }
                                } else {
                                    return intConstants[0] != 0;
                                }
                            } else {
                                return intConstants[0] != 0;
                            }
                        } else {
                            return intConstants[0] != 0;
                        }
                    } else {
                        return intConstants[0] != 0;
                    }
                } else {
                    return intConstants[0] != 0;
                }
            } else {
                return intConstants[0] != 0;
            }
        }
        if (isNonZero(Inventory.contains(new String[]{stringConstants[intConstants[10]]}) ? 1 : 0)) {
            if (isLessThan(Skills.getLevel(Skill.HERBLORE), intConstants[11])) {
                Inventory.getFirst(new String[]{stringConstants[intConstants[12]]}).useOn(Inventory.getFirst(new int[]{MixologyUtil.getAltIdByName(SquireMixology.firstOrder)}));
            }
            if (isAtLeast(Skills.getLevel(Skill.HERBLORE), intConstants[11]) && isNonZero(Inventory.contains(new String[]{stringConstants[intConstants[13]]}) ? 1 : 0)) {
                Inventory.getFirst(new String[]{stringConstants[intConstants[14]]}).useOn(Inventory.getFirst(new int[]{MixologyUtil.getAltIdByName(stringConstants[intConstants[15]])}));
            }
        }
        if (isNonZero(Inventory.contains(new String[]{stringConstants[intConstants[16]]}) ? 1 : 0)) {
            Inventory.getFirst(new String[]{stringConstants[intConstants[17]]}).interact(stringConstants[intConstants[18]]);
        }
        if (isNonZero(config.useStamina() ? 1 : 0) && isLessThan(Movement.getRunEnergy(), intConstants[19])) {
            if (isNonZero(Inventory.contains(item -> item.getName().contains(stringConstants[intConstants[23]])) ? 1 : 0) && isZero(Movement.isStaminaBoosted() ? 1 : 0)) {
                Inventory.getFirst(item -> item.getName().contains(stringConstants[intConstants[22]])).interact(stringConstants[intConstants[20]]);
            }
        }
        SquireMixology.status = stringConstants[intConstants[21]];
        if (isNotNull(conveyorBelt)) conveyorBelt.interact(intConstants[0]);
        return intConstants[0] != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }
    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }
    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private final SquireMixologyConfig config;

    @Inject
    public PotionTurnInTask(final SquireMixologyConfig config) {
        this.config = config;
    }
}

package alchemy.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.mixology.SquireMixology;
import gg.normetro.mixology.SquireMixologyConfig;
import gg.normetro.mixology.overlay.MixologyInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name="Operate levers")
public class MixologyTask extends Task {
    static {
        initConstants();
        initStrings();
    }
	private int firstVarbit = constants[0];
	private int secondVarbit = constants[1];
	private int thirdVarbit = constants[2];
	private final SquireMixologyConfig settings;

	@Inject
	public MixologyTask(SquireMixologyConfig config) {
		settings = config;
	}

	@Override
	public boolean run() {
		if (!MixologyUtil.isInArea()) return constants[3] != constants[3];
		int[] objectIds = new int[constants[4]];
		objectIds[constants[3]] = constants[5];
		TileObject nearest = TileObjects.getNearest(objectIds);
		if (isNotNull(nearest)) {
			if (isNonZero(MixologyUtil.hasAnySecondIngredient() ? constants[4] : constants[3])
					&& isAtMost(Players.getLocal().getWorldLocation().distanceTo(nearest.getWorldLocation()), constants[4])) {
				return constants[3] != constants[3];
			}
		}
		if (isZero(MixologyInfoBox.startVarp4414)) {
			MixologyInfoBox.startVarp4414 = Static.getClient().getVarpValue(constants[6]);
		}
		if (isZero(MixologyInfoBox.startVarp4415)) {
			MixologyInfoBox.startVarp4415 = Static.getClient().getVarpValue(constants[7]);
		}
		if (isZero(MixologyInfoBox.startVarp4416)) {
			MixologyInfoBox.startVarp4416 = Static.getClient().getVarpValue(constants[8]);
		}
		if (notSame(settings.pluginMode(), PluginMode.MINIGAME)) { return constants[3] != constants[3]; }
		if (isSame(settings.potionStrategy(), PotionStrategy.SINGLE_ORDER)) {
			if (isNonZero(MixologyUtil.hasAllFirstWithoutSecond() ? constants[4] : constants[3])) { return constants[3] != constants[3]; }
		}
		if (isSame(settings.potionStrategy(), PotionStrategy.MULTI_ORDER)) {
			if (isNonZero(MixologyUtil.hasAnyFirstIngredient() ? constants[4] : constants[3])) { return constants[3] != constants[3]; }
		}
		if (isNonZero(settings.useStamina() ? constants[4] : constants[3])) {
			if (isZero(Inventory.contains(item -> item.getName()
					.contains(strings[constants[35]])) ? constants[4] : constants[3])) { return constants[3] != constants[3]; }
		}
		if ((isAtLeast(Vars.getBit(firstVarbit), constants[9]) && isAtLeast(Vars.getBit(secondVarbit), constants[9])
				&& (!isLessThan(Vars.getBit(thirdVarbit), constants[9])))
				|| (!isZero(MixologyUtil.hasAllFirstWithoutSecond() ? constants[4] : constants[3]))) {
			if (isNonZero(SquireMixology.busy ? constants[4] : constants[3])) {
				return constants[3] != constants[3];
			}
			if (isNonZero(SquireMixology.paused ? constants[4] : constants[3])) {
				return constants[3] != constants[3];
			}
			if (isNull(Widgets.get(constants[10], constants[11]))) {
				SquireMixology.status = strings[constants[3]];
				Movement.setDestination(new WorldPoint(constants[12], constants[13], constants[3]));
				return constants[3] != constants[3];
			}
			String first = Widgets.get(constants[10], constants[11]).getChild(constants[11]).getText()
					.replaceAll(strings[constants[4]], strings[constants[11]]).trim();
			String second = Widgets.get(constants[10], constants[11]).getChild(constants[14]).getText()
					.replaceAll(strings[constants[15]], strings[constants[14]]).trim();
			String third = Widgets.get(constants[10], constants[11]).getChild(constants[16]).getText()
					.replaceAll(strings[constants[17]], strings[constants[16]]).trim();
			if (isSame(settings.potionStrategy(), PotionStrategy.MULTI_ORDER)) {
				if (isNonZero(MixologyUtil.shouldSkipOrders(first, second, third) ? constants[4] : constants[3])) {
					return constants[3] != constants[3];
				}
				if (!isZero(SquireMixology.firstOrder.equalsIgnoreCase(strings[constants[18]]) ? constants[4] : constants[3])
						|| !isZero(SquireMixology.secondOrder.equalsIgnoreCase(strings[constants[19]]) ? constants[4] : constants[3])
						|| isNonZero(SquireMixology.thirdOrder.equalsIgnoreCase(strings[constants[20]]) ? constants[4] : constants[3])) {
					SquireMixology.firstOrder = first;
					SquireMixology.orderNames.set(constants[3], first);
					SquireMixology.secondOrder = second;
					SquireMixology.orderNames.set(constants[4], second);
					SquireMixology.thirdOrder = third;
					SquireMixology.orderNames.set(constants[11], third);
				}
				if (!notEqualsInt(SquireMixology.firstSpriteId, constants[21])
						|| !notEqualsInt(SquireMixology.secondSpriteId, constants[21])
						|| equalsInt(SquireMixology.thirdSpriteId, constants[21])) {
					SquireMixology.firstSpriteId = Widgets.get(constants[10], constants[11]).getChild(constants[4]).getSpriteId();
					SquireMixology.orderSpriteIds.set(constants[3], SquireMixology.firstSpriteId);
					SquireMixology.secondSpriteId = Widgets.get(constants[10], constants[11]).getChild(constants[15]).getSpriteId();
					SquireMixology.orderSpriteIds.set(constants[4], SquireMixology.secondSpriteId);
					SquireMixology.thirdSpriteId = Widgets.get(constants[10], constants[11]).getChild(constants[17]).getSpriteId();
					SquireMixology.orderSpriteIds.set(constants[11], SquireMixology.thirdSpriteId);
				}
			}
			if (notSame(settings.potionStrategy(), PotionStrategy.MULTI_ORDER)) {
				if (isNonZero(SquireMixology.firstOrder.equalsIgnoreCase(strings[constants[22]]) ? constants[4] : constants[3])
						&& isSame(settings.potionStrategy(), PotionStrategy.SINGLE_ORDER)) {
					PotionOrder potion = MixologyUtil.pickBestOfThree(first, second, third);
					if (isNotNull(potion)) {
						SquireMixology.firstOrder = potion.getName();
					}
				}
				if (equalsInt(SquireMixology.firstSpriteId, constants[21]) && isNotNull(SquireMixology.firstOrder)) {
					SquireMixology.firstSpriteId = MixologyUtil.getSpriteIdForPotion(SquireMixology.firstOrder);
				}
			}
			if (isNotNull(SquireMixology.firstOrder) && !equalsInt(SquireMixology.firstSpriteId, constants[21])) {
				if (isPositive(Vars.getBit(constants[23]))) {
					return constants[3] != constants[3];
				}
				if (isPositive(Vars.getBit(constants[24]))) {
					return constants[3] != constants[3];
				}
				if (isPositive(Vars.getBit(constants[25]))) {
					return constants[3] != constants[3];
				}
				if (isPositive(Vars.getBit(constants[26]))) {
					return constants[3] != constants[3];
				}
				if (isZero(Players.getLocal().isAnimating() ? constants[4] : constants[3])
						&& !isZero(Players.getLocal().isIdle() ? constants[4] : constants[3])) {
					if (isAtLeast(Movement.getRunEnergy(), constants[27]) && isZero(Movement.isRunEnabled() ? constants[4] : constants[3])) {
						Movement.toggleRun();
						return constants[3] != constants[3];
					}
					if (isNonZero(settings.useStamina() ? constants[4] : constants[3])) {
						if (isLessThan(Movement.getRunEnergy(), constants[28]) && isNonZero(Inventory
								.contains(item -> item.getName().contains(strings[constants[34]])) ? constants[4] : constants[3])) {
							if (isZero(Movement.isStaminaBoosted() ? constants[4] : constants[3])) {
								Inventory.getFirst(item -> item.getName().contains(strings[constants[33]])).interact(strings[constants[29]]);
							}
						}
					}
					if (isNonZero(Dialog.isEnterInputOpen() ? constants[4] : constants[3])) {
						Dialog.close();
					}
					if (isNonZero(Inventory.contains(new String[]{strings[constants[30]]}) ? constants[4] : constants[3])) {
						Inventory.getFirst(new String[]{strings[constants[31]]}).interact(strings[constants[32]]);
					}
					if (isSame(settings.potionStrategy(), PotionStrategy.MULTI_ORDER)) {
						if (equalsInt(SquireMixology.firstCount, constants[4]) && equalsInt(SquireMixology.secondCount, constants[4])
								&& equalsInt(SquireMixology.thirdCount, constants[4])) {
							if (isNonZero(first.equalsIgnoreCase(second) ? constants[4] : constants[3])) {
								SquireMixology.firstCount += constants[4];
							}
							if (isNonZero(first.equalsIgnoreCase(third) ? constants[4] : constants[3])) {
								SquireMixology.firstCount += constants[4];
							}
							if (isNonZero(second.equalsIgnoreCase(third) ? constants[4] : constants[3])) {
								SquireMixology.secondCount += constants[4];
							}
							if (isNonZero(second.equalsIgnoreCase(first) ? constants[4] : constants[3])) {
								SquireMixology.secondCount += constants[4];
							}
							if (isNonZero(third.equalsIgnoreCase(first) ? constants[4] : constants[3])) {
								SquireMixology.thirdCount += constants[4];
							}
							if (isNonZero(third.equalsIgnoreCase(second) ? constants[4] : constants[3])) {
								SquireMixology.thirdCount += constants[4];
							}
						}
						System.out.println("" + SquireMixology.firstOrder + "" + SquireMixology.firstCount);
						System.out.println("" + SquireMixology.secondOrder + "" + SquireMixology.secondCount);
						System.out.println("" + SquireMixology.thirdOrder + "" + SquireMixology.thirdCount);
						// Mix the first order whose potion is missing from the inventory or not at its required count
						if (isZero(Inventory.contains(new int[]{MixologyUtil.getAltIdByName(first)}) ? constants[4] : constants[3])
								|| isNonZero(Inventory.contains(new int[]{MixologyUtil.getAltIdByName(first)}) ? constants[4] : constants[3])
								&& notEqualsInt(Inventory.getCount(new int[]{MixologyUtil.getAltIdByName(first)}), SquireMixology.firstCount)) {
							SquireMixology.currentPotion = SquireMixology.firstOrder;
							MixologyUtil.mixPotion(SquireMixology.firstOrder);
							SquireMixology.interacted = constants[3] != constants[3];
							return constants[3] != constants[3];
						} else if (isZero(Inventory.contains(new int[]{MixologyUtil.getAltIdByName(second)}) ? constants[4] : constants[3])
								|| isNonZero(Inventory.contains(new int[]{MixologyUtil.getAltIdByName(second)}) ? constants[4] : constants[3])
								&& notEqualsInt(Inventory.getCount(new int[]{MixologyUtil.getAltIdByName(second)}), SquireMixology.secondCount)) {
							SquireMixology.currentPotion = SquireMixology.secondOrder;
							MixologyUtil.mixPotion(SquireMixology.secondOrder);
							SquireMixology.interacted = constants[3] != constants[3];
							return constants[3] != constants[3];
						} else if (isZero(Inventory.contains(new int[]{MixologyUtil.getAltIdByName(third)}) ? constants[4] : constants[3])
								|| isNonZero(Inventory.contains(new int[]{MixologyUtil.getAltIdByName(third)}) ? constants[4] : constants[3])
								&& notEqualsInt(Inventory.getCount(new int[]{MixologyUtil.getAltIdByName(third)}), SquireMixology.thirdCount)) {
							SquireMixology.currentPotion = SquireMixology.thirdOrder;
							MixologyUtil.mixPotion(SquireMixology.thirdOrder);
							SquireMixology.interacted = constants[3] != constants[3];
							return constants[3] != constants[3];
						}
					}
					if (notSame(settings.potionStrategy(), PotionStrategy.MULTI_ORDER)) {
						MixologyUtil.mixPotion(SquireMixology.firstOrder);
					}
					return constants[3] != constants[3];
				}
				return constants[3] != constants[3];
			}
			return constants[3] != constants[3];
		}
		return constants[3] != constants[3];
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean notEqualsInt(int a, int b) {
		return a != b;
	}

	private static boolean equalsInt(int a, int b) {
		return a == b;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int v) {
		return v != 0;
	}

	private static boolean isPositive(int v) {
		return v > 0;
	}

	private static boolean isAtLeast(int a, int b) {
		return a >= b;
	}

	private static boolean isZero(int v) {
		return v == 0;
	}

	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isSame(Object a, Object b) {
		return a == b;
	}

	private static boolean notSame(Object a, Object b) {
		return a != b;
	}

	private static int[] constants;

	private static void initConstants() {
		constants = new int[37];
		constants[0] = ~0x4150 & 0x6df7;
		constants[1] = -(~0x2ce1 & 0x7cf5) & (~0x344 & 0x7fff);
		constants[2] = ~0x4154 & 0x6dfd;
		constants[3] = (0xe ^ 0x27 ^ (0x57 ^ 0x29)) & (0x50 ^ 0x37 ^ (0x4c ^ 0x7c) ^ -" ".length());
		constants[4] = " ".length();
		constants[5] = ~0x2842 & 0xfec7;
		constants[6] = ~0x40c1 & 0x51ff;
		constants[7] = ~0x2680 & 0x37bf;
		constants[8] = -(~0x1120 & 0x373f) & (~0x48a1 & 0x7fff);
		constants[9] = 176 + 151 - 166 + 74 ^ 65 + 15 - 58 + 121;
		constants[10] = ~0x6488 & 0x67fa;
		constants[11] = "  ".length();
		constants[12] = ~0x7a08 & 0x7f7a;
		constants[13] = ~0x1203 & 0x366f;
		constants[14] = 0x80 ^ 0xbd ^ (0xbb ^ 0x82);
		constants[15] = "   ".length();
		constants[16] = 42 + 143 - 108 + 110 ^ 8 + 157 - 66 + 90;
		constants[17] = 0x71 ^ 0x76 ^ "  ".length();
		constants[18] = 0xb1 ^ 0xb6;
		constants[19] = 114 + 36 - 22 + 5 ^ 84 + 131 - 79 + 5;
		constants[20] = 0x70 ^ 0x79;
		constants[21] = -" ".length();
		constants[22] = 0x5f ^ 0x3d ^ (0x4a ^ 0x22);
		constants[23] = ~0x4320 & 0x6f6b;
		constants[24] = -(~0x234 & 0x53f5) & (~0 & 0x7dff);
		constants[25] = -(~0x83b & 0x1bbf) & (~0x24 & 0x3fe7);
		constants[26] = ~0x519c & 0x7ddd;
		constants[27] = 0x7d ^ 0x69;
		constants[28] = 0x64 ^ 0xe ^ (0x21 ^ 0xa);
		constants[29] = 0x23 ^ 0x15 ^ (7 ^ 0x3a);
		constants[30] = 0xae ^ 0xa2;
		constants[31] = 0x1a ^ 0x17;
		constants[32] = 6 ^ 8;
		constants[33] = 7 + 133 - 58 + 109 ^ 40 + 122 - 122 + 136;
		constants[34] = 0x62 ^ 0x75 ^ (0x2d ^ 0x2a);
		constants[35] = 0xb6 ^ 0xa7;
		constants[36] = 0xaa ^ 0xb8;
	}

	private static String[] strings;

	private static void initStrings() {
		strings = new String[constants[36]];
		strings[constants[3]] = xorDecode("", "");
		strings[constants[4]] = decryptDes("", "");
		strings[constants[11]] = decryptDes("", "");
		strings[constants[15]] = decryptWithDigestKey("", "");
		strings[constants[14]] = decryptDes("", "");
		strings[constants[17]] = xorDecode("", "");
		strings[constants[16]] = decryptWithDigestKey("", "");
		strings[constants[18]] = decryptWithDigestKey("", "");
		strings[constants[19]] = decryptDes("", "");
		strings[constants[20]] = decryptWithDigestKey("", "");
		strings[constants[22]] = decryptWithDigestKey("", "");
		strings[constants[29]] = xorDecode("", "");
		strings[constants[30]] = xorDecode("", "");
		strings[constants[31]] = xorDecode("", "");
		strings[constants[32]] = xorDecode("", "");
		strings[constants[33]] = decryptDes("", "");
		strings[constants[34]] = xorDecode("", "");
		strings[constants[35]] = xorDecode("", "");
	}

	// Base64-decodes and decrypts, keyed by the full digest of the given key string
	private static String decryptWithDigestKey(String b64Cipher, String keyUtf8) {
		try {
			byte[] key = MessageDigest.getInstance("").digest(keyUtf8.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");
			Cipher c = Cipher.getInstance("");
			c.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] plain = c.doFinal(Base64.getDecoder().decode(b64Cipher.getBytes(StandardCharsets.UTF_8)));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes and decrypts with DES, keyed by the first 8 bytes of a digest of the key string
	private static String decryptDes(String b64Cipher, String keyUtf8) {
		try {
			byte[] hash = MessageDigest.getInstance("").digest(keyUtf8.getBytes(StandardCharsets.UTF_8));
			byte[] key8 = Arrays.copyOf(hash, constants[19]);
			SecretKeySpec desKey = new SecretKeySpec(key8, "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(Cipher.DECRYPT_MODE, desKey);
			byte[] plain = c.doFinal(Base64.getDecoder().decode(b64Cipher.getBytes(StandardCharsets.UTF_8)));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes, then XORs each char with the repeating key
	private static String xorDecode(String b64, String key) {
		String masked = new String(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder out = new StringBuilder();
		char[] k = key.toCharArray();
		int idx = constants[3];
		for (char ch : masked.toCharArray()) {
			out.append((char) (ch ^ k[(idx++) % k.length]));
		}
		return out.toString();
	}
}

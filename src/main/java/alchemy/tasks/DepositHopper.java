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

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Deposit hopper")
public class DepositHopper extends Task
{
	private final SquireMixologyConfig config;

	private int varbitA = 0;
	private int varbitB = 0;
	private int varbitC = 0;
	private int itemA = 0;
	private int itemB = 0;
	private int itemC = 0;

	public boolean run()
	{
		// Exempt cases.
		if (!MixologyUtil.isInArea()) return false;
		if (config.pluginMode() != PluginMode.MINIGAME) return false;
		if (Vars.getBit(11339) > 0) return false;

		// All hoppers are full and there is nothing else to do.
		if (Vars.getBit(varbitA) >= 100 &&
				Vars.getBit(varbitB) >= 100 &&
				Vars.getBit(varbitC) >= 100 &&
				!Players.getLocal().isAnimating() &&
				!MixologyUtil.hasAllFirstWithoutSecond() &&
				!MixologyUtil.hasAnyVarBitSet()) return false;

		if (Vars.getBit(varbitA) < 100 ||
				Vars.getBit(varbitB) < 100 ||
				Vars.getBit(varbitC) < 100)
		{
			if (Players.getLocal().isAnimating() &&
					TileObjects.getNearest(decodedStrings[0]).getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) > 5)
			{
				return false;
			}
			if (MixologyUtil.hasAllFirstWithoutSecond() ||
					MixologyUtil.hasAnyVarBitSet())
			{
				return false;
			}
		}

		if (SquireMixology.pasteNeeded) return false;

		// Tank A
		if (Vars.getBit(varbitA) < 100)
		{
			if (!Inventory.contains(decodedStrings[1])) // none in inventory
			{
				if (!Bank.isOpen()) // need to open bank
				{
					TileObject object = TileObjects.getNearest(decodedStrings[2]);

					if (object != null)
					{
						SquireMixology.status = decodedStrings[3];
						object.interact(decodedStrings[4]);
						return false;
					}
					else if (object == null)
					{
						SquireMixology.status = decodedStrings[5];
						// Walk back to the bank area
						Movement.setDestination(new WorldPoint(1398, 9313, 0));
						return false;
					}
				}
				if (Bank.isOpen()) // bank open
				{
					if (!Bank.contains(itemA))
					{
						if (!Inventory.contains(decodedStrings[6]))
						{
							SquireMixology.pasteNeeded = true;
							SquireMixology.neededPaste = decodedStrings[7];

							return false;
						}
					}
					if (Bank.contains(itemA))
					{
						Bank.withdrawAll(itemA, Bank.WithdrawMode.ITEM);
						return false;
					}
				}
			}
			// Deposit into the hopper
			if (Inventory.contains(itemA))
			{
				SquireMixology.status = decodedStrings[8];
				TileObjects.getNearest(decodedStrings[9]).interact(decodedStrings[10]);
				SquireMixology.currentPotion = decodedStrings[11];
				SquireMixology.currentStep = -1;
				SquireMixology.interacted = false;
				SquireMixology.paused = false;

				return false;
			}
		}

		// Tank B
		if (Vars.getBit(varbitB) < 100)
		{
			if (!Inventory.contains(itemB)) // none in inventory
			{
				if (!Bank.isOpen()) // need to open bank
				{
					TileObject object = TileObjects.getNearest(decodedStrings[12]);

					if (object != null)
					{
						SquireMixology.status = decodedStrings[13];
						object.interact(decodedStrings[14]);
						return false;
					}
					else if (object == null)
					{
						SquireMixology.status = decodedStrings[15];
						// Walk back to the bank area
						Movement.setDestination(new WorldPoint(1398, 9313, 0));
						return false;
					}
				}
				if (Bank.isOpen()) // bank open
				{
					if (!Bank.contains(itemB))
					{
						if (!Inventory.contains(itemB))
						{
							SquireMixology.pasteNeeded = true;
							SquireMixology.neededPaste = decodedStrings[16];

							return false;
						}
					}
					if (Bank.contains(itemB))
					{
						Bank.withdrawAll(itemB, Bank.WithdrawMode.ITEM);
						return false;
					}
				}
			}
			// Deposit into the hopper
			if (Inventory.contains(itemB))
			{
				SquireMixology.status = decodedStrings[17];
				TileObjects.getNearest(decodedStrings[18]).interact(decodedStrings[19]);
				SquireMixology.currentPotion = decodedStrings[20];
				SquireMixology.currentStep = -1;
				SquireMixology.interacted = false;
				SquireMixology.paused = false;

				return false;
			}
		}

		// Tank C
		if (Vars.getBit(varbitC) < 100)
		{
			if (!Inventory.contains(itemC)) // none in inventory
			{
				if (!Bank.isOpen()) // need to open bank
				{
					TileObject object = TileObjects.getNearest(decodedStrings[21]);

					if (object != null)
					{
						SquireMixology.status = decodedStrings[22];
						object.interact(decodedStrings[23]);
						return false;
					}
					else if (object == null)
					{
						SquireMixology.status = decodedStrings[24];
						// Walk back to the bank area
						Movement.setDestination(new WorldPoint(1398, 9313, 0));
						return false;
					}
				}
				if (Bank.isOpen()) // bank open
				{
					if (!Bank.contains(itemC))
					{
						if (!Inventory.contains(itemC))
						{
							SquireMixology.pasteNeeded = true;
							SquireMixology.neededPaste = decodedStrings[25];

							return false;
						}
					}
					if (Bank.contains(itemC))
					{
						Bank.withdrawAll(itemC, Bank.WithdrawMode.ITEM);
						return false;
					}
				}
			}
			// Deposit into the hopper
			if (Inventory.contains(itemC))
			{
				SquireMixology.status = decodedStrings[26];
				TileObjects.getNearest(decodedStrings[27]).interact(decodedStrings[28]);
				SquireMixology.currentPotion = decodedStrings[29];
				SquireMixology.currentStep = -1;
				SquireMixology.interacted = false;
				SquireMixology.paused = false;

				return false;
			}
		}

		return false;
	}


	@Inject
	public DepositHopper(SquireMixologyConfig config)
	{
		this.varbitA = 11431;
		this.varbitB = 11432;
		this.varbitC = 11433;
		this.itemA = 30005;
		this.itemB = 30007;
		this.itemC = 30009;
		this.config = config;
	}

	// Constant table used by the string decoders.
	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[42];
		intConstants[0] = 11431;
		intConstants[1] = 11432;
		intConstants[2] = 11433;
		intConstants[3] = 30005;
		intConstants[4] = 30009;
		intConstants[5] = 30007;
		intConstants[6] = 0;
		intConstants[7] = 11339;
		intConstants[8] = 100;
		intConstants[9] = 1;
		intConstants[10] = 5;
		intConstants[11] = 2;
		intConstants[12] = 3;
		intConstants[13] = 4;
		intConstants[14] = 1398;
		intConstants[15] = 9313;
		intConstants[16] = 6;
		intConstants[17] = 7;
		intConstants[18] = 8;
		intConstants[19] = 9;
		intConstants[20] = 10;
		intConstants[21] = 11;
		intConstants[22] = -1;
		intConstants[23] = 12;
		intConstants[24] = 13;
		intConstants[25] = 14;
		intConstants[26] = 15;
		intConstants[27] = 16;
		intConstants[28] = 17;
		intConstants[29] = 18;
		intConstants[30] = 19;
		intConstants[31] = 20;
		intConstants[32] = 21;
		intConstants[33] = 22;
		intConstants[34] = 23;
		intConstants[35] = 24;
		intConstants[36] = 25;
		intConstants[37] = 26;
		intConstants[38] = 27;
		intConstants[39] = 28;
		intConstants[40] = 29;
		intConstants[41] = 30;
	}

	private static String[] decodedStrings;

	static
	{
		initStrings();
	}

	private static void initStrings()
	{
		decodedStrings = new String[30];
		decodedStrings[0] = xorDecode("", "");
		decodedStrings[1] = decryptWithDigestKey("", "");
		decodedStrings[2] = decryptDes("", "");
		decodedStrings[3] = decryptDes("", "");
		decodedStrings[4] = decryptDes("", "");
		decodedStrings[5] = decryptWithDigestKey("", "");
		decodedStrings[6] = decryptWithDigestKey("", "");
		decodedStrings[7] = xorDecode("", "");
		decodedStrings[8] = decryptDes("", "");
		decodedStrings[9] = decryptDes("", "");
		decodedStrings[10] = xorDecode("", "");
		decodedStrings[11] = xorDecode("", "");
		decodedStrings[12] = xorDecode("", "");
		decodedStrings[13] = decryptDes("", "");
		decodedStrings[14] = decryptWithDigestKey("", "");
		decodedStrings[15] = decryptWithDigestKey("", "");
		decodedStrings[16] = xorDecode("", "");
		decodedStrings[17] = decryptDes("", "");
		decodedStrings[18] = decryptWithDigestKey("", "");
		decodedStrings[19] = decryptWithDigestKey("", "");
		decodedStrings[20] = decryptDes("", "");
		decodedStrings[21] = xorDecode("", "");
		decodedStrings[22] = decryptWithDigestKey("", "");
		decodedStrings[23] = decryptDes("", "");
		decodedStrings[24] = decryptDes("", "");
		decodedStrings[25] = xorDecode("", "");
		decodedStrings[26] = xorDecode("", "");
		decodedStrings[27] = decryptDes("", "");
		decodedStrings[28] = xorDecode("", "");
		decodedStrings[29] = decryptDes("", "");
	}

	private static boolean isAtMost(int value, int limit)
	{
		return value <= limit;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static String decryptWithDigestKey(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[11], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder result = new StringBuilder();

		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[6];

		char[] chars = encoded.toCharArray();

		int length = chars.length;

		for (int index = intConstants[6]; isBelow(index, length); ++index)
		{
			char c = chars[index];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(result);
	}

	private static boolean isPositive(int value)
	{
		return value > 0;
	}

	private static boolean isNotSame(Object first, Object second)
	{
		return first != second;
	}

	private static boolean isAtLeast(int value, int limit)
	{
		return value >= limit;
	}

	private static boolean isBelow(int value, int limit)
	{
		return value < limit;
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[18]), "DES");

			Cipher cipher = Cipher.getInstance("DES");

			cipher.init(intConstants[11], keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Settings for the plug-in, read from group squiremixology by key name; an unset key falls back to
 * the default written here.
 */
package gg.normetro.mixology;

import alchemy.tasks.PasteHerb;
import alchemy.tasks.PluginMode;
import alchemy.tasks.PotionStrategy;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiremixology")
public interface SquireMixologyConfig extends Config
{
	@ConfigItem(keyName = "pluginMode", name = "Plugin mode")
	default PluginMode pluginMode()
	{
		// Minigame play is the default; paste mode instead banks and withdraws the herb named by
		// herbPaste.
		return PluginMode.MINIGAME;
	}

	@ConfigItem(keyName = "potionStrategy", name = "Potion strategy")
	default PotionStrategy potionStrategy()
	{
		return PotionStrategy.SINGLE_ORDER;
	}

	@ConfigItem(keyName = "useStamina", name = "Use stamina potions")
	default boolean useStamina()
	{
		return false;
	}

	/**
	 * Used in paste mode, separate from the three per-paste herbs below.
	 */
	@ConfigItem(keyName = "herbPaste", name = "Herb to make paste from")
	default PasteHerb herbPaste()
	{
		return PasteHerb.GUAM_LEAF;
	}

	@ConfigItem(keyName = "stopAt3000", name = "Paste to stop at")
	default int stopAt3000()
	{
		// Default is 3000.
		return 3000;
	}

	/**
	 * Each paste type has its own herb choice: by default guam for mox, irit for aga and ranarr
	 * for lye.
	 */
	@ConfigItem(keyName = "moxHerb", name = "Herb for mox paste")
	default PasteHerb moxHerb()
	{
		return PasteHerb.GUAM_LEAF;
	}

	@ConfigItem(keyName = "agaHerb", name = "Herb for aga paste")
	default PasteHerb agaHerb()
	{
		return PasteHerb.IRIT_LEAF;
	}

	@ConfigItem(keyName = "lyeHerb", name = "Herb for lye paste")
	default PasteHerb lyeHerb()
	{
		return PasteHerb.RANARR_WEED;
	}
}

/*
 * The plug-in entry point: start-up records the start time, adds the overlay and info box, and
 * builds one ordered list of task instances through the injector. On each game tick the tasks are
 * tried in that order, and the first one that acts ends the tick, so an earlier task always takes
 * precedence over a later one. The tasks talk to each other only through the public static fields
 * below, which outlive any one plug-in instance and are reset by the tasks themselves, not here.
 */
package gg.normetro.mixology;

import alchemy.tasks.AgitatorTask;
import alchemy.tasks.AlembicTask;
import alchemy.tasks.BankStaminaTask;
import alchemy.tasks.DepositHopper;
import alchemy.tasks.MakePasteTask;
import alchemy.tasks.MixingVesselTask;
import alchemy.tasks.MixologyOverlay;
import alchemy.tasks.MixologyTask;
import alchemy.tasks.PotionTurnInTask;
import alchemy.tasks.RetortTask;
import alchemy.tasks.SupervisorDialogTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mixology.overlay.MixologyInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Mixology")
public class SquireMixology extends Plugin
{
	// State that the tasks share
	public static String status;
	public static String firstOrder;
	public static String secondOrder;
	public static String thirdOrder;
	/**
	 * One slot per order, null when empty; the hand-in reset puts all three back to null.
	 */
	public static List<String> orderNames = new ArrayList<>(Arrays.asList(new String[]{null, null, null}));
	public static int firstSpriteId = -1;
	public static int secondSpriteId = -1;
	public static int thirdSpriteId = -1;
	/**
	 * -1 marks no sprite; the reset after the last hand-in restores all three to -1.
	 */
	public static List<Integer> orderSpriteIds = new ArrayList<>(Arrays.asList(-1, -1, -1));
	/**
	 * The number of potions each order wants; multi-order hand-in compares held potions with
	 * these, and the reset sets them back to 1.
	 */
	public static int firstCount = 1;
	public static int secondCount = 1;
	public static int thirdCount = 1;
	public static String currentPotion;
	/**
	 * -1 when nothing is being mixed; otherwise it holds the sprite id of the order in progress,
	 * such as 5672 for the first.
	 */
	public static int currentStep = -1;
	/**
	 * Set once the agitator's quick action is done, so a second tick does not repeat it.
	 */
	public static boolean interacted;
	public static boolean paused;
	public static boolean busy;
	public static boolean skipVessel;
	public static boolean pasteNeeded;
	public static String neededPaste;
	public static long startMillis;
	public static int totalCount;

	@Getter
	private Instant started;

	@Getter
	private boolean paintDisabled;

	@Inject
	private Injector injector;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private MixologyOverlay overlay;

	@Inject
	private MixologyInfoBox infoBox;

	private final List<Task> tasks = new ArrayList<>();

	@Provides
	SquireMixologyConfig provideConfig(ConfigManager configManager)
	{
		// The client supplies the config as a proxy that reads stored values, falling back to the
		// interface defaults.
		return configManager.getConfig(SquireMixologyConfig.class);
	}

	@Override
	protected void startUp()
	{
		started = Instant.now();
		startMillis = System.currentTimeMillis();
		overlayManager.add(overlay);
		overlayManager.add(infoBox);
		// Without clearing, a second start-up would append a second copy of every task and each
		// would run twice.
		tasks.clear();
		// Order is priority: the supervisor dialog comes first, and the vessel task precedes the
		// order task, so it acts first when both could.
		for (Class<? extends Task> type : List.of(SupervisorDialogTask.class, PotionTurnInTask.class, RetortTask.class,
				AlembicTask.class, AgitatorTask.class, MixingVesselTask.class, MixologyTask.class, BankStaminaTask.class,
				MakePasteTask.class, DepositHopper.class))
		{
			tasks.add(injector.getInstance(type));
		}
	}

	@Override
	protected void shutDown()
	{
		overlayManager.remove(overlay);
		overlayManager.remove(infoBox);
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		for (Task task : tasks)
		{
			// True means the task acted this tick; the rest wait for the next tick.
			if (task.run())
			{
				return;
			}
		}
	}
}

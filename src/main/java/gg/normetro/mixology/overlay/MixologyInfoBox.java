package gg.normetro.mixology.overlay;

import com.google.inject.Inject;

import gg.normetro.mixology.SquireMixology;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;
import net.unethicalite.client.Static;

public class MixologyInfoBox extends OverlayPanel
{

	public static int startVarp4415;
	public static int startVarp4416;
	public static int startVarp4414;
	private final SquireMixology mixology;
	private final int baseValue = 403886;

	@Inject
	private MixologyInfoBox(SquireMixology mixology)
	{
		this.mixology = mixology;
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	public static String formatNumber(int value)
	{
		return NumberFormat.getNumberInstance(Locale.US).format(value);
	}

	public static String formatCompact(double value)
	{
		if (value >= 1_000_000)
		{
			return String.format(decryptDES("", ""), value / 1000);
		}
		else if (value >= 1000)
		{
			double rounded = value / 1000;
			if (rounded % 1 == 0)
			{
				return String.format(xorDecode("", ""), rounded);
			}
			else
			{
				return String.format(decryptDES("", ""), rounded);
			}
		}
		if (value % 1 == 0)
		{
			return String.format(xorDecode("", ""), value);
		}
		return String.format(xorDecode("", ""), value);
	}

	public static double roundedRate(double value, long elapsedMs)
	{
		if (elapsedMs == 0)
		{
			return 0;
		}
		double rate = (value * 3_600_000d) / elapsedMs;
		return roundTwoDecimals(rate);
	}

	private static double roundTwoDecimals(double value)
	{
		DecimalFormat df = new DecimalFormat(decryptDES("", ""), DecimalFormatSymbols.getInstance(Locale.US));
		return Double.parseDouble(df.format(value));
	}

	private String formatRate(int value)
	{
		return formatCompact(hourlyRate(value));
	}

	public double hourlyRate(int value)
	{
		Duration elapsed = Duration.between(mixology.getStarted(), Instant.now());
		if (!elapsed.isZero())
		{
			return ((double) value * Duration.ofHours(1).toMillis()) / elapsed.toMillis();
		}
		else
		{
			return 0;
		}
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (mixology.isPaintDisabled())
		{
			return null;
		}

		long elapsedMs = System.currentTimeMillis() - SquireMixology.startMillis;
		Duration elapsed = Duration.between(mixology.getStarted(), Instant.now());
		int value = (int) ((SquireMixology.totalCount * 3_600_000d) / elapsedMs);
		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(MixologyInfoBox.decryptDigest("", ""))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(xorDecode("", ""))
				.right(Time.format(elapsed))
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(decryptDES("", ""))
				.right(SquireMixology.status)
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(xorDecode("", ""))
				.right(SquireMixology.currentPotion)
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(xorDecode("", ""))
				.right(SquireMixology.neededPaste)
				.build());
		panelComponent.getChildren().add(LineComponent.builder()
				.left(xorDecode("", ""))
				.right((Static.getClient().getVarpValue(4416) - startVarp4416) + "" +
						(Static.getClient().getVarpValue(4415) - startVarp4415) + "" +
						(Static.getClient().getVarpValue(4414) - startVarp4414))
				.build());
		panelComponent.setPreferredSize(new Dimension(258 + 20, 0));

		return super.render(graphics);
	}

	// Decrypts a Base64 DES ciphertext with a key derived from the digest of the given key
	private static String decryptDES(String input, String key)
	{
		try
		{
			byte[] keyData = MessageDigest.getInstance("")
					.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyData, 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, keySpec);

			byte[] decoded = Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decoded);
			return new String(decrypted, java.nio.charset.StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts a Base64 ciphertext using the full digest of the given key as the secret key
	private static String decryptDigest(String input, String key)
	{
		try
		{
			byte[] keyData = MessageDigest.getInstance("")
					.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyData, "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, keySpec);

			byte[] decoded = Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decoded);
			return new String(decrypted, java.nio.charset.StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes Base64 and XORs each character with the repeating key
	private static String xorDecode(String input, String key)
	{
		byte[] decoded = Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		input = new String(decoded, java.nio.charset.StandardCharsets.UTF_8);

		StringBuilder output = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 16 - 16;

		for (char c : input.toCharArray())
		{
			c ^= keyChars[keyIndex % keyChars.length];
			output.append(c);
			keyIndex++;
		}
		return String.valueOf(output);
	}
}

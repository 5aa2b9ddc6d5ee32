package alchemy.tasks;

import com.google.inject.Inject;

import gg.normetro.mixology.SquireMixology;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class MixologyOverlay extends Overlay {
    private static String[] strings;
    private static final Logger log;

    static {
        initStrings();
        log = LoggerFactory.getLogger(MixologyOverlay.class);
    }

    private final SquireMixology mixology;

    @Inject
    private MixologyOverlay(SquireMixology mixology) {
        this.mixology = mixology;
        setPosition(OverlayPosition.DYNAMIC);
        setLayer(OverlayLayer.ABOVE_SCENE);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
            // outline the tiles of these NPCs
            List<NPC> npcs = NPCs.getAll(13020, 13015, 13012);
            if (!npcs.isEmpty())
            {
            for (int i = 0; i < npcs.size(); i++) {
                NPC npc = npcs.get(i);
                Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), npc.getLocalLocation());
                if (poly == null) {
                        log.debug(strings[0]);
                        continue;
                }
                OverlayUtil.renderPolygon(graphics, poly, Color.GREEN, new BasicStroke(1.0F));
            }
            }
        return null;
    }

    private static void initStrings()
    {
        strings = new String[1];
        strings[0] = decryptDes("", "");
    }

    static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MixologyOverlay)) {
            return false;
        }
        MixologyOverlay other = (MixologyOverlay) o;
        if (!other.canEqual(this)) {
            return false;
        }
        SquireMixology thisMixology = this.getMixology();
        SquireMixology otherMixology = other.getMixology();
        if (thisMixology == null) {
            if (otherMixology != null) {
                return false;
            }
        } else if (!thisMixology.equals(otherMixology)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MixologyOverlay;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        SquireMixology thisMixology = this.getMixology();
        result = result * prime + (thisMixology == null ? 43 : thisMixology.hashCode());
        return result;
    }

    public SquireMixology getMixology() {
        return this.mixology;
    }

    public Plugin getPlugin()
    {
        return getMixology();
    }

    @Override
    public String toString() {
        return "MixologyOverlay(plugin=" + this.getMixology() + ")";
    }
}

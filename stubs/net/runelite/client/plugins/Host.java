// Stand-in for the game client, which no registry serves: the host's part, as the client does it. It loads a
// plug-in in a child injector, posts a game tick to its subscribers, and draws its overlays. main runs the
// example: java ... Host <world file> <image path>
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.mixology.SquireMixology;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class Host {
    /** The host's own services. */
    public static final Injector injector = Guice.createInjector();

    /** Creates the plug-in in a child injector that binds it and installs it as a module, then starts it. */
    public static <T extends Plugin> T load(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        return plugin;
    }

    /** Posts one game tick to the plug-in's subscribers; what one throws is printed, as the event bus does. */
    public static void tick(Plugin plugin) throws ReflectiveOperationException {
        for (Method method : plugin.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0] == GameTick.class) {
                try {
                    method.invoke(plugin, new GameTick());
                } catch (InvocationTargetException e) {
                    System.out.println("error: " + e.getCause());
                }
            }
        }
    }

    /** Draws every overlay that the plug-ins added onto one image of the canvas. */
    public static BufferedImage draw() {
        Client client = Static.getClient();
        BufferedImage image = new BufferedImage(client.getCanvasWidth(), client.getCanvasHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(40, 52, 40));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
            overlay.render(graphics);
        }
        graphics.dispose();
        return image;
    }

    public static void main(String[] args) throws Exception {
        World.load(Files.readAllLines(Path.of(args[0])));
        SquireMixology plugin = load(SquireMixology.class);
        for (int tick = 1; tick <= World.ticks; tick++) {
            System.out.println("tick " + tick);
            tick(plugin);
            World.actions.forEach(System.out::println);
            World.actions.clear();
        }
        ImageIO.write(draw(), "png", new File(args[1]));
    }
}

// Stand-in for the game and its loader, not Minecraft or NeoForge: it loads the mod as the loader
// does, then runs a java.awt window at GUI scale 2 with 20 ticks a second.
package net.minecraft.client.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import com.solberel.clientgames.ClientGames;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Runs the mod without the game: load follows the loader's order, then main feeds ticks, key
 * presses, left clicks and repaints to Minecraft on the Swing event thread.
 */
public final class Main {

    private static final int SCALE = 2;

    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) {
        load(Dist.CLIENT);
        Minecraft minecraft = Minecraft.getInstance();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D graphics = (Graphics2D) g;
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                graphics.scale(SCALE, SCALE);
                GuiGraphics guiGraphics = new GuiGraphics(graphics);
                if (minecraft.screen != null) {
                    // Partial tick is always 0 here, while the game passes the fraction of a tick
                    // elapsed since the last one.
                    minecraft.screen.render(guiGraphics, mouseX, mouseY, 0.0F);
                    return;
                }
                // No world here: a plain backdrop, and which key does what.
                guiGraphics.fillGradient(0, 0, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, 0xFF7BA7E0, 0xFF4E7D3A);
                int y = 12;
                for (KeyMapping mapping : minecraft.keyMappings) {
                    // The cast shows the key as text only for letters and Space, whose codes are
                    // their characters.
                    String text = (char) mapping.getKeyCode() + ": " + Component.translatable(mapping.getName()).getString();
                    guiGraphics.drawString(minecraft.font, Component.literal(text), 12, y, 0xFFFFFF);
                    y += 12;
                }
            }
        };
        panel.setPreferredSize(new Dimension(Minecraft.GUI_WIDTH * SCALE, Minecraft.GUI_HEIGHT * SCALE));
        panel.setFocusable(true);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                minecraft.keyPress(toGlfw(event.getKeyCode()));
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent event) {
                mouseX = event.getX() / SCALE;
                mouseY = event.getY() / SCALE;
            }

            @Override
            public void mousePressed(MouseEvent event) {
                mouseMoved(event);
                if (minecraft.screen != null && event.getButton() == MouseEvent.BUTTON1) {
                    // Only left presses reach the screen, as button 0; releases, drags and scrolls
                    // are not passed on, unlike in the game.
                    minecraft.screen.mouseClicked(mouseX, mouseY, 0);
                }
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);

        JFrame frame = new JFrame("Minecraft stand-in");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        panel.requestFocusInWindow();

        // Swing timers run on the event thread, so ticks, keys and frames never overlap.
        new Timer(50, event -> minecraft.tick()).start();
        new Timer(16, event -> panel.repaint()).start();
    }

    /** The loader's part: the side, the mod bus, the mod, then key mappings and client setup. */
    public static void load(Dist dist) {
        FMLEnvironment.dist = dist;
        IEventBus modBus = BusBuilder.builder().build();
        new ClientGames(modBus, new ModContainer());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /** Letters and Space share their codes; the other keys the mod reads are mapped. */
    private static int toGlfw(int keyCode) {
        return switch (keyCode) {
            case KeyEvent.VK_ESCAPE -> GLFW.GLFW_KEY_ESCAPE;
            case KeyEvent.VK_ENTER -> GLFW.GLFW_KEY_ENTER;
            case KeyEvent.VK_LEFT -> GLFW.GLFW_KEY_LEFT;
            case KeyEvent.VK_RIGHT -> GLFW.GLFW_KEY_RIGHT;
            case KeyEvent.VK_UP -> GLFW.GLFW_KEY_UP;
            case KeyEvent.VK_DOWN -> GLFW.GLFW_KEY_DOWN;
            default -> keyCode;
        };
    }
}

// Stand-in for Minecraft's screen, not the game's: widgets, plain-fill backgrounds, Escape and
// clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Keeps the widgets a subclass adds in init, draws them over a background, closes on Escape and
 * offers left clicks to each widget in turn until one takes it.
 */
public abstract class Screen {

    protected final Component title;
    protected final List<Button> renderables = new ArrayList<>();
    public int width;
    public int height;
    protected Minecraft minecraft;
    protected Font font;
    /** The frame being drawn, which the blurred background darkens. */
    private GuiGraphics frame;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Each opening or resize clears the widgets and lays them out afresh. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        frame = guiGraphics;
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        for (Button widget : renderables) {
            widget.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBlurredBackground(partialTick);
    }

    protected void renderPanorama(GuiGraphics guiGraphics, float partialTick) {
        guiGraphics.fillGradient(0, 0, width, height, 0xFF6F9FD8, 0xFF3D6B3A);
    }

    protected void renderBlurredBackground(float partialTick) {
        if (frame != null) {
            // This stub lays a translucent dark fill using the frame saved by render, with no blur
            // as in the game.
            frame.fill(0, 0, width, height, 0x60101010);
        }
    }

    public void tick() {
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, while the game first checks shouldCloseOnEsc.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button widget : renderables) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }
}

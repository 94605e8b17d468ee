// Stand-in for Minecraft's button, not the game's: bounds, message, state and the press.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Button {

    protected static final CreateNarration DEFAULT_NARRATION = message -> message;

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    private final OnPress onPress;
    private boolean hovered;
    public boolean active = true;
    public boolean visible = true;

    /**
     * The narration argument is dropped here, while Minecraft's button keeps it to build its
     * narration message.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    /** The stand-in draws no tooltips. */
    public void setTooltip(Tooltip tooltip) {
    }

    /** Only the pointer sets hover; nothing takes keyboard focus here. */
    public boolean isHoveredOrFocused() {
        return hovered;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        hovered = isOver(mouseX, mouseY);
        if (visible) {
            renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || !visible || button != 0 || !isOver(mouseX, mouseY)) {
            return false;
        }
        // Minecraft's widget also plays its click sound before pressing; this one only runs
        // onPress.
        onPress.onPress(this);
        return true;
    }

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
        Component createNarrationMessage(Component message);
    }
}

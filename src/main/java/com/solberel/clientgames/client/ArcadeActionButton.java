/*
 * Draws a menu button with its own look in place of the vanilla one: a vertical gradient body, a
 * left stripe in the accent color passed in, light and dark bevel lines, and a two-layer accent
 * glow when it is hovered or focused while active. Inactive buttons use dimmer fixed colors.
 */
package com.solberel.clientgames.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class ArcadeActionButton extends Button {

    private final int accentColor;

    public ArcadeActionButton(int x, int y, int width, int height, Component message, OnPress onPress, int accentColor) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.accentColor = accentColor;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int left = getX();
        int top = getY();
        int right = left + getWidth();
        int bottom = top + getHeight();
        boolean hovered = isHoveredOrFocused();

        // Three states pick the colors: active and hovered, active only, or inactive; the alpha
        // byte of each body color lets whatever is behind show through.
        int topColor = active ? (hovered ? 0xF0354A6F : 0xE0283A58) : 0xC0191D26;
        int bottomColor = active ? (hovered ? 0xF022324D : 0xE01C2840) : 0xC0151820;
        int textColor = active ? (hovered ? 0xFFFFFF : 0xE8EEFF) : 0x7F8592;

        if (hovered && active) {
            int glowOuter = withAlpha(accentColor, 38);
            int glowInner = withAlpha(accentColor, 58);
            // The outer layer reaches 3 px past the edges and the inner one 1 px, so the fainter
            // outer band alone shows in the 2 px ring beyond the inner one.
            guiGraphics.fill(left - 3, top - 3, right + 3, bottom + 3, glowOuter);
            guiGraphics.fill(left - 1, top - 1, right + 1, bottom + 1, glowInner);
        }

        guiGraphics.fillGradient(left, top, right, bottom, topColor, bottomColor);

        // Accent stripe and bevels.
        guiGraphics.fill(left, top, left + 4, bottom, withAlpha(accentColor, 214));
        guiGraphics.fill(left, top, right, top + 1, 0x90FFFFFF);
        guiGraphics.fill(left, bottom - 1, right, bottom, 0x78000000);
        guiGraphics.fill(right - 1, top, right, bottom, 0x70000000);

        // Half the height left over after one font line centers text vertically; for 24 high it
        // starts 7 down.
        guiGraphics.drawCenteredString(
                Minecraft.getInstance().font,
                getMessage(),
                left + getWidth() / 2,
                top + (getHeight() - Minecraft.getInstance().font.lineHeight) / 2,
                textColor
        );
    }

    private static int withAlpha(int color, int alpha) {
        // Replaces the top byte of the color with the given alpha, which should lie in 0 to 255;
        // for example 0xFF61D156 with 214 gives 0xD661D156.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}

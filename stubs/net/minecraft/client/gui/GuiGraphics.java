// Stand-in for Minecraft's GuiGraphics, not the game's renderer: it draws with java.awt in GUI
// pixels on the Graphics2D it is given. Colors are ARGB.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    private final Graphics2D graphics;

    public GuiGraphics(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        graphics.setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** A text color with no alpha byte draws opaque. */
    public int drawString(Font font, Component text, int x, int y, int color) {
        graphics.setColor(new Color((color >>> 24) == 0 ? color | 0xFF000000 : color, true));
        graphics.setFont(font.awtFont);
        // No drop shadow is drawn, unlike the game's drawString, which adds one.
        graphics.drawString(text.getString(), x, y + font.lineHeight - 2);
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }
}

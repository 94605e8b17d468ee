// Stand-in for Minecraft's font, not the game's: a java.awt font 9 GUI pixels high.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

import net.minecraft.network.chat.Component;

public class Font {

    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    public final int lineHeight = 9;
    /**
     * Text widths here differ from the game's font.
     */
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

    public int width(Component text) {
        return (int) Math.ceil(awtFont.getStringBounds(text.getString(), CONTEXT).getWidth());
    }
}

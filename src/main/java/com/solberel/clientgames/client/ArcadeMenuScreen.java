/*
 * Arcade menu: a centered panel with buttons that open the Snake or Tetris screen, a close button,
 * and two cards showing each game's stored high score. init works out the panel geometry from the
 * screen size and keeps it in fields that renderBackground and render then read, so it has to run
 * before drawing. The background animates from the wall clock, and the game is not paused while
 * the menu is open.
 */
package com.solberel.clientgames.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ArcadeMenuScreen extends Screen implements ArcadeScreen {

    private static final int MAX_PANEL_WIDTH = 340;
    private static final int MAX_PANEL_HEIGHT = 236;
    private static final int BUTTON_HEIGHT = 24;
    private static final int BUTTON_GAP = 10;

    private int panelLeft;
    private int panelTop;
    private int panelWidth;
    private int panelHeight;
    private int titleY;
    private int subtitleY;
    private int buttonStartY;
    private int statsTop;

    public ArcadeMenuScreen() {
        super(Component.translatable("screen.clientgames.arcade_menu"));
    }

    @Override
    protected void init() {
        // Margins keep the panel off the screen edges when the window is smaller than the maximum
        // panel; for a 320 wide screen the width becomes min(340, 320 - 28) = 292 and the panel
        // starts at x = 14.
        int horizontalMargin = 14;
        int verticalMargin = 16;
        this.panelWidth = Math.min(MAX_PANEL_WIDTH, this.width - horizontalMargin * 2);
        this.panelHeight = Math.min(MAX_PANEL_HEIGHT, this.height - verticalMargin * 2);
        this.panelLeft = (this.width - this.panelWidth) / 2;
        this.panelTop = (this.height - this.panelHeight) / 2;

        this.titleY = this.panelTop + 14;
        this.subtitleY = this.panelTop + 29;
        this.buttonStartY = this.panelTop + 52;
        // The stats cards sit 110 px below the first button, which is room for three 24 px button
        // rows, two 10 px gaps and an 18 px margin.
        this.statsTop = this.buttonStartY + BUTTON_HEIGHT * 3 + BUTTON_GAP * 2 + 18;

        // Buttons keep at least 18 px clear on each side of the panel, are at most 220 px wide,
        // and are centered on the screen, where the panel is centered too.
        int buttonWidth = Math.min(220, this.panelWidth - 36);
        int buttonX = this.width / 2 - buttonWidth / 2;

        // Each play button swaps in a game screen that keeps this menu as its parent, so leaving
        // the game comes back here.
        addRenderableWidget(createButton(
                buttonX,
                this.buttonStartY,
                buttonWidth,
                Component.translatable("screen.clientgames.play_snake"),
                button -> this.minecraft.setScreen(new SnakeScreen(this)),
                0xFF61D156
        ));

        addRenderableWidget(createButton(
                buttonX,
                this.buttonStartY + BUTTON_HEIGHT + BUTTON_GAP,
                buttonWidth,
                Component.translatable("screen.clientgames.play_tetris"),
                button -> this.minecraft.setScreen(new TetrisScreen(this)),
                0xFF59CBE8
        ));

        // An 18 px square close button, inset 8 px from the panel's top and right edges.
        int closeSize = 18;
        int closeX = this.panelLeft + this.panelWidth - closeSize - 8;
        int closeY = this.panelTop + 8;
        addRenderableWidget(new MenuCloseButton(
                closeX,
                closeY,
                closeSize,
                closeSize,
                button -> this.onClose()
        ));
    }

    private ArcadeActionButton createButton(
            int x,
            int y,
            int width,
            Component text,
            Button.OnPress onPress,
            int accentColor
    ) {
        return new ArcadeActionButton(
                x,
                y,
                width,
                BUTTON_HEIGHT,
                text,
                onPress,
                accentColor
        );
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The panorama is drawn only when no world is loaded; otherwise only the blur goes behind
        // the panel.
        if (this.minecraft != null && this.minecraft.level == null) {
            renderPanorama(guiGraphics, partialTick);
        }
        renderBlurredBackground(partialTick);

        // Time in seconds from the wall clock, which already moves between ticks, so the glow drift
        // and shine move smoothly.
        double time = System.currentTimeMillis() * 0.001;
        // The sine scaled by 10 sways the glow up to 10 px left or right of its resting place, one
        // full cycle about every 5.7 seconds.
        int drift = (int)(Math.sin(time * 1.1) * 10.0);
        int panelRight = this.panelLeft + this.panelWidth;
        int panelBottom = this.panelTop + this.panelHeight;

        // The glow is 18 px wider than the panel on each side and 14 px taller above and below,
        // and is drawn first so the panel covers its middle.
        int glowLeft = this.panelLeft - 18 + drift;
        int glowRight = panelRight + 18 + drift;
        int glowTop = this.panelTop - 14;
        int glowBottom = panelBottom + 14;
        guiGraphics.fill(glowLeft, glowTop, glowRight, glowBottom, 0x1E75CCFF);

        guiGraphics.fillGradient(
                this.panelLeft,
                this.panelTop,
                panelRight,
                panelBottom,
                0xE0222D43,
                0xE0172236
        );
        // Edges: a 2 px highlight along the top and left, and a 2 px shadow along the bottom and
        // right.
        guiGraphics.fill(this.panelLeft, this.panelTop, panelRight, this.panelTop + 2, 0xB07BDAFF);
        guiGraphics.fill(this.panelLeft, panelBottom - 2, panelRight, panelBottom, 0x70000000);
        guiGraphics.fill(this.panelLeft, this.panelTop, this.panelLeft + 2, panelBottom, 0x70FFFFFF);
        guiGraphics.fill(panelRight - 2, this.panelTop, panelRight, panelBottom, 0x70000000);

        // Maps the sine from -1..1 to 0..1 and scales it by the panel width less 26, so the 8 px
        // shine sweeps back and forth and stays at least 18 px from the right edge; for a 340 wide
        // panel it moves between offsets 0 and 314.
        int shineX = this.panelLeft + (int)(((Math.sin(time * 1.7) * 0.5) + 0.5) * (this.panelWidth - 26));
        guiGraphics.fill(shineX, this.panelTop + 4, shineX + 8, this.panelTop + 36, 0x2EFFFFFF);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and the widgets, so the text drawn after it lies on
        // top of the panel.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.titleY, 0xFFFFFF);
        guiGraphics.drawCenteredString(
                this.font,
                Component.translatable("screen.clientgames.choose_game"),
                this.width / 2,
                this.subtitleY,
                0xB4C1D9
        );

        int cardGap = 8;
        // Two equal cards fill the panel with 12 px margins and an 8 px gap; for a 340 wide panel
        // each card is (340 - 24 - 8) / 2 = 154 px.
        int cardWidth = (this.panelWidth - 24 - cardGap) / 2;
        int cardHeight = 34;
        int leftCardX = this.panelLeft + 12;
        int rightCardX = leftCardX + cardWidth + cardGap;
        int cardY = this.statsTop;
        int cardBottom = cardY + cardHeight;

        guiGraphics.fillGradient(leftCardX, cardY, leftCardX + cardWidth, cardBottom, 0xCC1E3328, 0xCC182921);
        guiGraphics.fill(leftCardX, cardY, leftCardX + 2, cardBottom, 0xCC66D15F);
        guiGraphics.fillGradient(rightCardX, cardY, rightCardX + cardWidth, cardBottom, 0xCC1B2F3D, 0xCC162634);
        guiGraphics.fill(rightCardX, cardY, rightCardX + 2, cardBottom, 0xCC59CBE8);

        guiGraphics.drawCenteredString(
                this.font,
                Component.translatable("screen.clientgames.snake_title"),
                leftCardX + cardWidth / 2,
                cardY + 6,
                0xBAEFC0
        );
        // High scores are read every frame, and the first read loads the stats file.
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal(Integer.toString(ArcadeStatsManager.getSnakeHighScore())),
                leftCardX + cardWidth / 2,
                cardY + 18,
                0xFFFFFF
        );
        guiGraphics.drawCenteredString(
                this.font,
                Component.translatable("screen.clientgames.tetris_title"),
                rightCardX + cardWidth / 2,
                cardY + 6,
                0xB8E3F0
        );
        guiGraphics.drawCenteredString(
                this.font,
                Component.literal(Integer.toString(ArcadeStatsManager.getTetrisHighScore())),
                rightCardX + cardWidth / 2,
                cardY + 18,
                0xFFFFFF
        );
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the menu in singleplayer.
        return false;
    }

    /**
     * Small close button labeled "x" with a "Close" tooltip, drawn as a gradient square with a top
     * highlight and bottom shadow that brightens when hovered or focused.
     */
    private static final class MenuCloseButton extends Button {

        private MenuCloseButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.literal("x"), onPress, DEFAULT_NARRATION);
            setTooltip(Tooltip.create(Component.literal("Close")));
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int left = getX();
            int top = getY();
            int right = left + getWidth();
            int bottom = top + getHeight();
            boolean hovered = isHoveredOrFocused();

            guiGraphics.fillGradient(left, top, right, bottom, hovered ? 0xD0475C7E : 0xC0323E56, hovered ? 0xD033425F : 0xC0273347);
            guiGraphics.fill(left, top, right, top + 1, 0x90FFFFFF);
            guiGraphics.fill(left, bottom - 1, right, bottom, 0x70000000);
            int textColor = hovered ? 0xFFFFFFFF : 0xDCE6FA;
            guiGraphics.drawCenteredString(
                    Minecraft.getInstance().font,
                    Component.literal("x"),
                    left + getWidth() / 2,
                    top + (getHeight() - Minecraft.getInstance().font.lineHeight) / 2,
                    textColor
            );
        }
    }
}

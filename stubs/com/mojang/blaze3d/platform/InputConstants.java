// Stand-in for Minecraft's input constants, not the game's.
package com.mojang.blaze3d.platform;

public class InputConstants {

    public enum Type {
        KEYSYM
    }
}

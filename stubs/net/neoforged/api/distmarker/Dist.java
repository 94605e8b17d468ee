// Stand-in for NeoForge's side marker, not NeoForge's.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}

// Stand-in for FML's mod container, not NeoForge's: the mod calls nothing on it.
package net.neoforged.fml;

public class ModContainer {
}

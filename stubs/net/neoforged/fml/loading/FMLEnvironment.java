// Stand-in for FML's environment, not NeoForge's: the loader sets the side.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {

    /**
     * Writable so this loader can set it; NeoForge's field is final.
     */
    public static Dist dist;
}

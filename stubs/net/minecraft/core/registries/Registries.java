// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {
    /**
     * A ResourceLocation here; Minecraft's Registries fields are ResourceKeys.
     */
    public static final ResourceLocation f_256998_ = new ResourceLocation("minecraft", "worldgen/structure_set");

    private Registries() {}
}

/*
 * Declares the common Forge config: a master switch, the minimum distance enforced between
 * approved structure starts, and a spacing threshold at or below which random-spread placements
 * are left alone.
 */
package fallen.structurespacing;

import net.minecraftforge.common.ForgeConfigSpec;

public final class FallenStructureSpacingConfig {
    /**
     * Built once in the static block and registered by the mod constructor; the value handles
     * below are read by the placement hook on every filtered query.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLED;
    /** Minimum distance between structure start chunk centers (blocks). Default 224 ≈ 14 chunks. */
    public static final ForgeConfigSpec.IntValue MIN_SPACING_BLOCKS;
    /** If placement spacing (chunks) is at or below this, skip filtering. */
    public static final ForgeConfigSpec.IntValue EXEMPT_VANILLA_SPACING_CHUNKS_LTE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.comment("Fallen Structure Spacing — reduces cross-mod structure clustering by enforcing a minimum distance between structure start chunks.");
        ENABLED = b.define("enabled", true);
        // StructureOccupancy divides this by 16 and squares it, so 224 becomes a squared
        // chunk-distance limit of 196.
        MIN_SPACING_BLOCKS = b.comment("Minimum Euclidean distance (in blocks) between the start chunk centers of any two structures that pass this filter.",
                        "Default 224 is ~14 chunks (a bit over 200 blocks).")
                .defineInRange("minSpacingBlocks", 224, 16, 4096);
        EXEMPT_VANILLA_SPACING_CHUNKS_LTE = b.comment(
                        "If placement is a RandomSpreadStructurePlacement with spacing <= this (in chunks), do not apply min spacing.",
                        "Vanilla mineshafts/buried treasure use spacing 1; default 1 exempts only those dense grids.")
                .defineInRange("exemptVanillaSpacingChunksLte", 1, 0, 32);
        SPEC = b.build();
    }

    private FallenStructureSpacingConfig() {}
}

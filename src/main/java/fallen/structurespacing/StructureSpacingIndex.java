/*
 * Builds an identity map from each structure set's placement instance to the set's registry id, so
 * the placement hook can tell which placements belong to registered sets. The map is cleared and
 * refilled from a RegistryAccess, then queried per placement. It also resolves the start chunk for
 * a given chunk, delegating to random-spread placements and otherwise returning the chunk
 * unchanged.
 */
package fallen.structurespacing;

import java.util.IdentityHashMap;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maps {@link StructurePlacement} instances back to registry {@link net.minecraft.resources.ResourceLocation} ids
 * so {@link fallen.structurespacing.mixin.StructurePlacementMixin} only filters placements of registered structure sets.
 */
public final class StructureSpacingIndex {
    private static final Logger LOGGER = LogManager.getLogger(StructureSpacingIndex.class);
    /**
     * Keyed by instance identity, so a placement only matches if it is the very object held by a
     * registered set.
     */
    private static final IdentityHashMap<StructurePlacement, ResourceLocation> PLACEMENT_TO_SET =
            new IdentityHashMap<>();

    public static void rebuild(final RegistryAccess access) {
        PLACEMENT_TO_SET.clear();
        Registry<StructureSet> reg = access.m_175515_(Registries.f_256998_);
        reg.m_123024_().forEach((StructureSet set) -> {
            ResourceLocation id = reg.m_7981_(set);
            // Sets without an id are left out, so their placements are never filtered.
            if (id == null) {
                return;
            }
            StructurePlacement placement = set.f_210004_();
            // When two sets share one placement object, the later id overwrites the earlier one
            // and a debug line records both.
            ResourceLocation old = PLACEMENT_TO_SET.put(placement, id);
            if (old != null && !old.equals(id)) {
                LOGGER.debug(
                        "Structure set {} shares placement instance with {}; only last id kept in index.",
                        old,
                        id);
            }
        });
    }

    /**
     * Returns null for any placement not seen in the last rebuild.
     */
    public static ResourceLocation setIdFor(final StructurePlacement placement) {
        return PLACEMENT_TO_SET.get(placement);
    }

    public static boolean isEmpty() {
        return PLACEMENT_TO_SET.isEmpty();
    }

    /**
     * For random-spread placements returns the potential start chunk of the grid cell; otherwise the chunk itself.
     */
    public static ChunkPos resolveStartChunk(
            final StructurePlacement placement,
            final long levelSeed,
            final int chunkX,
            final int chunkZ) {
        if (placement instanceof RandomSpreadStructurePlacement rsp) {
            return rsp.m_227008_(levelSeed, chunkX, chunkZ);
        }
        return new ChunkPos(chunkX, chunkZ);
    }

    private StructureSpacingIndex() {}
}

/*
 * Reads the level seed out of a ChunkGeneratorStructureState by casting it through Object to the
 * Mixin accessor interface applied to that class.
 */
package fallen.structurespacing;

import fallen.structurespacing.mixin.ChunkGeneratorStructureStateAccessor;

import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/**
 * Accessor-only read for {@code ChunkGeneratorStructureState#levelSeed}.
 */
public final class ChunkGeneratorStructureStateSeed {
    public static long get(final ChunkGeneratorStructureState state) {
        return ((ChunkGeneratorStructureStateAccessor) (Object) state).getLevelSeed();
    }

    private ChunkGeneratorStructureStateSeed() {}
}

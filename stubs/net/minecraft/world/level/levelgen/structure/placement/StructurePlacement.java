// Stand-in for Minecraft's StructurePlacement.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public abstract class StructurePlacement {
    /**
     * Only the placement test here; Minecraft also applies frequency reduction and any exclusion
     * zone.
     */
    public boolean isStructureChunk(final ChunkGeneratorStructureState state, final int chunkX, final int chunkZ) {
        return isPlacementChunk(state, chunkX, chunkZ);
    }

    protected abstract boolean isPlacementChunk(ChunkGeneratorStructureState state, int chunkX, int chunkZ);
}

// Stand-in for Minecraft's RandomSpreadStructurePlacement.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Objects;
import java.util.Random;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    private final int spacing;
    private final int separation;
    private final int salt;

    public RandomSpreadStructurePlacement(final int spacing, final int separation, final int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    public int m_205003_() {
        return spacing;
    }

    public ChunkPos m_227008_(final long seed, final int chunkX, final int chunkZ) {
        int cellX = Math.floorDiv(chunkX, spacing);
        int cellZ = Math.floorDiv(chunkZ, spacing);
        // Uses java.util.Random seeded by Objects.hash, unlike Minecraft's salted worldgen random,
        // so starts differ from the game's.
        Random random = new Random(Objects.hash(seed, cellX, cellZ, salt));
        return new ChunkPos(cellX * spacing + random.nextInt(spacing - separation),
                cellZ * spacing + random.nextInt(spacing - separation));
    }

    @Override
    protected boolean isPlacementChunk(final ChunkGeneratorStructureState state, final int chunkX, final int chunkZ) {
        ChunkPos start = m_227008_(state.seed(), chunkX, chunkZ);
        return start.f_45578_ == chunkX && start.f_45579_ == chunkZ;
    }
}

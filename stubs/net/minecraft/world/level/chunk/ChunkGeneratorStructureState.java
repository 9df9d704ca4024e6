// Stand-in for Minecraft's ChunkGeneratorStructureState.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
    private final long levelSeed;

    public ChunkGeneratorStructureState(final long levelSeed) {
        this.levelSeed = levelSeed;
    }

    public long seed() {
        return levelSeed;
    }
}

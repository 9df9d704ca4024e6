/*
 * Mixin accessor that generates a getter for the levelSeed field of ChunkGeneratorStructureState,
 * read through ChunkGeneratorStructureStateSeed.
 */
package fallen.structurespacing.mixin;

import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkGeneratorStructureState.class)
public interface ChunkGeneratorStructureStateAccessor {
    @Accessor("levelSeed")
    long getLevelSeed();
}

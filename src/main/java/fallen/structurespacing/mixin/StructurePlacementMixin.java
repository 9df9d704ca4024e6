/*
 * Hooks the return of StructurePlacement.isStructureChunk and can only turn a true result into
 * false. When the filter is enabled, a placement that belongs to a registered structure set and is
 * not exempted by the threshold has its chunk resolved to a start chunk using the level seed. It
 * then tries to reserve that start in StructureOccupancy, and if the start is too close to an
 * earlier one, the chunk stops being a structure start.
 */
package fallen.structurespacing.mixin;

import fallen.structurespacing.ChunkGeneratorStructureStateSeed;
import fallen.structurespacing.FallenStructureSpacingConfig;
import fallen.structurespacing.StructureOccupancy;
import fallen.structurespacing.StructureSpacingIndex;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs after vanilla computes whether a chunk is a structure start. If true, enforce minimum distance
 * from other approved structure start chunks for the same {@link ChunkGeneratorStructureState}.
 */
@Mixin(StructurePlacement.class)
public abstract class StructurePlacementMixin {
    @Inject(method = "isStructureChunk", at = @At("RETURN"), cancellable = true)
    private void fallen_structureSpacing$afterStructureChunk(
            final ChunkGeneratorStructureState structureState,
            final int chunkX,
            final int chunkZ,
            final CallbackInfoReturnable<Boolean> cir) {
        // False results pass through untouched, so the filter can never create new structure
        // starts.
        if (!cir.getReturnValue()) {
            return;
        }
        if (!FallenStructureSpacingConfig.ENABLED.get()) {
            return;
        }

        StructurePlacement self = (StructurePlacement) (Object) this;

        // Builds the index on demand if it is still empty when generation queries arrive, as long
        // as a server is running.
        if (StructureSpacingIndex.isEmpty()) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) {
                StructureSpacingIndex.rebuild(server.m_206579_());
            }
        }

        if (StructureSpacingIndex.setIdFor(self) == null) {
            return;
        }

        if (self instanceof RandomSpreadStructurePlacement rsp) {
            int exempt = FallenStructureSpacingConfig.EXEMPT_VANILLA_SPACING_CHUNKS_LTE.get();
            // With the default threshold 1, a random-spread placement whose compared value is 1 or
            // below keeps its vanilla result and reserves nothing.
            if (exempt >= 0 && rsp.m_205003_() <= exempt) {
                return;
            }
        }

        long levelSeed = ChunkGeneratorStructureStateSeed.get(structureState);
        ChunkPos start = StructureSpacingIndex.resolveStartChunk(self, levelSeed, chunkX, chunkZ);
        int sx = start.f_45578_;
        int sz = start.f_45579_;

        double minBlocks = FallenStructureSpacingConfig.MIN_SPACING_BLOCKS.get();
        // Approval lasts for that state until clearAll, so whichever start is queried first keeps
        // its place.
        if (!StructureOccupancy.tryReserve(structureState, sx, sz, minBlocks)) {
            cir.setReturnValue(Boolean.FALSE);
        }
    }
}

/*
 * Drives the spacing mod as a server would: tests write a config file, load the mod, register
 * placements through a simulated server start and scan an 81 by 81 chunk square for approved
 * starts. The approved helper doubles as the spacing check, asserting that each start it collects
 * lies at least the given number of chunks from every earlier one.
 */
package fallen.structurespacing;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.Main;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureSpacingTest {
    @TempDir
    Path dir;
    /**
     * JUnit makes a new instance for each test, so each test gets its own state object.
     */
    private final ChunkGeneratorStructureState state = new ChunkGeneratorStructureState(42);

    @Test
    void configIsReadAndOutOfRangeValuesPutBackToDefaults() throws Exception {
        loadMod("minSpacingBlocks = 300\nexemptVanillaSpacingChunksLte = 99\n");
        assertEquals(300, FallenStructureSpacingConfig.MIN_SPACING_BLOCKS.get());
        // 99 is rejected by the spec's range check and corrected to 1.
        assertEquals(1, FallenStructureSpacingConfig.EXEMPT_VANILLA_SPACING_CHUNKS_LTE.get());
    }

    @Test
    void eachServerStartIndexesItsOwnPlacements() throws Exception {
        loadMod("");
        for (int salt = 0; salt < 2; salt++) {
            RandomSpreadStructurePlacement placement = new RandomSpreadStructurePlacement(5, 1, salt);
            Main.startServer(placement);
            // Spacing 5 and separation 1 put raw starts in neighbouring cells 2 to 8 chunks apart,
            // so the 14-chunk check inside approved holds only with the mod's filtering.
            ChunkPos first = approved(14, placement).get(0);
            ServerLifecycleHooks.handleServerStopping();
            // The test expects a chunk beside that start to be reservable after stopping, so no
            // reservation from the stopped run may block it.
            assertTrue(StructureOccupancy.tryReserve(state, first.f_45578_ + 1, first.f_45579_, 224));
        }
    }

    @Test
    void startsOfRegisteredSetsKeepMinimumSpacingUnlessExempt() throws Exception {
        loadMod("");
        RandomSpreadStructurePlacement villages = new RandomSpreadStructurePlacement(6, 2, 1);
        RandomSpreadStructurePlacement ruins = new RandomSpreadStructurePlacement(8, 3, 2);
        RandomSpreadStructurePlacement everyChunk = new RandomSpreadStructurePlacement(1, 0, 0);
        int hostStarts = approved(0, villages, ruins).size();
        Main.startServer(villages, ruins, everyChunk);
        StructureSpacingIndex.rebuild(new RegistryAccess(Map.of(Registries.f_256998_, new Registry<>())));
        // nextInt(1) always returns 0, so all 6561 chunks are starts, and every one must stay
        // approved.
        assertEquals(81 * 81, approved(0, everyChunk).size());
        assertTrue(approved(14, villages, ruins).size() < hostStarts);
        loadMod("enabled = false");
        assertEquals(hostStarts, approved(0, villages, ruins).size());
    }

    @Test
    void firstStartWinsPerStateAndExactMinimumPasses() {
        assertTrue(StructureOccupancy.tryReserve(state, 0, 0, 224));
        // (14,0) lies exactly 14 chunks from (0,0) and passes; (7,7) below lies about 9.9 away.
        assertTrue(StructureOccupancy.tryReserve(state, 14, 0, 224));
        assertTrue(StructureOccupancy.tryReserve(state, 0, 0, 224));
        assertFalse(StructureOccupancy.tryReserve(state, 7, 7, 224));
        // Same seed, new state object: reservations are kept per state, not per seed.
        assertTrue(StructureOccupancy.tryReserve(new ChunkGeneratorStructureState(42), 7, 7, 224));
    }

    private void loadMod(final String toml) throws Exception {
        Files.writeString(dir.resolve("fallen_structure_spacing-common.toml"), toml);
        ModLoadingContext.loadMod(FallenStructureSpacing.class, dir);
    }

    private List<ChunkPos> approved(final int minChunks, final RandomSpreadStructurePlacement... placements) {
        List<ChunkPos> starts = new ArrayList<>();
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                for (RandomSpreadStructurePlacement placement : placements) {
                    if (placement.isStructureChunk(state, x, z)) {
                        // Checks against starts of every listed placement, so two sets starting in
                        // one chunk fail any positive minimum.
                        for (ChunkPos p : starts) {
                            assertTrue(Math.hypot(x - p.f_45578_, z - p.f_45579_) >= minChunks);
                        }
                        starts.add(new ChunkPos(x, z));
                    }
                }
            }
        }
        return starts;
    }
}

// Stand-in for Minecraft's server entry point: does the host's part for the mod.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Map;

import fallen.structurespacing.FallenStructureSpacing;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Main {
    /**
     * Unlike Minecraft's Main, which boots a dedicated server, this takes a seed and a chunk
     * radius and prints each approved start.
     */
    public static void main(final String[] args) throws Exception {
        ChunkGeneratorStructureState state = new ChunkGeneratorStructureState(Long.parseLong(args[0]));
        ModLoadingContext.loadMod(FallenStructureSpacing.class, Path.of("config"));
        Registry<StructureSet> sets = startServer(new RandomSpreadStructurePlacement(6, 2, 0),
                new RandomSpreadStructurePlacement(8, 3, 1), new RandomSpreadStructurePlacement(10, 4, 2));
        int radius = Integer.parseInt(args[1]);
        int count = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (StructureSet set : sets.values()) {
                    if (set.f_210004_().isStructureChunk(state, x, z)) {
                        System.out.println(sets.m_7981_(set) + " " + x + " " + z);
                        count++;
                    }
                }
            }
        }
        System.out.println(count + " approved starts");
        ServerLifecycleHooks.handleServerStopping();
    }

    public static Registry<StructureSet> startServer(final RandomSpreadStructurePlacement... placements) {
        Registry<StructureSet> sets = new Registry<>();
        for (RandomSpreadStructurePlacement placement : placements) {
            sets.put(new ResourceLocation("example", "set" + sets.size()), new StructureSet(placement));
        }
        ServerLifecycleHooks.handleServerAboutToStart(new MinecraftServer(new RegistryAccess(Map.of(Registries.f_256998_, sets))));
        return sets;
    }

    private Main() {}
}

/*
 * Mod entry point that registers the common config and a server lifecycle listener. Before a
 * server starts, the placement index is rebuilt from the server's registries and all reservations
 * are dropped. They are dropped again on stopping, so nothing carries into the next world.
 */
package fallen.structurespacing;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(FallenStructureSpacing.MOD_ID)
public final class FallenStructureSpacing {
    public static final String MOD_ID = "fallen_structure_spacing";

    public FallenStructureSpacing() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FallenStructureSpacingConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(ServerEvents.class);
    }

    public static final class ServerEvents {
        @SubscribeEvent
        public static void onAboutToStart(final ServerAboutToStartEvent event) {
            MinecraftServer server = event.getServer();
            StructureSpacingIndex.rebuild(server.m_206579_());
            // Clearing after the rebuild means no reserved start chunks survive from an earlier
            // server run in the same process.
            StructureOccupancy.clearAll();
        }

        @SubscribeEvent
        public static void onStopping(final ServerStoppingEvent event) {
            StructureOccupancy.clearAll();
        }
    }
}

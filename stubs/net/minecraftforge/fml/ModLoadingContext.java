// Stand-in for Forge's mod loader: constructs a @Mod class, then loads its configs.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext CONTEXT = new ModLoadingContext();
    private final List<ForgeConfigSpec> commonConfigs = new ArrayList<>();

    public static ModLoadingContext get() {
        return CONTEXT;
    }

    /**
     * Ignores the type and loads every spec as common; Forge keeps each config under its type.
     */
    public void registerConfig(final ModConfig.Type type, final ForgeConfigSpec spec) {
        commonConfigs.add(spec);
    }

    public static void loadMod(final Class<?> modClass, final Path configDir) throws Exception {
        modClass.getConstructor().newInstance();
        Files.createDirectories(configDir);
        for (ForgeConfigSpec spec : CONTEXT.commonConfigs) {
            spec.load(configDir.resolve(modClass.getAnnotation(Mod.class).value() + "-common.toml"));
        }
        CONTEXT.commonConfigs.clear();
    }

    private ModLoadingContext() {}
}

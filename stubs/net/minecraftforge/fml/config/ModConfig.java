// Stand-in for Forge's ModConfig.
package net.minecraftforge.fml.config;

public interface ModConfig {
    enum Type { COMMON }
}

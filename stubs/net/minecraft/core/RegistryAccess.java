// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record RegistryAccess(Map<ResourceLocation, Registry<?>> registries) {
    /**
     * An unknown key gives null in this stub, unlike Minecraft's registryOrThrow, which throws.
     */
    public <T> Registry<T> m_175515_(final ResourceLocation key) {
        return (Registry<T>) registries.get(key);
    }
}

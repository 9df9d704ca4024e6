// Stand-in for Minecraft's Registry: ids to values.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> extends LinkedHashMap<ResourceLocation, T> {
    public Stream<T> m_123024_() {
        return values().stream();
    }

    public ResourceLocation m_7981_(final T value) {
        for (Map.Entry<ResourceLocation, T> entry : entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}

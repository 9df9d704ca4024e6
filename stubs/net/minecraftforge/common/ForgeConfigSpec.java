// Stand-in for Forge's ForgeConfigSpec, on night-config.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public final class ForgeConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final CommentedConfig values = CommentedConfig.inMemory();

    public void load(final Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build()) {
            config.load();
            if (spec.correct(config) > 0) {
                values.commentMap().forEach(config::setComment);
                config.save();
            }
            values.putAll(config);
        }
    }

    public static class ConfigValue<T> {
        String path;
        Config values;

        public T get() {
            return values.get(path);
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
    }

    public static final class IntValue extends ConfigValue<Integer> {
    }

    public static final class Builder {
        private final ForgeConfigSpec built = new ForgeConfigSpec();
        private String comment;

        public Builder comment(final String... lines) {
            // The comment sticks to every later define here; Forge applies it to the next value
            // only.
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(final String path, final boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, o -> o instanceof Boolean);
        }

        public IntValue defineInRange(final String path, final int defaultValue, final int min, final int max) {
            return add(new IntValue(), path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        private <V extends ConfigValue<?>> V add(final V value, final String path, final Object defaultValue,
                final Predicate<Object> valid) {
            built.spec.define(path, defaultValue, valid);
            built.values.setComment(path, comment);
            value.path = path;
            value.values = built.values;
            return value;
        }

        public ForgeConfigSpec build() {
            return built;
        }
    }
}

// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EventBus {
    private final Set<Method> handlers = new LinkedHashSet<>();

    public void register(final Class<?> target) {
        for (Method method : target.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
                handlers.add(method);
            }
        }
    }

    /**
     * Calls handlers in registration order, without the priorities or cancellation of Forge's bus.
     */
    public void post(final Object event) {
        for (Method method : handlers) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}

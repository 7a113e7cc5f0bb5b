// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;

import net.minecraftforge.eventbus.api.*;

public class EventBus {
	public record Listener(Object target, Method method) {}

	public final List<Listener> listeners = new ArrayList<>();

	// A Class registers its static handlers, any other object its instance ones.
	public void register(Object target) {
		var type = target instanceof Class<?> c ? c : target.getClass();
		for (Method method : type.getDeclaredMethods())
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == (target instanceof Class)) {
				method.setAccessible(true);
				listeners.add(new Listener(target, method));
			}
	}

	public boolean post(Object event) {
		// Listeners run in registration order, even after cancellation; Forge sorts by priority
		// and skips canceled events.
		for (Listener listener : List.copyOf(listeners))
			if (listener.method.getParameterTypes()[0].isInstance(event))
				try {
					listener.method.invoke(listener.target, event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e.getCause());
				}
		return event instanceof Event cancellable && cancellable.isCanceled();
	}
}

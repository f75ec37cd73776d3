/* Stand-in for Bukkit's PluginManager. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	/**
	 * Ignores priority, unlike Bukkit, which calls handlers in EventPriority order.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException{
		for(var handler : handlers.entrySet())
			if(handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}
}

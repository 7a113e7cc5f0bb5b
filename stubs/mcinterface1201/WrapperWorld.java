// Stand-in for MTS's WrapperWorld.
package mcinterface1201;

import java.util.*;

import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import net.minecraft.world.level.Level;

public class WrapperWorld {
	private static final Map<Level, WrapperWorld> WORLDS = new WeakHashMap<>();
	public final List<EntityVehicleF_Physics> entities = new ArrayList<>();

	public static WrapperWorld getWrapperFor(Level level) { return WORLDS.computeIfAbsent(level, key -> new WrapperWorld()); }

	public <T> List<T> getEntitiesOfType(Class<T> type) { return entities.stream().filter(type::isInstance).map(type::cast).toList(); }
	/**
	 * Only appends to the list; MTS also spawns a Minecraft entity for it.
	 */
	public void spawnEntity(EntityVehicleF_Physics entity) { entities.add(entity); }
}

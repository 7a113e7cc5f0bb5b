// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

// Per item, the server tick its cooldown runs out.
public record ItemCooldowns(MinecraftServer server, Map<Item, Integer> ends) {
	public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0) > server.m_129921_(); }
	public void m_41524_(Item item, int ticks) { ends.put(item, server.m_129921_() + ticks); }
}

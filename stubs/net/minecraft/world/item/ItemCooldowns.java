// Stand-in for Minecraft's ItemCooldowns: per item, the server tick its cooldown runs out.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class ItemCooldowns {
	private final MinecraftServer server;
	private final Map<Item, Integer> ends = new HashMap<>();

	public ItemCooldowns(MinecraftServer server) { this.server = server; }

	public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0) > server.m_129921_(); }
	public void m_41524_(Item item, int ticks) { ends.put(item, server.m_129921_() + ticks); }
}

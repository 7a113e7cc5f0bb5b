// Stand-in for Minecraft's ServerChunkCache: the loaded chunks of a level and its generator.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.*;

public class ServerChunkCache {
	public final Map<Long, ChunkAccess> loaded = new HashMap<>();
	private final ChunkGenerator generator;

	public ServerChunkCache(ChunkGenerator generator) { this.generator = generator; }

	public ChunkAccess m_7131_(int x, int z) { return loaded.get(new ChunkPos(x, z).m_45588_()); }
	public ChunkGenerator m_8481_() { return generator; }
}

// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.*;

public record ServerChunkCache(ChunkGenerator m_8481_, Map<Long, ChunkAccess> loaded) {
	public ChunkAccess m_7131_(int x, int z) { return loaded.get(new ChunkPos(x, z).m_45588_()); }
}

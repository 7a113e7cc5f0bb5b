// Stand-in for CityWorld's generator context.
package me.daddychurchill.CityWorld;

import java.util.*;

import me.daddychurchill.CityWorld.Support.PlatMap;
import net.minecraft.world.level.ChunkPos;

public class CityWorldGenerator {
	private final boolean apocalypse;
	private final Map<Long, PlatMap> maps = new HashMap<>();

	public CityWorldGenerator(boolean apocalypse) { this.apocalypse = apocalypse; }

	public boolean isApocalypseStyle() { return apocalypse; }

	public PlatMap getPlatMap(int chunkX, int chunkZ) {
		int x = Math.floorDiv(chunkX, PlatMap.Width) * PlatMap.Width, z = Math.floorDiv(chunkZ, PlatMap.Width) * PlatMap.Width;
		return maps.computeIfAbsent(new ChunkPos(x, z).m_45588_(), key -> new PlatMap(x, z));
	}
}

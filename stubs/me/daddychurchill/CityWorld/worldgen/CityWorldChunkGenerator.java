// Stand-in for CityWorld's chunk generator.
package me.daddychurchill.CityWorld.worldgen;

import me.daddychurchill.CityWorld.CityWorldGenerator;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class CityWorldChunkGenerator extends ChunkGenerator {
	private final CityWorldGenerator context;

	public CityWorldChunkGenerator(CityWorldGenerator context) { this.context = context; }

	public CityWorldGenerator getContext(ServerLevel level) { return context; }
}

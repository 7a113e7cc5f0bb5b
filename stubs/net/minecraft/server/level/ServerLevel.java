// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final long seed;
	private final ServerChunkCache chunks;
	public DimensionDataStorage storage = new DimensionDataStorage(new HashMap<>());
	private final Map<BlockPos, Block> blocks = new HashMap<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, ChunkGenerator generator) {
		this.server = server; this.dimension = dimension; this.seed = seed; chunks = new ServerChunkCache(generator, new HashMap<>());
		server.levels.add(this);
	}

	public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block); }
	private Block block(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR); }

	public ResourceKey<Level> m_46472_() { return dimension; }
	public MinecraftServer m_7654_() { return server; }
	public ServerChunkCache m_7726_() { return chunks; }
	public long m_7328_() { return seed; }
	public DimensionDataStorage m_8895_() { return storage; }
	public BlockState m_8055_(BlockPos pos) { return new BlockState(block(pos)); }
	public FluidState m_6425_(BlockPos pos) { return new FluidState(!block(pos).fluid()); }
	/**
	 * Returns a new BlockEntity on each call; Minecraft returns the one stored at the position.
	 */
	public BlockEntity m_7702_(BlockPos pos) { return block(pos).entity() ? new BlockEntity() : null; }

	/**
	 * The heightmap type is ignored and any solid or fluid block counts; Minecraft picks the rule
	 * by type.
	 */
	public int m_6924_(Heightmap.Types type, int x, int z) {
		for (int y = 319; y >= -64; y--) {
			Block block = block(new BlockPos(x, y, z));
			if (block.solid() || block.fluid()) return y + 1;
		}
		return -64;
	}
}

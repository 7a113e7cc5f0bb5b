// Stand-in for Minecraft's ChunkGenerator: the base of world generators.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {}

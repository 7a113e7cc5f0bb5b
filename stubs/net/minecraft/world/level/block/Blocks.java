// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block AIR = new Block(false, true, false, false), STONE = new Block(true, false, false, false),
			WATER = new Block(false, true, true, false),
			f_152543_ = new Block(false, false, false, false), f_50125_ = new Block(false, true, false, false), f_50191_ = new Block(false, true, false, false);
}

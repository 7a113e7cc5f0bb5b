// Stand-in for Minecraft's Block: a block type with the properties the mod reads.
package net.minecraft.world.level.block;

public class Block {
	public final boolean solid, replaceable, fluid, entity;

	public Block(boolean solid, boolean replaceable, boolean fluid, boolean entity) { this.solid = solid; this.replaceable = replaceable; this.fluid = fluid; this.entity = entity; }
}

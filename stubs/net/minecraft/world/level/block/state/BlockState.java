// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.*;

public record BlockState(Block block) {
	public boolean m_60795_() { return block == Blocks.AIR; }
	public boolean m_247087_() { return block.replaceable(); }
	public boolean m_60713_(Block other) { return block == other; }
	public boolean m_280296_() { return block.solid(); }
}

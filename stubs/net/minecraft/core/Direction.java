// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
	/**
	 * Only the four horizontal directions exist here; Minecraft's enum also has UP and DOWN.
	 */
	SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

	public final int x, z;

	Direction(int x, int z) { this.x = x; this.z = z; }

	public float m_122435_() { return ordinal() * 90; }
	public Direction m_122427_() { return values()[(ordinal() + 1) % 4]; }
}

// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

public record Block(boolean solid, boolean replaceable, boolean fluid, boolean entity) {}

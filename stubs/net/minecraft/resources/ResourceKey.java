// Stand-in for Minecraft's ResourceKey: a registry key, equal by its location.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {}

// Stand-in for Minecraft's SoundSource: the sound channel.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }

// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent f_11671_ = new SoundEvent("f_11671_"), f_12374_ = new SoundEvent("f_12374_");
}

// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	/**
	 * Holds long arrays only, while Minecraft's CompoundTag holds every tag type.
	 */
	private final Map<String, long[]> longArrays = new HashMap<>();

	public void m_128388_(String key, long[] value) { longArrays.put(key, value.clone()); }
	public long[] m_128467_(String key) { return longArrays.getOrDefault(key, new long[0]).clone(); }
}

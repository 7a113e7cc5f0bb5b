// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	public final Map<String, CompoundTag> saved;

	public DimensionDataStorage(Map<String, CompoundTag> saved) { this.saved = saved; }

	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get());
	}

	/**
	 * Keeps saved tags in an in-memory map instead of writing files as Minecraft does.
	 */
	public void save() {
		cache.forEach((name, data) -> { if (data.dirty) saved.put(name, data.m_7176_(new CompoundTag())); data.dirty = false; });
	}
}

/*
 * Records which chunks have been handled, as packed chunk-position longs kept with the level's
 * saved data under one name; get loads the stored set or starts an empty one, and the long array
 * written on save is what load reads back.
 */
package com.gartelio.wrecks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The chunks that have already been handled, saved with the level.
 */
final class WreckData extends SavedData {

    private static final String NAME = "gartelio_wrecks";

    private final Set<Long> chunks = new HashSet<>();

    static WreckData get(ServerLevel level) {
        return level.m_8895_().m_164861_(WreckData::load, WreckData::new, NAME);
    }

    private static WreckData load(CompoundTag tag) {
        WreckData data = new WreckData();
        for (long pos : tag.m_128467_("placedChunks")) {
            data.chunks.add(pos);
        }
        return data;
    }

    boolean contains(ChunkPos chunk) {
        return chunks.contains(chunk.m_45588_());
    }

    void add(ChunkPos chunk) {
        // Only a chunk not already in the set marks the data dirty, so re-adding a handled chunk
        // triggers no extra save.
        if (chunks.add(chunk.m_45588_())) {
            m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128388_("placedChunks", chunks.stream().mapToLong(Long::longValue).toArray());
        return tag;
    }
}

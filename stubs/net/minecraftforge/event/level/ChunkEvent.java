// Stand-in for Forge's ChunkEvent: a chunk loaded into a level, new or from disk.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent {
	public static class Load extends Event {
		private final Level level;
		private final ChunkAccess chunk;
		private final boolean newChunk;

		public Load(Level level, ChunkAccess chunk, boolean newChunk) { this.level = level; this.chunk = chunk; this.newChunk = newChunk; }

		public Level getLevel() { return level; }
		public ChunkAccess getChunk() { return chunk; }
		public boolean isNewChunk() { return newChunk; }
	}
}

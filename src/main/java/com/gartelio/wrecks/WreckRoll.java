package com.gartelio.wrecks;

/** Minecraft-free seed and chance roll for a chunk's wreck. */
final class WreckRoll {
	private WreckRoll() {}

	/** The chunk's seed: the level seed mixed with the coordinates by two large odd factors, so neighbours differ. */
	static long seed(long levelSeed, int chunkX, int chunkZ) { return levelSeed ^ (chunkX * 341873128712L + chunkZ * 132897987541L); }

	/** True with the given chance; the seed is hashed on its own, so the roll tells nothing of the Random draws that follow. */
	static boolean selected(long seed, double chance) {
		// SplitMix64's finaliser spreads every seed bit over the 53 bits of a double in [0, 1).
		long z = seed + 0x9E3779B97F4A7C15L;
		z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
		z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
		// The top 53 bits times 2^-53 give [0, 1), so chance 0 never passes and chance 1 always
		// does.
		return ((z ^ (z >>> 31)) >>> 11) * 0x1.0p-53 < chance;
	}
}

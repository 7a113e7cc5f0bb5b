// Stand-in for CityWorld's PlatMap.
package me.daddychurchill.CityWorld.Support;

import me.daddychurchill.CityWorld.Plats.PlatLot;

public class PlatMap {
	public static final int Width = 10;
	public final int originX, originZ;
	public final PlatLot[][] lots = new PlatLot[Width][Width];

	public PlatMap(int originX, int originZ) { this.originX = originX; this.originZ = originZ; }

	public boolean inBounds(int x, int z) { return x >= 0 && x < Width && z >= 0 && z < Width; }
	public PlatLot getLot(int x, int z) { return lots[x][z]; }
	public PlatLot getMapLot(int chunkX, int chunkZ) { return getLot(chunkX - originX, chunkZ - originZ); }
	public boolean isNaturalLot(int x, int z) { PlatLot lot = getLot(x, z); return lot != null && lot.natural; }
}

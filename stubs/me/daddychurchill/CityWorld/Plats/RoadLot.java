// Stand-in for CityWorld's RoadLot.
package me.daddychurchill.CityWorld.Plats;

import me.daddychurchill.CityWorld.Support.PlatMap;

public class RoadLot extends PlatLot {
	public RoadLot() { super(false); }

	// {runs east-west, runs north-south}.
	public boolean[] getStreetDirections(PlatMap map, int x, int z) { return new boolean[] {road(map, x - 1, z) || road(map, x + 1, z), road(map, x, z - 1) || road(map, x, z + 1)}; }

	private static boolean road(PlatMap map, int x, int z) { return map.inBounds(x, z) && map.getLot(x, z) instanceof RoadLot; }
}

// Stand-in for CityWorld's PlatLot: a lot, built or natural.
package me.daddychurchill.CityWorld.Plats;

public class PlatLot {
	public final boolean natural;

	public PlatLot(boolean natural) { this.natural = natural; }
}

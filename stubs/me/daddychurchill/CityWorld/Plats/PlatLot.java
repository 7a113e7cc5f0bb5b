// Stand-in for CityWorld's PlatLot.
package me.daddychurchill.CityWorld.Plats;

public class PlatLot {
	public final boolean natural;

	public PlatLot(boolean natural) { this.natural = natural; }
}

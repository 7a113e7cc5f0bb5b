// Stand-in for MTS's JSONVehicle.
package minecrafttransportsimulator.jsondefs;

public class JSONVehicle {
	public static class General { public double health; }

	public final General general = new General();
	// Engines among the definition's default parts.
	public int engines;

	public JSONVehicle(double health, int engines) { general.health = health; this.engines = engines; }
}

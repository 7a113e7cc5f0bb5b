// Stand-in for the transport simulator's PartEngine: an engine fitted to a vehicle.
package minecrafttransportsimulator.entities.instances;

public class PartEngine {}

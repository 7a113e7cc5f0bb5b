// Stand-in for MTS's ItemVehicle.
package minecrafttransportsimulator.items.instances;

import minecrafttransportsimulator.jsondefs.JSONVehicle;

public record ItemVehicle(JSONVehicle definition) {}

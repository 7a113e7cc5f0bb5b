// Stand-in for the transport simulator's ItemVehicle: a pack vehicle item.
package minecrafttransportsimulator.items.instances;

import minecrafttransportsimulator.jsondefs.JSONVehicle;

public record ItemVehicle(JSONVehicle definition) {}

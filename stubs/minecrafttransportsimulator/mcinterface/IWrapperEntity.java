// Stand-in for the transport simulator's IWrapperEntity: a game entity, by id.
package minecrafttransportsimulator.mcinterface;

import java.util.UUID;

public interface IWrapperEntity {
	UUID getID();
}

// Stand-in for MTS's IWrapperEntity.
package minecrafttransportsimulator.mcinterface;

import java.util.UUID;

public interface IWrapperEntity {
	UUID getID();
}

// Stand-in for MTS's AItemPart.
package minecrafttransportsimulator.items.components;

public class AItemPart {
	public AItemPart getNewStack(Object data) { return this; }
}

// Stand-in for the transport simulator's AItemPart: a pack part item such as a wheel.
package minecrafttransportsimulator.items.components;

public class AItemPart {
	public AItemPart getNewStack(Object data) { return this; }
}

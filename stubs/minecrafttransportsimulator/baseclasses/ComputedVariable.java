// Stand-in for the transport simulator's ComputedVariable: a named entity value such as damage.
package minecrafttransportsimulator.baseclasses;

public class ComputedVariable {
	private double value;

	public double getValue() { return value; }
	public void setTo(double value, boolean sendToClients) { this.value = value; }
}

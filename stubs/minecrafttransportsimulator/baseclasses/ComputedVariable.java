// Stand-in for MTS's ComputedVariable.
package minecrafttransportsimulator.baseclasses;

public class ComputedVariable {
	private double value;

	public double getValue() { return value; }
	/**
	 * sendToClients is ignored; MTS sends the value to clients when it is true.
	 */
	public void setTo(double value, boolean sendToClients) { this.value = value; }
}

// Stand-in for MTS's EntityFluidTank.
package minecrafttransportsimulator.entities.instances;

public class EntityFluidTank {
	public double level;
	public String fluid = "", fluidMod = "";

	public double getFluidLevel() { return level; }
	public String getFluid() { return fluid; }
	public String getFluidMod() { return fluidMod; }
	/**
	 * No capacity or fluid check: the whole amount goes in, unlike MTS's tank.
	 */
	public double fill(String fluid, String fluidMod, double amount, boolean doFill) { if (doFill) { this.fluid = fluid; this.fluidMod = fluidMod; level += amount; } return amount; }
	public void clear() { level = 0; fluid = ""; fluidMod = ""; }
}

// Stand-in for MTS's EntityVehicleF_Physics.
package minecrafttransportsimulator.entities.instances;

import java.util.*;

import mcinterface1201.WrapperWorld;
import minecrafttransportsimulator.baseclasses.*;
import minecrafttransportsimulator.items.components.AItemPart;
import minecrafttransportsimulator.items.instances.ItemVehicle;
import minecrafttransportsimulator.jsondefs.JSONVehicle;
import minecrafttransportsimulator.mcinterface.IWrapperEntity;

public class EntityVehicleF_Physics {
	public final UUID uniqueUUID = UUID.randomUUID();
	public final Point3D position = new Point3D(), prevPosition = new Point3D(), motion = new Point3D(), prevMotion = new Point3D();
	public final RotationMatrix orientation = new RotationMatrix(), prevOrientation = new RotationMatrix();
	public double electricPower = 12;
	public final JSONVehicle definition;
	public final ComputedVariable damageVar = new ComputedVariable();
	public final EntityFluidTank fuelTank = new EntityFluidTank();
	public final List<PartEngine> engines = new ArrayList<>();
	public final List<AItemPart> parts = new ArrayList<>();
	public IWrapperEntity controller;

	public EntityVehicleF_Physics(WrapperWorld world, Object player, ItemVehicle item, Object data) { definition = item.definition(); }

	public IWrapperEntity getController() { return controller; }
	/**
	 * Adds only the definition's count of bare engines; MTS adds every default part the definition
	 * lists.
	 */
	public void addPartsPostAddition(Object player, Object data) { for (int i = 0; i < definition.engines; i++) engines.add(new PartEngine()); }
	public void removePart(PartEngine part, boolean doFinalTick, boolean notify) { engines.remove(part); }
	/**
	 * Only records the stack; no part entity is made.
	 */
	public void addPartFromStack(AItemPart stack, Object player, int slot, boolean doFinalTick, boolean notify) { parts.add(stack); }
}

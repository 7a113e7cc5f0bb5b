/*
 * Runs a short scripted session on the test world: chunks 0 to 9 of rows 1 to 3 are generated and
 * ticked, and a level-4 operator runs the backfill command with argument 2. Two cars then get the
 * same 500 diesel and the same driving, but only one has a driver tagged gartelio_economia. A
 * mechanic holding both skill tags then uses scrap and a screwdriver on a damaged wreck with a
 * flat battery, and the server is stopped before both fuel levels are printed.
 */
package example;

import com.gartelio.wrecks.TestWorld;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;

/** The host's part on the stand-ins: the mod loaded as Forge does, a server played, then stopped. */
public class ExampleServer {
	public static void main(String[] args) {
		var world = new TestWorld(true);
		for (int x = 0; x < 10; x++)
			for (int z = 1; z <= 3; z++)
				world.generate(x, z);
		world.ticks(5);
		world.run(world.player("Op", 40, 40), 4, "/lazaruswrecks backfill 2");
		world.ticks(5);

		var eco = world.vehicle(300, 0);
		var plain = world.vehicle(300, 100);
		eco.controller = world.player("Eco", 300, 0, "gartelio_economia")::m_20148_;
		plain.controller = world.player("Plain", 300, 100)::m_20148_;
		var cars = java.util.List.of(eco, plain);
		for (var car : cars)
			car.fuelTank.fill("diesel", "", 500, true);
		// Each second both cars move 40 blocks and lose 20 fuel, so any gap in the printed levels
		// comes from the drivers' tags.
		for (int second = 0; second < 10; second++) {
			for (var car : cars) {
				car.position.x += 40;
				car.fuelTank.level -= 20;
			}
			world.ticks(20);
		}

		var mechanic = world.player("Mechanic", 500.5, 500.5, "gartelio_mecanico", "gartelio_ligacao");
		var wreck = world.vehicle(502.5, 500.5);
		wreck.damageVar.setTo(60, false);
		wreck.electricPower = 0;
		world.use(mechanic, new ItemStack(world.scrap, 3));
		world.use(mechanic, new ItemStack(world.screwdriver, 1));

		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
		System.out.printf("Fuel left: Eco %.1f (gartelio_economia), Plain %.1f%n", eco.fuelTank.level, plain.fuelTank.level);
	}
}

/*
 * Checks the mechanic skills by posting Forge events on a fresh TestWorld per test: scrap repairs,
 * screwdriver hotwiring, driving experience and the fuel refund, plus the MechanicMath helpers.
 * Each test starts with a sneaking player tagged TAG_MECHANIC three blocks west of an undamaged
 * car. Results are read from the car's fields, the player's last message and the SkillsMod
 * experience map.
 */
package com.gartelio.wrecks;

import static com.gartelio.wrecks.MechanicMath.*;
import static com.gartelio.wrecks.MechanicSkills.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class MechanicSkillsTest {
	final TestWorld world = new TestWorld(true);
	final ServerPlayer player = world.player("Mec", 0.5, 0.5, TAG_MECHANIC);
	final EntityVehicleF_Physics car = world.vehicle(3.5, 0.5);
	final ItemStack scrap = new ItemStack(world.scrap, 5), screwdriver = new ItemStack(world.screwdriver, 1);

	/**
	 * Experience is keyed by player name and category, and reads 0 when none was given.
	 */
	int xp() { return world.skills.experience.getOrDefault("Mec puffish_skills:mecanica", 0); }

	String said() { return player.messages.get(player.messages.size() - 1); }

	@Test
	void scrapRepairsTheVehicle() {
		// Health is 100, so one scrap removes 10: damage 50 falls to 40, reported as 60% of life,
		// and uses one scrap for 2 XP.
		car.damageVar.setTo(50, false);
		assertTrue(world.use(player, scrap));
		assertEquals(40, car.damageVar.getValue());
		assertEquals(4, scrap.count);
		assertEquals(2, xp());
		assertEquals("Lataria consertada: 60% da vida.", said());
		// bodywork doubles the share, capped at the damage; creative keeps the scrap
		player.tags.add(TAG_BODYWORK);
		player.creative = true;
		// Bodywork makes the share 20, but only 15 damage is left, so it stops at 0.
		car.damageVar.setTo(15, false);
		world.use(player, scrap);
		assertEquals(0, car.damageVar.getValue());
		assertEquals(4, scrap.count);
		world.use(player, scrap);
		assertEquals("Este veículo não tem dano na lataria.", said());
	}

	@Test
	void repairNeedsTheTagSneakingTheMainHandAndAVehicleInReach() {
		// Without the tag the click is cancelled with a message and no repair; an off-hand click,
		// a player 5.5 blocks away or one not sneaking is not cancelled at all.
		player.tags.clear();
		car.damageVar.setTo(50, false);
		assertTrue(world.use(player, scrap));
		assertTrue(said().startsWith("Você ainda não sabe consertar"));
		assertEquals(50, car.damageVar.getValue());
		assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.OFF_HAND, scrap)));
		player.x = -2;
		assertFalse(world.use(player, scrap));
		player.sneaking = false;
		player.x = 0.5;
		assertFalse(world.use(player, scrap));
	}

	@Test
	void aScrewdriverHotwiresAFlatBatteryOncePerCooldown() {
		world.use(player, screwdriver);
		assertTrue(said().startsWith("Você ainda não sabe fazer ligação direta"));
		player.tags.add(TAG_HOTWIRE);
		world.use(player, screwdriver);
		assertEquals("A bateria ainda tem carga.", said());
		car.electricPower = 0;
		world.use(player, screwdriver);
		assertEquals(0.428575, car.electricPower);
		assertEquals(2, xp());
		car.electricPower = 0;
		// A hotwire starts a 600-tick cooldown: at 599 ticks the click is cancelled but adds no
		// power, and at 600 it works again.
		world.ticks(599);
		assertTrue(world.use(player, screwdriver));
		assertEquals(0, car.electricPower);
		world.ticks(1);
		world.use(player, screwdriver);
		assertEquals(0.428575, car.electricPower);
	}

	@Test
	void drivingPaysOneXpEvery150Blocks() {
		// The first 20 ticks set the start; four 40-block seconds make 160, paying 1 XP and
		// carrying 10.
		car.controller = player::m_20148_;
		world.ticks(20);
		for (int i = 0; i < 4; i++) {
			car.position.x += 40;
			world.ticks(20);
		}
		assertEquals(1, xp());
		// a jump adds nothing: the 10 carried over and 40 more stay short of 150
		car.position.x += 100;
		world.ticks(20);
		car.position.x += 40;
		world.ticks(20);
		assertEquals(1, xp());
	}

	@Test
	void economyRefundsFifteenPercentOfTheFuelBurned() {
		// Burning 20 of 100 in one second gives the tagged driver 15% back, 80 + 3 = 83, while the
		// untagged driver's car stays at 80.
		var otherCar = world.vehicle(20, 20);
		otherCar.controller = world.player("Other", 20, 20)::m_20148_;
		car.controller = player::m_20148_;
		player.tags.add(TAG_ECONOMY);
		car.fuelTank.fill("diesel", "", 100, true);
		otherCar.fuelTank.fill("diesel", "", 100, true);
		world.ticks(20);
		car.fuelTank.level = otherCar.fuelTank.level = 80;
		world.ticks(20);
		assertEquals(83, car.fuelTank.getFluidLevel(), 1e-9);
		assertEquals(80, otherCar.fuelTank.getFluidLevel());
	}

	@Test
	void mechanicMathAtItsEdges() {
		// A rise from 80 to 100 refunds nothing, a drop from 400 to 200 refunds 15% of 200, which
		// is 30, a drop of 201 refunds 0, and negative damage repairs 0.
		assertEquals(60, moved(0, 0, 0, 0, 60, 0));
		assertEquals(0, moved(0, 0, 0, 36, 48, 0.1));
		assertEquals(0, refund(80, 100, 0.15));
		assertEquals(30, refund(400, 200, 0.15), 1e-9);
		assertEquals(0, refund(400, 199, 0.15));
		assertEquals(0, repaired(-5, 100, 0.10));
	}
}

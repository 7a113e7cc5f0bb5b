/*
 * Runs the mechanic skill effects for transport-simulator vehicles. Once a second, a server tick
 * samples every vehicle's position and fuel, credits driven distance to the controlling player for
 * xp, and refunds part of the burned fuel. A sneaking right-click with scrap or a screwdriver acts
 * on the nearest vehicle within reach, either repairing damage or charging the battery, and player
 * tags gate each effect. The last sample per vehicle (LAST) and the leftover distance per player
 * (DRIVEN) are shared static maps. Xp is granted by running a puffish_skills command on the
 * server.
 */
package com.gartelio.wrecks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mcinterface1201.WrapperWorld;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.mcinterface.IWrapperEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Mechanic skill effects that have to be code:
 * <ul>
 *   <li>sneak + right-click with scrap metal near a vehicle repairs its bodywork (needs the
 *       mechanic tag; the bodywork tag doubles the share) + xp per fix;</li>
 *   <li>sneak + right-click with a screwdriver near a vehicle with a low battery charges it
 *       to a fixed level (needs the hotwire tag) + xp;</li>
 *   <li>every 150 blocks driven (sampled once a second, with a teleport guard) = xp;</li>
 *   <li>with the economy tag, 15% of the fuel burned between samples goes back to the tank.</li>
 * </ul>
 */
final class MechanicSkills {
	static final String TAG_MECHANIC = "gartelio_mecanico";
	static final String TAG_BODYWORK = "gartelio_funilaria";
	static final String TAG_HOTWIRE = "gartelio_ligacao";
	static final String TAG_ECONOMY = "gartelio_economia";
	static final String SCRAP = "apocalypsenow:scrapmetal";
	static final Set<String> SCREWDRIVERS = Set.of("apocalypsenow:screwdriver", "apocalypsenow:phillipsscrewdriver");
	/**
	 * REACH is in blocks, the two repair shares are fractions of the vehicle's max health, and
	 * FUEL_REFUND is the fraction of burned fuel that is returned.
	 */
	static final double REACH = 5, REPAIR_SHARE = 0.10, BODYWORK_SHARE = 0.20, FUEL_REFUND = 0.15;
	static final double DRIVE_BLOCKS = 150;
	/**
	 * The cooldown is in ticks (600 is 30 seconds at 20 ticks per second) and is set on the
	 * screwdriver item.
	 */
	static final int HOTWIRE_COOLDOWN = 600, FIX_XP = 2;

	/**
	 * Per-vehicle x, y, z and fuel from the previous sample; DRIVEN holds each player's distance
	 * still short of DRIVE_BLOCKS and is never pruned.
	 */
	private static final Map<UUID, double[]> LAST = new HashMap<>();
	private static final Map<UUID, Double> DRIVEN = new HashMap<>();

	private MechanicSkills() {}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		MinecraftServer server = event.getServer();
		// Runs only in the END phase, on ticks where the counter is a multiple of 20.
		if (event.phase != TickEvent.Phase.END || server == null || server.m_129921_() % 20 != 0) return;
		Set<UUID> seen = new HashSet<>();
		for (ServerLevel level : server.m_129785_())
			for (EntityVehicleF_Physics vehicle : WrapperWorld.getWrapperFor(level).getEntitiesOfType(EntityVehicleF_Physics.class)) {
				seen.add(vehicle.uniqueUUID);
				sample(server, vehicle);
			}
		// A vehicle missing from this pass loses its sample, so when it reappears it starts fresh
		// and credits no jump in distance or fuel.
		LAST.keySet().retainAll(seen);
	}

	private static void sample(MinecraftServer server, EntityVehicleF_Physics vehicle) {
		double fuel = vehicle.fuelTank.getFluidLevel();
		// The new sample is stored before any check, so uncontrolled vehicles keep a current
		// baseline, and a vehicle's first sample credits nothing.
		double[] last = LAST.put(vehicle.uniqueUUID, new double[]{vehicle.position.x, vehicle.position.y, vehicle.position.z, fuel});
		IWrapperEntity controller = vehicle.getController();
		if (last == null || controller == null) return;
		ServerPlayer player = server.m_6846_().m_11259_(controller.getID());
		if (player == null) return;
		// Steps over 60 blocks add 0. For example, a leftover of 140 plus a 25-block step gives
		// 165, which pays 1 xp and keeps 15; the leftover stays below 60, so one sample never
		// crosses two thresholds.
		double driven = DRIVEN.merge(player.m_20148_(), MechanicMath.moved(last[0], last[1], last[2],
				vehicle.position.x, vehicle.position.y, vehicle.position.z), Double::sum);
		if (driven >= DRIVE_BLOCKS) {
			DRIVEN.put(player.m_20148_(), driven - DRIVE_BLOCKS);
			xp(player, 1);
		}
		// For example, fuel falling from 1000 to 900 burns 100 and refunds 15, while a rise in
		// fuel or a drop above 200 refunds nothing.
		double back = MechanicMath.refund(last[3], fuel, FUEL_REFUND);
		if (back > 0 && player.m_19880_().contains(TAG_ECONOMY) && !vehicle.fuelTank.getFluid().isEmpty()) {
			// The tank must already hold fluid, because the refill reuses its current fluid.
			vehicle.fuelTank.fill(vehicle.fuelTank.getFluid(), vehicle.fuelTank.getFluidMod(), back, true);
			// Moves the baseline to the refilled level; otherwise the next burn would be
			// undercounted by the refunded amount.
			LAST.get(vehicle.uniqueUUID)[3] = vehicle.fuelTank.getFluidLevel();
		}
	}

	@SubscribeEvent
	public static void use(PlayerInteractEvent.RightClickItem event) {
		// Only server-side players who are sneaking and using the main hand pass this check.
		if (!(event.getEntity() instanceof ServerPlayer player) || !player.m_6144_()
				|| event.getHand() != InteractionHand.MAIN_HAND) return;
		ItemStack stack = event.getItemStack();
		// A missing registry key becomes the string "null", which matches no item.
		String id = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
		boolean scrap = SCRAP.equals(id), screwdriver = SCREWDRIVERS.contains(id);
		if (!scrap && !screwdriver) return;
		EntityVehicleF_Physics vehicle = nearest(player);
		if (vehicle == null) return;
		// Cancels once a vehicle is in reach, even if a later skill check refuses the action.
		event.setCanceled(true);
		if (scrap) repair(player, stack, vehicle);
		else hotwire(player, stack, vehicle);
	}

	private static EntityVehicleF_Physics nearest(ServerPlayer player) {
		var at = new Point3D(player.m_20185_(), player.m_20186_(), player.m_20189_());
		EntityVehicleF_Physics best = null;
		// Starting at REACH with <= limits candidates to 5 blocks, and on equal distance the later
		// vehicle wins.
		double bestDistance = REACH;
		for (EntityVehicleF_Physics vehicle : WrapperWorld.getWrapperFor(player.m_9236_()).getEntitiesOfType(EntityVehicleF_Physics.class)) {
			double distance = vehicle.position.distanceTo(at);
			if (distance <= bestDistance) { best = vehicle; bestDistance = distance; }
		}
		return best;
	}

	private static void repair(ServerPlayer player, ItemStack scrap, EntityVehicleF_Physics vehicle) {
		if (!player.m_19880_().contains(TAG_MECHANIC)) {
			say(player, "Você ainda não sabe consertar veículos (Mecânica: Graxa nas mãos).");
			return;
		}
		double health = vehicle.definition.general.health, damage = vehicle.damageVar.getValue();
		// For example, with health 100, damage 30 and share 0.10, fixed is 10, damage becomes 20
		// and the message shows 80%; with the bodywork tag the share is 0.20.
		double fixed = MechanicMath.repaired(damage, health, player.m_19880_().contains(TAG_BODYWORK) ? BODYWORK_SHARE : REPAIR_SHARE);
		if (fixed <= 0) { say(player, "Este veículo não tem dano na lataria."); return; }
		vehicle.damageVar.setTo(damage - fixed, true);
		if (!player.m_7500_()) scrap.m_41774_(1);
		xp(player, FIX_XP);
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, 0.6F, 1.2F);
		say(player, "Lataria consertada: " + Math.round(100 * (health - damage + fixed) / health) + "% da vida.");
	}

	private static void hotwire(ServerPlayer player, ItemStack screwdriver, EntityVehicleF_Physics vehicle) {
		if (!player.m_19880_().contains(TAG_HOTWIRE)) {
			say(player, "Você ainda não sabe fazer ligação direta (Mecânica: Ligação direta).");
			return;
		}
		// Returns with no message while the screwdriver is on cooldown.
		if (player.m_36335_().m_41519_(screwdriver.m_41720_())) return;
		double half = 0.428575;
		// Power is set to this exact level rather than added to, and vehicles at or above it are
		// refused.
		if (vehicle.electricPower >= half) { say(player, "A bateria ainda tem carga."); return; }
		vehicle.electricPower = half;
		// The cooldown starts only after a successful charge.
		player.m_36335_().m_41524_(screwdriver.m_41720_(), HOTWIRE_COOLDOWN);
		xp(player, FIX_XP);
		player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12374_, SoundSource.PLAYERS, 0.6F, 1.4F);
		say(player, "Ligação direta: a bateria pegou carga até a metade.");
	}

	private static void say(ServerPlayer player, String text) {
		player.m_5661_(Component.m_237113_(text), true);
	}

	private static void xp(ServerPlayer player, int amount) {
		MinecraftServer server = player.m_20194_();
		// Adds xp to the player's puffish_skills:mecanica category by running a command built from
		// the player's name.
		server.m_129892_().m_230957_(server.m_129893_().m_81324_(),
				"puffish_skills experience add " + player.m_36316_().getName() + " puffish_skills:mecanica " + amount);
	}
}

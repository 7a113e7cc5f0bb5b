/*
 * Builds a fresh game: it clears the Forge event bus, constructs the mod and SkillsMod, and
 * creates a server whose overworld runs a CityWorld generator, apocalypse or plain, on seed 42.
 * Helpers then load flat chunks, post chunk loads, tick the server, make players and scout cars,
 * post main-hand right clicks and run commands at a given permission level.
 */
package com.gartelio.wrecks;

import me.daddychurchill.CityWorld.CityWorldGenerator;
import me.daddychurchill.CityWorld.Plats.*;
import me.daddychurchill.CityWorld.Support.PlatMap;
import me.daddychurchill.CityWorld.worldgen.CityWorldChunkGenerator;
import mcinterface1201.WrapperWorld;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.items.components.AItemPart;
import minecrafttransportsimulator.items.instances.ItemVehicle;
import minecrafttransportsimulator.jsondefs.JSONVehicle;
import minecrafttransportsimulator.packloading.PackParser;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.puffish.skillsmod.SkillsMod;

/** The host's part for the tests and the example: the mod loaded as Forge does, a CityWorld apocalypse server. */
public final class TestWorld {
	public final SkillsMod skills;
	public final MinecraftServer server;
	public final ServerLevel overworld;
	/**
	 * Registered in the shared Forge item map under apocalypsenow ids.
	 */
	public final Item scrap = item("scrapmetal"), screwdriver = item("screwdriver"), phillips = item("phillipsscrewdriver");

	public TestWorld(boolean apocalypse) {
		// a new game: the bus holds only what this one registers
		MinecraftForge.EVENT_BUS.listeners.clear();
		// Constructing the mod registers its listeners and its COMMON config.
		new GartelioWrecks();
		skills = new SkillsMod();
		server = new MinecraftServer();
		var city = new CityWorldGenerator(apocalypse);
		overworld = new ServerLevel(server, Level.f_46428_, 42, new CityWorldChunkGenerator(city));
		// lot row 2 of the first plat map is an east-west road, built north of its west half, open elsewhere
		PlatMap map = city.getPlatMap(0, 0);
		// Lots 0 to 4 of row 1 are built and 5 to 9 open, each lot of row 2 is a road with road
		// lots east and west of it, row 3 is open, and all other lots stay null.
		for (int x = 0; x < PlatMap.Width; x++) {
			map.lots[x][1] = new PlatLot(x >= 5);
			map.lots[x][2] = new RoadLot();
			map.lots[x][3] = new PlatLot(true);
		}
		// Cleared first so each world holds just these entries: seventeen vehicles with 100 health
		// and one engine, and one wheel part.
		PackParser.ITEMS.clear();
		for (String car : "scout_blue scout_white scout_red scout_olive scout_gray scout_brown merc230_blue merc230_white merc230_brown merc230_black merc230_gray merc230_olive fordmustang69_red fordmustang69_black fordmustang69_silver fordmustang69_orange fordmustang69_white".split(" "))
			PackParser.ITEMS.put("mtsofficialpack:" + car, new ItemVehicle(new JSONVehicle(100, 1)));
		PackParser.ITEMS.put("mtsofficialpack:wheelmedium", new AItemPart());
	}

	private static Item item(String name) {
		var item = new Item();
		ForgeRegistries.ITEMS.keys.put(item, new ResourceLocation("apocalypsenow", name));
		return item;
	}

	/** Lays flat stone ground at y 63 and loads the chunk. */
	public ChunkAccess load(ServerLevel level, int chunkX, int chunkZ) {
		// Stone is set only at y 63; putting the chunk into the loaded map is what makes it count
		// as loaded.
		var chunk = new ChunkAccess(new ChunkPos(chunkX, chunkZ));
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++) level.setBlock(new BlockPos(chunk.m_7697_().m_45604_() + x, 63, chunk.m_7697_().m_45605_() + z), Blocks.STONE);
		level.m_7726_().loaded().put(chunk.m_7697_().m_45588_(), chunk);
		return chunk;
	}

	/**
	 * Posted as a new chunk, the only kind the mod queues.
	 */
	public void generate(int chunkX, int chunkZ) { MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(overworld, load(overworld, chunkX, chunkZ), true)); }

	public void ticks(int n) { for (int i = 0; i < n; i++) server.tick(); }

	/**
	 * Players stand at y 64, just above the stone, and start out sneaking, which repairs need.
	 */
	public ServerPlayer player(String name, double x, double z, String... tags) {
		var player = new ServerPlayer(overworld, name);
		player.x = x; player.y = 64; player.z = z; player.sneaking = true;
		player.tags.addAll(java.util.List.of(tags));
		return player;
	}

	/**
	 * Every car is a scout_blue, and it is only added to the level wrapper's list.
	 */
	public EntityVehicleF_Physics vehicle(double x, double z) {
		var world = WrapperWorld.getWrapperFor(overworld);
		var vehicle = new EntityVehicleF_Physics(world, null, (ItemVehicle) PackParser.ITEMS.get("mtsofficialpack:scout_blue"), null);
		vehicle.position.set(x, 64, z);
		world.spawnEntity(vehicle);
		return vehicle;
	}

	/** A main-hand right click; true when cancelled. */
	public boolean use(ServerPlayer player, ItemStack stack) { return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND, stack)); }

	public int run(ServerPlayer player, int permission, String command) { return server.m_129892_().m_230957_(new CommandSourceStack(overworld, player, permission, false), command); }
}

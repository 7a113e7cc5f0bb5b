package com.gartelio.wrecks;

import static com.gartelio.wrecks.RoadWreckPlacer.Result.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.*;

import mcinterface1201.WrapperWorld;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.items.instances.ItemVehicle;
import minecrafttransportsimulator.packloading.PackParser;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

class WrecksTest {
	final TestWorld world = new TestWorld(true);
	final List<EntityVehicleF_Physics> cars = WrapperWorld.getWrapperFor(world.overworld).entities;

	@BeforeEach
	void everyRoadChunkRolls() { GartelioWrecks.URBAN_CHANCE.set(1.0); GartelioWrecks.RURAL_CHANCE.set(1.0); }

	@AfterEach
	void stop() {
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
		GartelioWrecks.ENABLED.set(true); GartelioWrecks.URBAN_CHANCE.set(0.25); GartelioWrecks.RURAL_CHANCE.set(0.05);
	}

	@Test
	void loadingRegistersTheConfigAndTheHandlers() {
		assertEquals(Set.of("generation.enabled", "generation.urbanChance", "generation.ruralChance"),
				ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).values.keySet());
		var handlers = MinecraftForge.EVENT_BUS.listeners.stream().map(l -> l.method().getDeclaringClass()).toList();
		assertTrue(handlers.containsAll(List.of(GartelioWrecks.class, MechanicSkills.class)));
	}

	@Test
	void aNewRoadChunkGetsOneWreck() {
		world.generate(2, 2);
		world.ticks(1);
		assertEquals(1, cars.size());
		var car = cars.get(0);
		assertTrue(PackParser.ITEMS.values().stream().anyMatch(item -> item instanceof ItemVehicle vehicle && vehicle.definition() == car.definition));
		// centred on a block of that chunk, on the ground, turned along the east-west road
		assertEquals(new ChunkPos(2, 2).m_45588_(), new ChunkPos(new BlockPos((int) car.position.x, 64, (int) car.position.z)).m_45588_());
		assertEquals(0.5, car.position.x % 1);
		assertEquals(64, car.position.y);
		assertEquals(0, car.orientation.angles.y % 180);
		double damage = car.damageVar.getValue() / car.definition.general.health;
		assertTrue(damage >= 0.35 && damage <= 0.70, "damage " + damage);
		assertEquals(0, car.electricPower);
		assertEquals(0, car.fuelTank.getFluidLevel());
		assertTrue(car.engines.isEmpty());
		assertTrue(car.parts.size() >= 3 && car.parts.size() <= 4);
		assertTrue(WreckData.get(world.overworld).contains(new ChunkPos(2, 2)));
		// queued again, the recorded chunk gets no second car
		world.generate(2, 2);
		world.ticks(1);
		assertEquals(1, cars.size());
		// another world of the same seed rolls the same wreck
		var again = new TestWorld(true);
		again.generate(2, 2);
		again.ticks(1);
		var twin = WrapperWorld.getWrapperFor(again.overworld).entities.get(0);
		assertEquals(car.position.x + car.position.z + car.damageVar.getValue(), twin.position.x + twin.position.z + twin.damageVar.getValue());
	}

	@Test
	void placementStopsAtTheFirstFailingStep() {
		assertEquals(OTHER_GENERATOR, RoadWreckPlacer.place(new ServerLevel(world.server, ServerLevel.f_46428_, 42, new ChunkGenerator()), new ChunkPos(2, 2)));
		assertEquals(OTHER_STYLE, RoadWreckPlacer.place(new TestWorld(false).overworld, new ChunkPos(2, 2)));
		var level = world.overworld;
		world.load(level, 2, 1);
		assertEquals(NOT_ROAD, RoadWreckPlacer.place(level, new ChunkPos(2, 1)));
		// beside a building the urban chance rolls, beside open land the rural one
		GartelioWrecks.URBAN_CHANCE.set(0.0);
		world.load(level, 2, 2);
		assertEquals(CHANCE, RoadWreckPlacer.place(level, new ChunkPos(2, 2)));
		world.load(level, 7, 2);
		assertEquals(PLACED, RoadWreckPlacer.place(level, new ChunkPos(7, 2)));
		// snow on the ground is no obstacle, water is
		world.load(level, 8, 2);
		world.load(level, 9, 2);
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++) {
				level.setBlock(new BlockPos(128 + x, 64, 32 + z), Blocks.f_50125_);
				level.setBlock(new BlockPos(144 + x, 63, 32 + z), Blocks.WATER);
			}
		assertEquals(PLACED, RoadWreckPlacer.place(level, new ChunkPos(8, 2)));
		assertEquals(NO_CLEAR_SPOT, RoadWreckPlacer.place(level, new ChunkPos(9, 2)));
		PackParser.ITEMS.clear();
		assertEquals(NO_VEHICLE, RoadWreckPlacer.place(level, new ChunkPos(7, 2)));
	}

	@Test
	void onlyNewOverworldChunksAreQueuedAndHandledOnceLoaded() {
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(world.overworld, world.load(world.overworld, 1, 2), false));
		var nether = new ServerLevel(world.server, new ResourceKey<>(new ResourceLocation("minecraft", "the_nether")), 42, world.overworld.m_7726_().m_8481_());
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(nether, world.load(nether, 1, 2), true));
		GartelioWrecks.ENABLED.set(false);
		world.generate(2, 2);
		GartelioWrecks.ENABLED.set(true);
		world.ticks(1);
		assertTrue(cars.isEmpty() && WrapperWorld.getWrapperFor(nether).entities.isEmpty());
		// announced before it is loaded, a chunk waits for it
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(world.overworld, new ChunkAccess(new ChunkPos(3, 2)), true));
		world.ticks(3);
		world.load(world.overworld, 3, 2);
		world.ticks(1);
		assertEquals(1, cars.size());
		// at most 8 chunks a tick
		for (int x = 0; x < 10; x++)
			world.generate(x, 2);
		world.ticks(1);
		assertEquals(8, cars.size());
		world.ticks(1);
		assertEquals(10, cars.size());
	}

	@Test
	void wreckRollIsFixedPerChunkAndKeepsItsChance() {
		assertEquals(WreckRoll.seed(42, 3, -7), WreckRoll.seed(42, 3, -7));
		assertNotEquals(WreckRoll.seed(42, 3, -7), WreckRoll.seed(42, 4, -7));
		assertNotEquals(WreckRoll.seed(42, 3, -7), WreckRoll.seed(42, 3, -6));
		int hits = 0, never = 0, always = 0;
		for (int x = 0; x < 200; x++)
			for (int z = 0; z < 200; z++) {
				long seed = WreckRoll.seed(42, x, z);
				hits += WreckRoll.selected(seed, 0.25) ? 1 : 0;
				never += WreckRoll.selected(seed, 0) ? 1 : 0;
				always += WreckRoll.selected(seed, 1) ? 1 : 0;
			}
		assertEquals(0.25, hits / 40000.0, 0.01);
		assertEquals(0, never);
		assertEquals(40000, always);
	}

	@Test
	void placedChunksAreSavedWithTheLevel() {
		WreckData.get(world.overworld).add(new ChunkPos(2, 2));
		world.overworld.m_8895_().save();
		world.overworld.storage = new DimensionDataStorage(world.overworld.storage.saved);
		world.generate(2, 2);
		world.ticks(1);
		assertTrue(cars.isEmpty());
	}

	@Test
	void backfillQueuesTheLoadedChunksAroundAnOp() {
		for (int x = 1; x <= 3; x++)
			for (int z = 1; z <= 3; z++)
				if (x + z < 6) world.load(world.overworld, x, z);
		var op = world.player("Op", 40, 40);
		assertEquals(8, world.run(op, 2, "/lazaruswrecks backfill 1"));
		assertEquals("Gartelio Wrecks queued 8 loaded chunks for backfill. See latest.log for results.", op.messages.get(0));
		world.ticks(1);
		assertEquals(3, cars.size());
		assertEquals(0, world.server.m_129892_().m_230957_(world.server.m_129893_(), "lazaruswrecks backfill 1"));
		assertEquals(0, world.run(op, 0, "lazaruswrecks backfill 1"));
		assertEquals(0, world.run(op, 2, "lazaruswrecks backfill 9"));
		assertEquals(3, op.messages.size());
	}

	@Test
	void serverStoppedClearsTheQueueAndCounts() throws ReflectiveOperationException {
		world.generate(2, 2);
		world.ticks(1);
		world.generate(3, 2);
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
		world.ticks(1);
		assertEquals(1, cars.size());
		var results = GartelioWrecks.class.getDeclaredField("RESULTS");
		var inspected = GartelioWrecks.class.getDeclaredField("inspected");
		results.setAccessible(true);
		inspected.setAccessible(true);
		assertTrue(((Map<?, ?>) results.get(null)).isEmpty());
		assertEquals(0, inspected.get(null));
	}
}

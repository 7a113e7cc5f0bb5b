/*
 * Checks wreck generation end to end: config registration, the queue fed by new-chunk loads and
 * drained on server ticks, the placer's result for each failing case, the per-chunk roll, saving
 * of placed chunks, the backfill command and the reset on server stop. Chances are forced to 1
 * before each test and restored to their defaults after, because the config values outlive one
 * test.
 */
package com.gartelio.wrecks;

import static com.gartelio.wrecks.GartelioWrecks.*;
import static com.gartelio.wrecks.RoadWreckPlacer.Result.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;

import mcinterface1201.WrapperWorld;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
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
	final ServerLevel level = world.overworld;
	/**
	 * The live list of every car spawned into this level.
	 */
	final List<EntityVehicleF_Physics> cars = WrapperWorld.getWrapperFor(level).entities;

	@BeforeEach
	void everyRoadChunkRolls() {
		URBAN_CHANCE.set(1.0);
		RURAL_CHANCE.set(1.0);
	}

	@AfterEach
	void stop() {
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
		ENABLED.set(true);
		URBAN_CHANCE.set(0.25);
		RURAL_CHANCE.set(0.05);
	}

	RoadWreckPlacer.Result place(int x, int z) { return RoadWreckPlacer.place(level, new ChunkPos(x, z)); }

	@Test
	void loadingRegistersTheConfig() {
		assertEquals(Set.of("generation.enabled", "generation.urbanChance", "generation.ruralChance"), ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).values.keySet());
	}

	@Test
	void aNewRoadChunkGetsOneWreck() {
		world.generate(2, 2);
		world.ticks(1);
		var car = cars.get(0);
		// centred on a block of that chunk, on the ground, turned along the east-west road
		assertEquals(2 * 16 + 2 * 16, (int) car.position.x / 16 * 16 + (int) car.position.z / 16 * 16);
		assertEquals(0.5, car.position.x % 1);
		assertEquals(64, car.position.y);
		assertEquals(0, car.orientation.angles.y % 180);
		// Damage lies between 35% and 70% of the 100 health; power, fuel and engines are all gone
		// and 3 or 4 parts are fitted.
		double damage = car.damageVar.getValue() / car.definition.general.health;
		assertTrue(damage >= 0.35 && damage <= 0.70);
		assertEquals(0, car.electricPower + car.fuelTank.getFluidLevel() + car.engines.size());
		assertTrue(car.parts.size() >= 3 && car.parts.size() <= 4);
		assertTrue(WreckData.get(level).contains(new ChunkPos(2, 2)));
		// queued again, the chunk gets no second car
		world.generate(2, 2);
		world.ticks(1);
		assertEquals(1, cars.size());
		// placed again, the chunk rolls the same wreck
		place(2, 2);
		assertEquals(car.position.x + car.position.z + car.damageVar.getValue(), cars.get(1).position.x + cars.get(1).position.z + cars.get(1).damageVar.getValue());
	}

	@Test
	void placementStopsAtTheFirstFailingStep() {
		assertEquals(OTHER_GENERATOR, RoadWreckPlacer.place(new ServerLevel(world.server, ServerLevel.f_46428_, 42, new ChunkGenerator()), new ChunkPos(2, 2)));
		assertEquals(OTHER_STYLE, RoadWreckPlacer.place(new TestWorld(false).overworld, new ChunkPos(2, 2)));
		// Road chunks 2 to 9 get stone ground; row 1 holds no road lot.
		for (int x = 2; x < 10; x++)
			world.load(level, x, 2);
		assertEquals(NOT_ROAD, place(2, 1));
		// beside a building the urban chance rolls, beside open land the rural one
		URBAN_CHANCE.set(0.0);
		assertEquals(CHANCE, place(2, 2));
		// Chunk 2 lies south of a built lot and fails at urban chance 0; chunk 7 lies south of an
		// open lot, where the rural chance is still 1.
		assertEquals(PLACED, place(7, 2));
		// snow on the ground is no obstacle, water is
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++) {
				// Chunk 8 spans x 128 to 143 and gets the block on top of its ground, and chunk 9
				// spans 144 to 159 and gets water in place of its stone.
				level.setBlock(new BlockPos(128 + x, 64, 32 + z), Blocks.f_50125_);
				level.setBlock(new BlockPos(144 + x, 63, 32 + z), Blocks.WATER);
			}
		assertEquals(PLACED, place(8, 2));
		assertEquals(NO_CLEAR_SPOT, place(9, 2));
		// With no pack items, chunk 6 fails even though its ground is clear.
		PackParser.ITEMS.clear();
		assertEquals(NO_VEHICLE, place(6, 2));
	}

	@Test
	void onlyNewOverworldChunksAreQueuedAndEachWaitsToBeLoaded() {
		// An old chunk, a nether chunk and one loaded while generation was off are never queued;
		// turning it back on before the tick does not bring the last back.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level, world.load(level, 1, 2), false));
		var nether = new ServerLevel(world.server, new ResourceKey<>(new ResourceLocation("minecraft", "the_nether")), 42, level.m_7726_().m_8481_());
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(nether, world.load(nether, 1, 2), true));
		ENABLED.set(false);
		world.generate(2, 2);
		ENABLED.set(true);
		world.ticks(1);
		assertTrue(cars.isEmpty() && WrapperWorld.getWrapperFor(nether).entities.isEmpty());
		// A chunk that is not yet in the loaded map waits through three ticks and is placed on the
		// first tick after it loads.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(level, new ChunkAccess(new ChunkPos(3, 2)), true));
		world.ticks(3);
		world.load(level, 3, 2);
		world.ticks(1);
		assertEquals(1, cars.size());
		// at most 8 chunks a tick
		for (int x = 0; x < 10; x++)
			world.generate(x, 2);
		// Chunk 3 already has a wreck but still takes one of the first tick's eight slots: 1 + 7
		// new = 8, then chunks 8 and 9 make 10.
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
		int[] hits = new int[3];
		// 40000 rolls for each chance: 0 never hits, 1.0 always does because each draw is below 1,
		// and 0.5 lands within 1%.
		for (int x = 0; x < 200; x++)
			for (int z = 0; z < 200; z++)
				for (int i = 0; i < 3; i++)
					hits[i] += WreckRoll.selected(WreckRoll.seed(42, x, z), i * 0.5) ? 1 : 0;
		assertEquals(0, hits[0]);
		assertEquals(0.5, hits[1] / 40000.0, 0.01);
		assertEquals(40000, hits[2]);
	}

	@Test
	void placedChunksAreSavedWithTheLevel() {
		// A storage rebuilt from what was saved stands for a restart, and the chunk recorded
		// before it is still skipped.
		WreckData.get(level).add(new ChunkPos(2, 2));
		level.m_8895_().save();
		level.storage = new DimensionDataStorage(level.storage.saved);
		world.generate(2, 2);
		world.ticks(1);
		assertTrue(cars.isEmpty());
	}

	@Test
	void backfillQueuesTheLoadedChunksAroundAnOp() {
		// x + z < 6 loads every chunk but 3, 3: eight chunks within radius 1 of the op's chunk 2,
		// 2, and only the road row's 1, 2 and 3 get cars.
		for (int x = 1; x <= 3; x++)
			for (int z = 1; z <= 3; z++)
				if (x + z < 6) world.load(level, x, z);
		var op = world.player("Op", 40, 40);
		assertEquals(8, world.run(op, 2, "/lazaruswrecks backfill 1"));
		assertEquals("Gartelio Wrecks queued 8 loaded chunks for backfill. See latest.log for results.", op.messages.get(0));
		world.ticks(1);
		assertEquals(3, cars.size());
		// The server's own source, permission 0 and a radius of 9 each return 0.
		assertEquals(0, world.server.m_129892_().m_230957_(world.server.m_129893_(), "lazaruswrecks backfill 1"));
		assertEquals(0, world.run(op, 0, "lazaruswrecks backfill 1"));
		assertEquals(0, world.run(op, 2, "lazaruswrecks backfill 9"));
	}

	@Test
	void serverStoppedClearsTheQueueAndCounts() throws ReflectiveOperationException {
		// Stopping the server drops the queued chunk 3, 2, and the private result map and
		// inspected count read back empty and 0.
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
		assertEquals(0, ((Map<?, ?>) results.get(null)).size() + (int) inspected.get(null));
	}
}

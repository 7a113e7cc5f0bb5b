/*
 * Queues newly generated chunks from server chunk-load events and works through them on server
 * ticks, asking RoadWreckPlacer to place a wreck and recording each placed chunk in WreckData so
 * it is not placed again. The load handler and the backfill command only enqueue, while the tick
 * handler drains at most 8 entries per tick and requeues chunks that are not yet available. The
 * queue, result counts and log flags are static state shared by these handlers and reset when the
 * server stops. The constructor also registers the config and the MechanicSkills handlers.
 */
package com.gartelio.wrecks;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import java.util.EnumMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(GartelioWrecks.ID)
public final class GartelioWrecks {
	public static final String ID = "lazaruswrecks";

	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Filled by the chunk-load handler and the backfill command, consumed only by onServerTick.
	 */
	private static final Queue<PendingChunk> PENDING = new ConcurrentLinkedQueue<>();
	/**
	 * Counts of each placement result, logged every 32 inspections and once more at server stop.
	 */
	private static final EnumMap<RoadWreckPlacer.Result, Integer> RESULTS = new EnumMap<>(
			RoadWreckPlacer.Result.class);
	private static int inspected;
	/**
	 * One-shot flags so each first-event log line appears once per server run.
	 */
	private static boolean sawServerChunk;
	private static boolean sawNewChunk;

	private static final ForgeConfigSpec CONFIG;
	static final ForgeConfigSpec.BooleanValue ENABLED;
	static final ForgeConfigSpec.DoubleValue URBAN_CHANCE;
	static final ForgeConfigSpec.DoubleValue RURAL_CHANCE;

	static {
		// The keys are nested under "generation", and defineInRange keeps both chances between 0
		// and 1.
		var builder = new ForgeConfigSpec.Builder();
		builder.push("generation");
		ENABLED = builder.comment("Place wrecks in newly generated CityWorld road chunks.").define("enabled", true);
		URBAN_CHANCE = builder
				.comment("Chance per eligible urban road chunk.")
				.defineInRange("urbanChance", 0.25, 0.0, 1.0);
		RURAL_CHANCE = builder
				.comment("Chance per eligible rural road chunk.")
				.defineInRange("ruralChance", 0.05, 0.0, 1.0);
		builder.pop();
		CONFIG = builder.build();
	}

	public GartelioWrecks() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG);
		// Registering the instance binds the instance @SubscribeEvent methods, while
		// MechanicSkills is registered as a class, so only its static handlers bind.
		MinecraftForge.EVENT_BUS.register(this);
		// Skill mechanics: hotwire, bodywork repair, driven distance, fuel refund
		MinecraftForge.EVENT_BUS.register(MechanicSkills.class);
		LOGGER.info("Gartelio Wrecks initialized");
	}

	@SubscribeEvent
	public void onChunkLoad(ChunkEvent.Load event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;
		if (!sawServerChunk) {
			sawServerChunk = true;
			LOGGER.info("Gartelio Wrecks received server chunk events; first dimension={}, new={}",
					level.m_46472_().m_135782_(), event.isNewChunk());
		}
		// Reloaded chunks are never queued here, and only the backfill command re-adds them;
		// disabling the config stops new queueing but not entries already pending.
		if (!event.isNewChunk() || !ENABLED.get())
			return;
		if (!level.m_46472_().equals(ServerLevel.f_46428_))
			return;
		if (!sawNewChunk) {
			sawNewChunk = true;
			LOGGER.info("Gartelio Wrecks detected new chunks in {}", level.m_46472_().m_135782_());
		}
		PENDING.add(new PendingChunk(level, event.getChunk().m_7697_(), 0));
	}

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// The budget is fixed at the start of the tick, so 20 pending entries means 8 are handled
		// now and 12 wait; requeued entries go to the tail.
		int budget = Math.min(8, PENDING.size());
		for (int i = 0; i < budget; i++) {
			var pending = PENDING.poll();
			if (pending == null)
				return;
			// Entries belonging to another server instance are dropped, not requeued.
			if (pending.level.m_7654_() != event.getServer())
				continue;
			var pos = pending.pos;
			// Requeue until the chunk is fully loaded, up to 1200 attempts.
			var loaded = pending.level.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
			if (loaded == null) {
				// Attempts 0 through 1199 are requeued, so a chunk gets up to 1201 checks before
				// it is dropped silently.
				if (pending.attempts < 1200)
					PENDING.add(new PendingChunk(pending.level, pos, pending.attempts + 1));
				continue;
			}
			var data = WreckData.get(pending.level);
			// Already recorded chunks are skipped and counted neither in RESULTS nor in inspected.
			if (data.contains(pos))
				continue;
			var result = RoadWreckPlacer.place(pending.level, pos);
			// Only PLACED chunks are recorded, so any other result can be evaluated again if the
			// chunk is queued again, e.g. by backfill.
			RESULTS.merge(result, 1, Integer::sum);
			if (result == RoadWreckPlacer.Result.PLACED) {
				data.add(pos);
				LOGGER.info("Gartelio Wrecks placed a wreck at chunk {}, {}", pos.f_45578_, pos.f_45579_);
			}
			inspected++;
			if (inspected % 32 == 0)
				LOGGER.info("Gartelio Wrecks inspected {} new chunks: {}", inspected, RESULTS);
		}
	}

	@SubscribeEvent
	public void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("lazaruswrecks")
				.requires(source -> source.m_6761_(2))
				.then(Commands.m_82127_("backfill")
						.then(Commands.m_82129_("radius", IntegerArgumentType.integer(0, 8)).executes(ctx -> {
							var source = ctx.getSource();
							var level = source.m_81372_();
							var center = new ChunkPos(source.m_81375_().m_20183_());
							int radius = IntegerArgumentType.getInteger(ctx, "radius");
							int queued = 0;
							for (int x = center.f_45578_ - radius; x <= center.f_45578_ + radius; x++) {
								for (int z = center.f_45579_ - radius; z <= center.f_45579_ + radius; z++) {
									if (level.m_7726_().m_7131_(x, z) == null)
										continue;
									PENDING.add(new PendingChunk(level, new ChunkPos(x, z), 0));
									queued++;
								}
							}
							// Copied into a final local so the feedback lambda can capture it.
							int count = queued;
							source.m_288197_(
									() -> Component.m_237113_("Gartelio Wrecks queued " + count
											+ " loaded chunks for backfill. See latest.log for results."),
									false);
							return count;
						}))));
	}

	@SubscribeEvent
	public void onServerStopped(ServerStoppedEvent event) {
		LOGGER.info("Gartelio Wrecks final result: {} chunks inspected: {}", inspected, RESULTS);
		// Clearing the static state keeps a later server in the same process from inheriting
		// queued levels or counts.
		PENDING.clear();
		RESULTS.clear();
		inspected = 0;
		sawServerChunk = false;
		sawNewChunk = false;
	}

	private record PendingChunk(ServerLevel level, ChunkPos pos, int attempts) {
	}
}

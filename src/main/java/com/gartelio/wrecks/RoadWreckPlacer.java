package com.gartelio.wrecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mcinterface1201.WrapperWorld;

import me.daddychurchill.CityWorld.CityWorldGenerator;
import me.daddychurchill.CityWorld.Plats.PlatLot;
import me.daddychurchill.CityWorld.Plats.RoadLot;
import me.daddychurchill.CityWorld.Support.PlatMap;
import me.daddychurchill.CityWorld.worldgen.CityWorldChunkGenerator;

import minecrafttransportsimulator.baseclasses.Point3D;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.entities.instances.PartEngine;
import minecrafttransportsimulator.items.components.AItemPart;
import minecrafttransportsimulator.items.instances.ItemVehicle;
import minecrafttransportsimulator.packloading.PackParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Decides whether a chunk gets a roadside wreck and, if so, where, and spawns it.
 */
final class RoadWreckPlacer {

    /**
     * Each value names the step at which placement stopped; only PLACED means a vehicle was
     * spawned.
     */
    enum Result {OTHER_GENERATOR, OTHER_STYLE, NOT_ROAD, CHANCE, NO_CLEAR_SPOT, NO_VEHICLE, PLACED}

    /** Model name followed by its colour variants; these must match what the MTS official pack ships. */
    private static final String[][] CARS = {
            {"scout", "_blue", "_white", "_red", "_olive", "_gray", "_brown"},
            {"merc230", "_blue", "_white", "_brown", "_black", "_gray", "_olive"},
            {"fordmustang69", "_red", "_black", "_silver", "_orange", "_white"},
    };

    private RoadWreckPlacer() {
    }

    static Result place(ServerLevel level, ChunkPos chunk) {
        if (!(level.m_7726_().m_8481_() instanceof CityWorldChunkGenerator generator)) {
            return Result.OTHER_GENERATOR;
        }
        CityWorldGenerator context = generator.getContext(level);
        if (!context.isApocalypseStyle()) {
            return Result.OTHER_STYLE;
        }

        PlatMap platMap = context.getPlatMap(chunk.f_45578_, chunk.f_45579_);
        PlatLot lot = platMap.getMapLot(chunk.f_45578_, chunk.f_45579_);
        if (!(lot instanceof RoadLot road)) {
            return Result.NOT_ROAD;
        }

        // Lot coordinates are relative to the plat map's origin, which is what the street and
        // neighbour lookups expect.
        int localX = chunk.f_45578_ - platMap.originX;
        int localZ = chunk.f_45579_ - platMap.originZ;
        boolean[] directions = road.getStreetDirections(platMap, localX, localZ);
        // The seed depends only on the level seed and chunk coordinates, so the same chunk always
        // rolls the same car, spot and damage.
        long seed = WreckRoll.seed(level.m_7328_(), chunk.f_45578_, chunk.f_45579_);

        // a neighbouring building makes this an urban street, which has its own chance
        boolean urban = hasBuildingNeighbor(platMap, localX, localZ);
        double chance = urban ? GartelioWrecks.URBAN_CHANCE.get() : GartelioWrecks.RURAL_CHANCE.get();
        // The roll uses the seed directly, before the Random is created, so the choice of whether
        // to place is kept apart from the later draws.
        if (!WreckRoll.selected(seed, chance)) {
            return Result.CHANCE;
        }

        Random random = new Random(seed);

        // stand the car on the axis the road runs; at a crossing either axis may be picked
        boolean eastWest = directions[0] && (!directions[1] || random.nextBoolean());
        Direction facing = eastWest ? (random.nextBoolean() ? Direction.EAST : Direction.WEST)
                : (random.nextBoolean() ? Direction.NORTH : Direction.SOUTH);

        // try both sides of the road at three positions along it, starting from a random one
        BlockPos pos = null;
        // Positions are chunk-local block offsets, kept at least two blocks from the edges so a
        // 5-long footprint fits inside the chunk.
        int[] lengths = {4, 8, 11};
        int start = random.nextInt(6);
        for (int i = 0; i < 6; i++) {
            // Each attempt number 0 to 5 picks one of three positions along the road (attempt / 2)
            // and one side (even is 4, odd is 11); e.g. attempt 3 gives along 8, across 11.
            int attempt = (start + i) % 6;
            int along = lengths[attempt / 2];
            int across = (attempt % 2 == 0) ? 4 : 11;
            int worldX = (eastWest ? along : across) + chunk.m_45604_();
            int worldZ = (eastWest ? across : along) + chunk.m_45605_();
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ);
            BlockPos candidate = new BlockPos(worldX, y, worldZ);
            if (clearAndLevel(level, candidate, facing)) {
                pos = candidate;
                break;
            }
        }
        if (pos == null) {
            return Result.NO_CLEAR_SPOT;
        }

        String[] car = CARS[random.nextInt(CARS.length)];
        // Index 0 is the model and the rest are colours, so the colour draw skips index 0; every
        // row needs at least one colour.
        ItemVehicle carItem = PackParser.getItem("mtsofficialpack", car[0], car[1 + random.nextInt(car.length - 1)]);
        if (carItem == null) {
            return Result.NO_VEHICLE;
        }

        WrapperWorld wrapperWorld = WrapperWorld.getWrapperFor(level);
        EntityVehicleF_Physics entity = new EntityVehicleF_Physics(wrapperWorld, null, carItem, null);
        // Centre the vehicle on the block; the heightmap y is the first free block above the
        // ground.
        entity.position.set(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        entity.prevPosition.set(entity.position);
        // The 90-degree offset turns the vehicle's yaw onto the facing chosen for the road axis.
        entity.orientation.setToAngles(new Point3D(0, facing.m_122435_() + 90, 0));
        entity.prevOrientation.set(entity.orientation);
        entity.motion.set(0, 0, 0);
        entity.prevMotion.set(entity.motion);
        entity.electricPower = 0;
        // start the wreck between 35% and 70% damaged
        entity.damageVar.setTo(entity.definition.general.health * (0.35 + random.nextDouble() * 0.35), false);

        wrapperWorld.spawnEntity(entity);

        // Default parts are added only once the entity is spawned; engines and wheels are changed
        // after that step.
        entity.addPartsPostAddition(null, null);
        entity.fuelTank.clear();

        // pull the engines and fit the wheels: a husk, not a working car
        List<PartEngine> engines = new ArrayList<>(entity.engines);
        for (PartEngine engine : engines) {
            entity.removePart(engine, false, true);
        }
        AItemPart wheel = PackParser.getItem("mtsofficialpack", "wheelmedium", "");
        if (wheel != null) {
            // one wreck in five is missing a wheel
            int missing = random.nextInt(5) == 0 ? random.nextInt(4) : -1;
            for (int i = 0; i < 4; i++) {
                if (i != missing) {
                    entity.addPartFromStack(wheel.getNewStack(null), null, i, false, true);
                }
            }
        }

        return Result.PLACED;
    }

    /** True if any neighbouring lot is neither road nor natural, i.e. the car is in a built-up street. */
    private static boolean hasBuildingNeighbor(PlatMap platMap, int localX, int localZ) {
        int[][] neighbors = {{localX - 1, localZ}, {localX + 1, localZ}, {localX, localZ - 1}, {localX, localZ + 1}};
        for (int[] cell : neighbors) {
            // Neighbours outside this plat map are ignored, so a chunk at the edge of a map can
            // only count as urban through inner neighbours.
            if (!platMap.inBounds(cell[0], cell[1])) {
                continue;
            }
            PlatLot lot = platMap.getLot(cell[0], cell[1]);
            if (lot == null || lot instanceof RoadLot || platMap.isNaturalLot(cell[0], cell[1])) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * True if the 3 wide, 5 long footprint around {@code pos} is level with it, holds nothing
     * but decoration two blocks high, and stands on solid, dry ground without block entities.
     */
    private static boolean clearAndLevel(ServerLevel level, BlockPos pos, Direction facing) {
        for (int along = -2; along <= 2; along++) {
            for (int across = -1; across <= 1; across++) {
                BlockPos spot = offset(pos, facing, across, along);
                // Every column must share the candidate's height, so the car never sits on a step
                // or over a drop.
                if (level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spot.m_123341_(), spot.m_123343_()) != pos.m_123342_()) {
                    return false;
                }
                if (!replaceableDecoration(level.m_8055_(spot)) || !replaceableDecoration(level.m_8055_(spot.m_7494_()))) {
                    return false;
                }
                // Ground must hold no fluid and be solid, so the car stands on dry, firm footing.
                if (!level.m_6425_(spot.m_7495_()).m_76178_()
                        || !level.m_8055_(spot.m_7495_()).m_280296_()) {
                    return false;
                }
                if (level.m_7702_(spot.m_7495_()) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Air, replaceable blocks and a few decoration blocks the car may stand in. */
    private static boolean replaceableDecoration(BlockState state) {
        return state.m_60795_() || state.m_247087_()
                || state.m_60713_(Blocks.f_152543_)
                || state.m_60713_(Blocks.f_50125_)
                || state.m_60713_(Blocks.f_50191_);
    }

    /** Offset along the road by {@code along}, and sideways of it by {@code across}. */
    private static BlockPos offset(BlockPos pos, Direction facing, int across, int along) {
        // Along is the facing direction; across uses the facing rotated a quarter turn.
        return pos.m_5484_(facing, along).m_5484_(facing.m_122427_(), across);
    }
}

package com.gartelio.wrecks;

/** Minecraft-free math for the mechanic skills. */
final class MechanicMath {
	/** Largest distance between two samples counted as driving; larger jumps count as teleports. */
	static final double MAX_STEP = 60;
	/** Fuel drops larger than this between samples are not treated as consumption. */
	static final double MAX_BURN = 200;

	private MechanicMath() {}

	/** Blocks moved between two samples; a jump larger than MAX_STEP yields 0, not distance. */
	static double moved(double fx, double fy, double fz, double tx, double ty, double tz) {
		// Euclidean distance over all three axes, so climbing and falling count as driving.
		double d = Math.sqrt((tx - fx) * (tx - fx) + (ty - fy) * (ty - fy) + (tz - fz) * (tz - fz));
		// Example: a 70 block jump returns 0 rather than 60, so a teleport adds nothing.
		return d > MAX_STEP ? 0 : d;
	}

	/** The economy refund on a fuel drop between two samples. */
	static double refund(double before, double after, double share) {
		double burned = before - after;
		// Refuelling (a rise) and drops above MAX_BURN give nothing; e.g. 100 to 80 with share
		// 0.15 gives 3.
		return burned > 0 && burned <= MAX_BURN ? burned * share : 0;
	}

	/** Damage removed by one repair: a share of max health, capped at the current damage. */
	static double repaired(double damage, double health, double share) {
		// Example: damage 5, health 100, share 0.10 removes 5, not 10; negative damage yields 0.
		return Math.max(0, Math.min(damage, health * share));
	}
}

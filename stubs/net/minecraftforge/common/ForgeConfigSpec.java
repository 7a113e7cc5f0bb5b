// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.*;

public class ForgeConfigSpec {
	public final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

	public static class ConfigValue<T> {
		private T value;

		ConfigValue(T value) { this.value = value; }

		public T get() { return value; }
		public void set(T value) { this.value = value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean value) { super(value); } }
	public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }

	public static class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();
		private String section = "";

		/**
		 * Push replaces the prefix instead of nesting paths as Forge does.
		 */
		public Builder push(String name) { section = name + "."; return this; }
		public Builder pop() { section = ""; return this; }
		public Builder comment(String comment) { return this; }
		public BooleanValue define(String name, boolean value) { return add(name, new BooleanValue(value)); }
		/**
		 * Min and max are ignored, so no range check is made; Forge checks the range.
		 */
		public DoubleValue defineInRange(String name, double value, double min, double max) { return add(name, new DoubleValue(value)); }
		public ForgeConfigSpec build() { return spec; }

		private <V extends ConfigValue<?>> V add(String name, V value) { spec.values.put(section + name, value); return value; }
	}
}

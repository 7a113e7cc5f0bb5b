// Stand-in for Forge's ForgeConfigSpec: config values by their dotted path, with defaults.
package net.minecraftforge.common;

import java.util.*;

public class ForgeConfigSpec {
	public final Map<String, ConfigValue<?>> values;

	private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

	public static class ConfigValue<T> {
		private T value;

		ConfigValue(T value) { this.value = value; }

		public T get() { return value; }
		public void set(T value) { this.value = value; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(boolean value) { super(value); } }
	public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double value) { super(value); } }

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		public Builder comment(String comment) { return this; }
		public BooleanValue define(String name, boolean value) { return add(name, new BooleanValue(value)); }
		public DoubleValue defineInRange(String name, double value, double min, double max) { return add(name, new DoubleValue(value)); }
		public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

		private <V extends ConfigValue<?>> V add(String name, V value) { push(name); values.put(String.join(".", path), value); pop(); return value; }
	}
}

// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	public static final Registry ITEMS = new Registry();

	public static class Registry {
		public final Map<Item, ResourceLocation> keys = new HashMap<>();

		public ResourceLocation getKey(Item item) { return keys.get(item); }
	}
}

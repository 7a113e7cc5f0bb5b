// Stand-in for the transport simulator's PackParser: the loaded packs' items, by pack, name and variant.
package minecrafttransportsimulator.packloading;

import java.util.*;

public class PackParser {
	/** Keyed packID:systemName + subName. */
	public static final Map<String, Object> ITEMS = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> T getItem(String packID, String systemName, String subName) { return (T) ITEMS.get(packID + ":" + systemName + subName); }
}

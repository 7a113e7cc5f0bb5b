// Stand-in for MTS's PackParser.
package minecrafttransportsimulator.packloading;

import java.util.*;

public class PackParser {
	// Keyed packID:systemName + subName.
	public static final Map<String, Object> ITEMS = new HashMap<>();

	public static <T> T getItem(String packID, String systemName, String subName) { return (T) ITEMS.get(packID + ":" + systemName + subName); }
}

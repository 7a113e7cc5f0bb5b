// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemCooldowns;

public class Player {
	/**
	 * The id is random, not taken from the game profile as Minecraft's Player does.
	 */
	private final UUID id = UUID.randomUUID();
	private final GameProfile profile;
	private final ServerLevel level;
	private final ItemCooldowns cooldowns;
	public final Set<String> tags = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public double x, y, z;
	public boolean sneaking, creative;

	public Player(ServerLevel level, String name) { this.level = level; profile = new GameProfile(name); cooldowns = new ItemCooldowns(level.m_7654_(), new HashMap<>()); }

	public UUID m_20148_() { return id; }
	public Set<String> m_19880_() { return tags; }
	public boolean m_6144_() { return sneaking; }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public ServerLevel m_9236_() { return level; }
	public boolean m_7500_() { return creative; }
	public ItemCooldowns m_36335_() { return cooldowns; }
	public MinecraftServer m_20194_() { return level.m_7654_(); }
	public GameProfile m_36316_() { return profile; }
	/**
	 * The actionBar flag is ignored; the text is only recorded and logged, never sent to a client.
	 */
	public void m_5661_(Component message, boolean actionBar) { messages.add(message.toString()); LogUtils.getLogger().info("[to {}] {}", profile.getName(), message); }
}

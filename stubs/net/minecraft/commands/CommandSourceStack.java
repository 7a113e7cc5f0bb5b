// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and at what permission.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public class CommandSourceStack {
	private final ServerLevel level;
	private final ServerPlayer player;
	private final int permission;
	private final boolean suppressed;

	public CommandSourceStack(ServerLevel level, ServerPlayer player, int permission, boolean suppressed) { this.level = level; this.player = player; this.permission = permission; this.suppressed = suppressed; }

	public boolean m_6761_(int level) { return permission >= level; }
	public ServerLevel m_81372_() { return level; }
	public ServerPlayer m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
	public CommandSourceStack m_81324_() { return new CommandSourceStack(level, player, permission, true); }
	public void m_288197_(Supplier<Component> message, boolean broadcast) { if (!suppressed) send(message.get()); }
	public void sendFailure(Component message) { send(message); }
	private void send(Component message) { if (player != null) player.m_5661_(message, false); else LogUtils.getLogger().info("{}", message); }
}

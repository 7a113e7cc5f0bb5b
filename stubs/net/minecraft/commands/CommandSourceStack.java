// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;

public record CommandSourceStack(ServerLevel m_81372_, ServerPlayer player, int permission, boolean suppressed) {
	public boolean m_6761_(int level) { return permission >= level; }
	public ServerPlayer m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("Only a player can run this"); return player; }
	public CommandSourceStack m_81324_() { return new CommandSourceStack(m_81372_, player, permission, true); }
	/**
	 * The broadcast flag is ignored; Minecraft also relays the message to operators when it is
	 * true.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcast) { if (!suppressed) send(message.get()); }
	// Also how Commands reports a failure, which is sent even when output is suppressed.
	public void send(Component message) { if (player != null) player.m_5661_(message, false); else LogUtils.getLogger().info("{}", message); }
}

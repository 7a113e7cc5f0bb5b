// Stand-in for the skills mod.
package net.puffish.skillsmod;

import java.util.*;

import com.mojang.brigadier.arguments.*;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.Commands;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SkillsMod {
	// Keyed "player skill".
	public final Map<String, Integer> experience = new HashMap<>();

	public SkillsMod() { MinecraftForge.EVENT_BUS.register(this); }

	@SubscribeEvent
	public void onRegisterCommands(RegisterCommandsEvent event) {
		ArgumentType<String> word = text -> text;
		event.getDispatcher().register(Commands.m_82127_("puffish_skills").then(Commands.m_82127_("experience").then(Commands.m_82127_("add")
				.then(Commands.m_82129_("player", word).then(Commands.m_82129_("skill", word).then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, 1 << 30)).executes(ctx -> {
					String key = ctx.arguments().get("player") + " " + ctx.arguments().get("skill");
					int amount = IntegerArgumentType.getInteger(ctx, "amount");
					LogUtils.getLogger().info("Skills: {} +{} experience, {} in all", key, amount, experience.merge(key, amount, Integer::sum));
					return amount;
				})))))));
	}
}

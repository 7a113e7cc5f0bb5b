// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent {
	public static class RightClickItem extends Event {
		private final Player player;
		private final InteractionHand hand;
		private final ItemStack stack;

		public RightClickItem(Player player, InteractionHand hand, ItemStack stack) { this.player = player; this.hand = hand; this.stack = stack; }

		public Player getEntity() { return player; }
		public InteractionHand getHand() { return hand; }
		public ItemStack getItemStack() { return stack; }
	}
}

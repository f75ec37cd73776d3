/* Stand-in for Bukkit's PlayerInteractEvent. */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no Action, unlike Bukkit's event; cancellation is fixed.
 */
public record PlayerInteractEvent(Player getPlayer, Block getClickedBlock, ItemStack getItem, boolean isCancelled){
}

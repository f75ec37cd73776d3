/* Stand-in for Bukkit's PlayerBucketFillEvent. */
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Cancellation is fixed here; Bukkit's event has setCancelled.
 */
public record PlayerBucketFillEvent(Player getPlayer, Material getBucket, Block getBlockClicked, boolean isCancelled){
}

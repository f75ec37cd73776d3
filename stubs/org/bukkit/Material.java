/* Stand-in for Bukkit's Material. */
package org.bukkit;

public enum Material{
	STONE, WATER, BUCKET, WATER_BUCKET, TORCH
}

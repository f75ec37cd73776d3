/* Stand-in for Bukkit's AsyncPlayerPreLoginEvent. */
package org.bukkit.event.player;

/**
 * Carries no address or UUID, unlike Bukkit's event.
 */
public record AsyncPlayerPreLoginEvent(String getName, AsyncPlayerPreLoginEvent.Result getLoginResult){
	public enum Result{ ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER }
}

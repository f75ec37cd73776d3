/*
 * Drives the plugin through the stub server: run builds a new Server, which loads and enables the
 * class plugin.yml names, then delivers each event in order. Tests read the plugin's playerToLog
 * map, or the files onDisable writes under logs, after undated strips timestamps; files on disk
 * persist across run calls.
 */
package org.priroro.plugins.eyeInTheSky;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import java.util.logging.Level;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EyeInTheSkyTest{
	Server server;
	EyeInTheSky eits;
	/**
	 * The stub Player has one method, so a lambda supplies getName.
	 */
	Player alex = () -> "Alex";

	void run(Object... events) throws Exception{
		server = new Server();
		eits = (EyeInTheSky) server.load();
		for(Object event : events)
			server.getPluginManager().callEvent(event);
	}

	AsyncPlayerChatEvent chat(String message){
		return new AsyncPlayerChatEvent(alex, message);
	}

	static String undated(String text){
		// Strips a leading Date.toString-style stamp plus ': '; (?m) makes ^ match at every line
		// start, not just the first.
		return text.replaceAll("(?m)^\\w{3} \\w{3} \\d\\d [\\d:]{8} \\S+ \\d{4}: ", "");
	}

	@Test
	public void startEnablesThePluginThatPluginYmlNames() throws Exception{
		run(chat("hi"));
		assertEquals("Alex sent a message. Message: hi", undated(eits.playerToLog.get("Alex")));
		// Expects 9999 parallel empty entries joined by 9998 newlines, so no concurrent addLog
		// call is lost.
		Collections.nCopies(9999, "").parallelStream().forEach(s -> eits.addLog("Bo", s));
		assertEquals(9998, eits.playerToLog.get("Bo").length());
	}

	@Test
	public void eachEventGivesItsLineUnderThePlayersName() throws Exception{
		Block stone = new Block(Material.STONE, new Location(1, 2, 3));
		// The last interact has no block or item, and the expected text shows it as AIR with null
		// location and item.
		run(new AsyncPlayerPreLoginEvent("Eve", AsyncPlayerPreLoginEvent.Result.KICK_BANNED), chat("hello"),
				new PlayerCommandPreprocessEvent(alex, "/home set", true), new PlayerBucketEmptyEvent(alex, Material.WATER_BUCKET, stone, false),
				new PlayerBucketFillEvent(alex, Material.BUCKET, stone, false), new PlayerKickEvent(alex, "Flying"),
				new PlayerInteractEvent(alex, stone, new ItemStack(Material.TORCH), false), new PlayerInteractEvent(alex, null, null, false));
		String at = ", Location: Location[x=1.0, y=2.0, z=3.0], ", interact = "Alex attempted to interact with a block/air. Block: ";
		assertEquals("Eve attempted to login to the server. Result: KICK_BANNED", undated(eits.playerToLog.get("Eve")));
		assertEquals("Alex sent a message. Message: hello\n"
				+"Alex attempted to use a command. Command: /home set, Was cancelled: true\n"
				+"Alex emptied a bucket. Bucket: WATER_BUCKET"+at+"Was cancelled: false\n"
				+"Alex filled a bucket. Bucket: BUCKET"+at+"Was cancelled: false\n"
				+"Alex was kicked from the server. Reason: Flying\n"
				+interact+"STONE"+at+"Item used: TORCH, Was cancelled: false\n"
				+interact+"AIR, Location: null, Item used: null, Was cancelled: false",
				undated(eits.playerToLog.get("Alex")));
	}

	@Test
	public void stopWritesTheLinesAndASecondStopAppendsOnANewLine() throws Exception{
		Path log = Path.of("logs/Alex.log");
		// Clears output from earlier test runs so only these three lines are read.
		Files.deleteIfExists(log);
		run(chat("one"), chat("two"));
		eits.onDisable();
		run(chat("three"));
		// The second stop is expected to append after a newline, not overwrite.
		eits.onDisable();
		assertEquals("one\ntwo\nthree", undated(Files.readString(log)).replace("Alex sent a message. Message: ", ""));
	}

	@Test
	public void stopLogsAFileThatCannotBeWrittenInsteadOfThrowing() throws Exception{
		List<Level> levels = new ArrayList<>();
		// The slash puts the log path, logs/<name>.log per the previous test, into a subdirectory,
		// so writing is expected to fail.
		run(new PlayerKickEvent(() -> "no/such", "x"));
		// Set after run so only onDisable's records count; add returns true, so records are still
		// published.
		server.getLogger().setFilter(record -> levels.add(record.getLevel()));
		eits.onDisable();
		assertTrue(levels.contains(Level.SEVERE));
	}
}

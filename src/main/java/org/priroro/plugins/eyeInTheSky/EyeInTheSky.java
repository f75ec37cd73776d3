/*
 * Collects per-player activity text in memory while the plugin runs and writes it to disk when the
 * plugin is disabled. onEnable registers a SkyListener, whose handlers call addLog, and addLog
 * joins each entry onto that player's string in playerToLog. onDisable then appends every player's
 * accumulated text to logs/<name>.log under the working directory. Both addLog and onDisable are
 * synchronized on the plugin, so calls from async event threads take turns with each other and
 * with the final write.
 */
package org.priroro.plugins.eyeInTheSky;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.logging.Level;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class EyeInTheSky extends JavaPlugin implements Listener{
	/**
	 * Maps a player name to that player's entries joined by newlines, and nothing in it is cleared
	 * after writing.
	 */
	HashMap<String, String> playerToLog = new HashMap<String, String>();
	public void onEnable(){
		logInfo("EyeInTheSky enabled!");
		getServer().getPluginManager().registerEvents(new SkyListener(this), this);
	}
	
	public synchronized void onDisable(){
		logInfo("Disabling EyeInTheSky, about to write "+playerToLog.keySet().size()+" logs!");
		try{
			for(String player : playerToLog.keySet()){
				File dir = new File(new File("").getAbsoluteFile()+"/logs/");
				if(!dir.exists())
					dir.mkdir();
				File log = new File(dir.getAbsolutePath()+"/"+player+".log");
				System.out.println(log.getAbsolutePath());
				if(!log.exists())
					log.createNewFile();
				// The FileWriter is opened in append mode, so each shutdown adds to the player's
				// existing file instead of replacing it, on a new line if it has content.
				BufferedWriter bw = new BufferedWriter(new PrintWriter(new FileWriter(log, true), true));
				if(log.length() > 0)
					bw.write("\n");
				bw.write(playerToLog.get(player));
				bw.close();
			}
		}catch(Exception e){
			logError("Error! "+e.getLocalizedMessage());
			e.printStackTrace();
			logError("Please contact the mod author about this :/");
		}
		logInfo("EyeInTheSky fully disabled!");
	}
	
	public void logInfo(Object o){
		getServer().getLogger().log(Level.INFO, o.toString());
	}
	
	public void logError(Object o){
		getServer().getLogger().log(Level.SEVERE, o.toString());
	}
	
	public synchronized void addLog(String player, String log){
		// The first entry for a name is stored alone and later ones follow a newline, so adding
		// "a" then "b" gives "a\nb".
		if(playerToLog.get(player) != null)
			playerToLog.put(player, playerToLog.get(player)+"\n"+log);
		else
			playerToLog.put(player, log);
	}
}

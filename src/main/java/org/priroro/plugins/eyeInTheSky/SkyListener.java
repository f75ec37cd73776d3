/*
 * Turns player activity into timestamped text lines and passes each one to EyeInTheSky.addLog
 * under the acting player's name. Every handler builds the same shape: Date.toString(), then ": ",
 * the player's name, a description and the event's details. Bukkit fires the login and chat events
 * asynchronously, so those handlers can run off the main thread and reach addLog at the same time
 * as the others.
 */
package org.priroro.plugins.eyeInTheSky;

import java.util.Date;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;

public class SkyListener implements Listener{
	EyeInTheSky eits;
	public SkyListener(EyeInTheSky eits) {
		this.eits = eits;
	}
	
	/**
	 * MONITOR runs after all other priorities, so the cancellation flags and login result seen
	 * here are the outcome left by other handlers.
	 */
	@EventHandler(priority=EventPriority.MONITOR)
	public void preLogin(AsyncPlayerPreLoginEvent apple){
		Date date = new Date();
		String event = date.toString()+": ";
		// This is keyed by the name from the login attempt, since no Player object exists before
		// login, and the result is the enum constant's name, such as ALLOWED.
		event += apple.getName()+" attempted to login to the server. Result: "+apple.getLoginResult().name();
		eits.addLog(apple.getName(), event);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void chat(AsyncPlayerChatEvent apce){
		Date date = new Date();
		String event = date.toString()+": ";
		event += apce.getPlayer().getName()+" sent a message. Message: "+apce.getMessage();
		eits.addLog(apce.getPlayer().getName(), event);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void command(PlayerCommandPreprocessEvent pcpe){
		Date date = new Date();
		String event = date.toString()+": ";
		// getMessage is the full command line as typed, including its leading slash and arguments.
		event += pcpe.getPlayer().getName()+" attempted to use a command. Command: "+pcpe.getMessage()+", Was cancelled: "+pcpe.isCancelled();
		eits.addLog(pcpe.getPlayer().getName(), event);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void bucketEmpty(PlayerBucketEmptyEvent pbee){
		Date date = new Date();
		String event = date.toString()+": ";
		// getBlockClicked is the block the player clicked with the bucket, so the location logged
		// is that block's.
		event += pbee.getPlayer().getName()+" emptied a bucket. Bucket: "+pbee.getBucket()+", Location: "+pbee.getBlockClicked().getLocation()+", Was cancelled: "+pbee.isCancelled();
		eits.addLog(pbee.getPlayer().getName(), event);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void bucketFill(PlayerBucketFillEvent pbfe){
		Date date = new Date();
		String event = date.toString()+": ";
		event += pbfe.getPlayer().getName()+" filled a bucket. Bucket: "+pbfe.getBucket()+", Location: "+pbfe.getBlockClicked().getLocation()+", Was cancelled: "+pbfe.isCancelled();
		eits.addLog(pbfe.getPlayer().getName(), event);
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void kicked(PlayerKickEvent pke){
		Date date = new Date();
		String event = date.toString()+": ";
		event += pke.getPlayer().getName()+" was kicked from the server. Reason: "+pke.getReason();
		eits.addLog(pke.getPlayer().getName(), event);
	}

	@EventHandler(priority=EventPriority.MONITOR)
	public void interact(PlayerInteractEvent pie){
		Date date = new Date();
		String event = date.toString()+": ";
		// Clicking air leaves no clicked block, and an empty hand leaves no item
		event += pie.getPlayer().getName()+" attempted to interact with a block/air. Block: "+(pie.getClickedBlock() == null ? "AIR" : pie.getClickedBlock().getType().toString())+", Location: "+(pie.getClickedBlock() == null ? null : pie.getClickedBlock().getLocation())+", Item used: "+(pie.getItem() == null ? null : pie.getItem().getType())+", Was cancelled: "+pie.isCancelled();
		eits.addLog(pie.getPlayer().getName(), event);
	}
}

/*
 * Handles /setloc. A player with lobby.setloc names one of nine spots, and the code writes their
 * current position, view angles and world name under that spot's section in the shared
 * Config_Locations.cfgloc, then saves it to Config_Locations.loc. The checks run in a fixed order:
 * command name, player sender, at least one argument, permission, then a case-insensitive match on
 * args[0]. Every branch writes the same six keys, so code that reads the file can rely on X, Y, Z,
 * Yaw, Pitch and World being present together in each section.
 */
package me.galvenix.commands;

import java.io.IOException;

import me.galvenix.lobbysystem.Main;
import me.galvenix.util.Config_Locations;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SetLocations implements CommandExecutor {
	
	/**
	 * Read from Main.pf when the instance is built, so later changes to Main.pf do not reach this
	 * copy.
	 */
	String pf = Main.pf;
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Any other command name routed to this executor returns false without a message.
		if(command.getName().equalsIgnoreCase("setloc")) {
			
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// The argument count is checked before the permission, so a player without
				// lobby.setloc who gives no argument still sees the usage line.
				if(args.length != 0) {
					
					if(p.hasPermission("lobby.setloc")) {
						// Only args[0] is read and extra arguments are ignored. A word that
						// matches none of the nine names falls through with no message and nothing
						// saved.
						if(args[0].equalsIgnoreCase("spawn")) {
							
							// Worked example: a player at x=12.5, y=64.0, z=-3.2 with yaw 90 and
							// pitch 0 in world "lobby" runs /setloc spawn. The result is
							// Spawn.X=12.5, Spawn.Y=64.0, Spawn.Z=-3.2, Spawn.Yaw=90.0,
							// Spawn.Pitch=0.0 and Spawn.World=lobby. X, Y and Z are doubles; Yaw
							// and Pitch are floats.
							Config_Locations.cfgloc.set("Spawn.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("Spawn.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("Spawn.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("Spawn.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("Spawn.Pitch", p.getLocation().getPitch());
							// Only the world's name is stored, so whatever reads this back must
							// look the world up by name.
							Config_Locations.cfgloc.set("Spawn.World", p.getLocation().getWorld().getName());
							// The confirmation is sent before the save, so the player sees it even
							// when writing the file fails.
							p.sendMessage(pf + "Du hast die Location §3Spawn §7hinzugefügt.");
							
							try {
								// Writes the whole cfgloc to the loc file, including sections set
								// by earlier calls.
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								// If writing fails, the new values stay in memory only. The stack
								// trace goes to standard error and the player is not told.
								e.printStackTrace();
							}
							
						} else if(args[0].equalsIgnoreCase("one")) {
							
							// Writes the same six keys as Spawn, under the One section; any
							// existing One entry is overwritten.
							Config_Locations.cfgloc.set("One.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("One.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("One.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("One.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("One.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("One.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3One §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
						
						else if(args[0].equalsIgnoreCase("two")) {
							
							Config_Locations.cfgloc.set("Two.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("Two.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("Two.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("Two.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("Two.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("Two.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3Two §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}

						else if(args[0].equalsIgnoreCase("three")) {
							
							Config_Locations.cfgloc.set("Three.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("Three.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("Three.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("Three.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("Three.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("Three.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3Three §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
						
						else if(args[0].equalsIgnoreCase("four")) {
							
							Config_Locations.cfgloc.set("Four.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("Four.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("Four.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("Four.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("Four.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("Four.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3Four §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
						
						else if(args[0].equalsIgnoreCase("five")) {
							
							Config_Locations.cfgloc.set("Five.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("Five.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("Five.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("Five.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("Five.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("Five.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3Five §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
						
						else if(args[0].equalsIgnoreCase("six")) {
							
							Config_Locations.cfgloc.set("Six.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("Six.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("Six.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("Six.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("Six.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("Six.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3Six §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
						
						else if(args[0].equalsIgnoreCase("mitteunten")) {
							
							Config_Locations.cfgloc.set("MitteUnten.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("MitteUnten.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("MitteUnten.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("MitteUnten.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("MitteUnten.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("MitteUnten.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3MitteUnten §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
						else if(args[0].equalsIgnoreCase("MitteOben")) {
							
							// The mixed-case literal still matches any casing because
							// equalsIgnoreCase is used.
							Config_Locations.cfgloc.set("MitteOben.X", p.getLocation().getX());
							Config_Locations.cfgloc.set("MitteOben.Y", p.getLocation().getY());
							Config_Locations.cfgloc.set("MitteOben.Z", p.getLocation().getZ());
							Config_Locations.cfgloc.set("MitteOben.Yaw", p.getLocation().getYaw());
							Config_Locations.cfgloc.set("MitteOben.Pitch", p.getLocation().getPitch());
							Config_Locations.cfgloc.set("MitteOben.World", p.getLocation().getWorld().getName());
							p.sendMessage(pf + "Du hast die Location §3MitteOben §7hinzugefügt.");
							
							try {
								Config_Locations.cfgloc.save(Config_Locations.loc);
							}catch(IOException e) {
								e.printStackTrace();
							}
							
						}
					} else {
						// Sent only when an argument was given, since the argument check comes
						// first.
						p.sendMessage(pf + "§cDafür hast du keine Rechte");
					}
				} else {
					p.sendMessage(pf + "Bitte benutze §c/setloc <SPAWN,MitteOben,MitteUnten,ONE,TWO,THREE,FOUR,FIVE,SIX>");
				}
			}
			else {
				// Any non-player sender, such as a command block, causes this message to appear on
				// the server console rather than going back to that sender.
				Bukkit.getConsoleSender().sendMessage(pf + "Du musst ein Spieler sein!");
			}
		}

		
		
		// Returns false on every path, including success. Bukkit then sends the command's usage
		// text from plugin.yml, if one is set.
		return false;
	}

}

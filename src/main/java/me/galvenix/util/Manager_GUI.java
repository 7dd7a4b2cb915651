/*
 * Declares a Bukkit event listener type that defines no event handlers.
 */
package me.galvenix.util;

import org.bukkit.event.Listener;

public class Manager_GUI  implements Listener {

}

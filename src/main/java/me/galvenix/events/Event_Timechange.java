/*
 * Registered as a listener, but declares no handlers, so it reacts to no events.
 */
package me.galvenix.events;

import org.bukkit.event.Listener;

public class Event_Timechange implements Listener {

}

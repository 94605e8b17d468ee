// Stand-in for NeoForge's client tick event, not NeoForge's.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {

    /** Posted after each client tick. */
    public static class Post extends ClientTickEvent {
    }
}

/*
 * Keeps an ordered list of RegistryEntry values that can be added, removed and iterated, while the
 * static helpers search AdsRuntime.registeredEntries() rather than this list. findEntry matches
 * the owner by reference and returns the first hit or null. destroyFor destroys that entry's
 * controller and reports whether an entry was found.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runtime.AdsRuntime;

/**
 * Holds registry entries and looks them up by their overlay host.
 */
public final class ListenerRegistry implements Iterable<RegistryEntry> {
    public final List<RegistryEntry> listeners;

    public ListenerRegistry() {
        this.listeners = new ArrayList<>();
    }

    public static RegistryEntry findEntry(OverlayHost overlay) {
        for (RegistryEntry entry : AdsRuntime.registeredEntries()) {
            if (entry.owner == overlay) {
                return entry;
            }
        }
        return null;
    }

    public static boolean destroyFor(OverlayHost overlay) {
        RegistryEntry entry = findEntry(overlay);
        if (entry == null) {
            return false;
        }
        entry.controller.destroy();
        return true;
    }

    public final void add(RegistryEntry request) {
        this.listeners.add(request);
    }

    public final void remove(RegistryEntry request) {
        this.listeners.remove(request);
    }

    @Override
    public final Iterator<RegistryEntry> iterator() {
        return this.listeners.iterator();
    }
}

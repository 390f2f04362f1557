/*
 * Holds a named map of key to value entries, each with an optional format tag in extra. Subclasses
 * keep typed fields and copy them into the map through put, which takes the map's own lock for
 * writes.
 */
package analytics;

import java.util.HashMap;

public class ContextBase {
    public final String name;
    public final HashMap<String, Pair> data;

    public static class Pair {
        public final Object value;
        public final Object extra;

        public Pair(Object value, Object extra) {
            this.value = value;
            this.extra = extra;
        }
    }

    public enum ValueFormat {
        SHORT,
    }

    public ContextBase(final String name) {
        this.name = name;
        data = new HashMap<>();
    }

    /**
     * Hands back the live map, not a copy; the lock is held only while the reference is read.
     */
    public HashMap<String, Pair> getData() {
        synchronized(data) {
            return data;
        }
    }

    public String getName() {
        return name;
    }

    public void put(final String key, final Object value, final Object extra) {
        synchronized(data) {
            data.put(key, new Pair(value, extra));
        }
    }
}

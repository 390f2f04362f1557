/*
 * Immutable snapshot of a frame's type, key, payload and slots, comparable index by index with an
 * earlier one.
 */
package app.ads2;

public final class FrameState {

    public final FrameType type;
    public final com.google.android.gms.internal.ads.ex key;
    public final Object payload;
    public final SlotConfig[] slots;

    public FrameState(FrameType type, com.google.android.gms.internal.ads.ex key, Object payload, SlotConfig[] slots) {
        this.type = type;
        this.key = key;
        this.payload = payload;
        this.slots = slots;
    }

    /**
     * Checks whether the entries at index i equal those of another state.
     */
    public final boolean matchesAt(FrameState previous, int i) {
        // With no earlier state, the result is false at any index.
        if (previous == null) return false;
        // i must be a valid index into both slots arrays, or the array access throws.
        return ObjectUtil.areEqual(key.a(i), previous.key.a(i)) &&
               ObjectUtil.areEqual(slots[i], previous.slots[i]);
    }
}

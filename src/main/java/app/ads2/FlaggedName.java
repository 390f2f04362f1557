/*
 * Immutable pair of an on/off flag and a text label.
 */
package app.ads2;

public final class FlaggedName {

    public final boolean enabled;
    public final String label;

    public FlaggedName(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}

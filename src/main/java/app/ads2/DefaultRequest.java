/*
 * RequestBase subtype built from a listener and an int; the short constructor fills the remaining
 * arguments with 0 and null.
 */
package app.ads2;

public final class DefaultRequest extends RequestBase {
    public DefaultRequest(AdViewListener adViewListener, int i) {
        this(adViewListener, i, 0, null);
    }

    public DefaultRequest(AdViewListener adViewListener, int few, int many, Object other) {
        super(adViewListener, few);
    }
}

/*
 * Adds no behavior of its own and only passes the source to RequestAdapterBase.
 */
package app.ads2;

public final class AdRequestAdapter extends RequestAdapterBase {
    public AdRequestAdapter(AdRequestSource source) {
        super(source);
    }
}

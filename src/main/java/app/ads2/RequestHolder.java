/*
 * Pairs an ad request spec with its request context; the one-argument constructor leaves the
 * context null.
 */
package app.ads2;

public final class RequestHolder {
    public final AdRequestSpec adRequest;
    public final RequestContext context;

    public RequestHolder(AdRequestSpec adRequest, RequestContext context) {
        this.adRequest = adRequest;
        this.context = context;
    }

    public RequestHolder(AdRequestSpec adRequest) {
        this(adRequest, null);
    }
}

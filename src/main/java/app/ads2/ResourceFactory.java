package app.ads2;

/**
 * Makes an AdResource from a request context and an int type code.
 */
public interface ResourceFactory {
    AdResource create(RequestContext context, int type);
}

package app.ads2;

/**
 * Resolver that returns its second argument unchanged, whatever the first is.
 */
public final class StringResolver extends ValueResolver {
    @Override
    public final String resolve(String str, String str2) {
        return str2;
    }
}

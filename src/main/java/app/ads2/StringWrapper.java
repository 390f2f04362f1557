/*
 * Identifier wrapping a String, with equality, hashing and text all taken directly from that
 * string.
 */
package app.ads2;

public final class StringWrapper implements AdIdentifier {
    public final String value;

    public StringWrapper(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringWrapper)) {
            return false;
        }
        StringWrapper valueWrapper = (StringWrapper) obj;
        // Two wrappers are equal when their strings are equal; value must be non-null, since
        // equals and hashCode call methods on it directly.
        return this.value.equals(valueWrapper.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}

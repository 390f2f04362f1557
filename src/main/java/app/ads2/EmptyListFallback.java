/*
 * Turns a null string list into an immutable empty list and returns any other list unchanged.
 */
package app.ads2;

import java.util.Collections;
import java.util.List;

public final class EmptyListFallback implements ListNormalizer {
    @Override
    public final List<String> normalize(List<String> list) {
        return list == null ? Collections.emptyList() : list;
    }
}

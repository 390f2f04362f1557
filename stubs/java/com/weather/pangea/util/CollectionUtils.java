// Stand-in for the Pangea map SDK's CollectionUtils (not served): the collection helper called here.
package com.weather.pangea.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list of function's result for each item, in the collection's order. */
    public static <InputT, OutputT> List<OutputT> mapList(Collection<? extends InputT> items,
                                                         Function<? super InputT, ? extends OutputT> function) {
        List<OutputT> result = new ArrayList<>(items.size());
        for (InputT item : items) {
            result.add(function.apply(item));
        }
        return result;
    }

    /** Whether both hold the same items (same count, each of one in the other), in any order. */
    public static boolean containsSame(Collection<?> first, Collection<?> second) {
        return first.size() == second.size() && first.containsAll(second) && second.containsAll(first);
    }
}

// Stand-in for the Pangea map SDK's Predicate (not served): a yes/no test of one value.
package com.weather.pangea.util;

public interface Predicate<T> {
    boolean test(T item);
}

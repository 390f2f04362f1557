// Stand-in for the Pangea map SDK's ReverseListIterable (not served): a list's items, last first.
package com.weather.pangea.util;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReverseListIterable<T> implements Iterable<T> {
    private final List<T> list;

    public ReverseListIterable(List<T> list) {
        this.list = list;
    }

    @Override
    public Iterator<T> iterator() {
        final ListIterator<T> items = list.listIterator(list.size());
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return items.hasPrevious();
            }

            @Override
            public T next() {
                return items.previous();
            }
        };
    }
}

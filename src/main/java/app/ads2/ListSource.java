/*
 * A ValueSource whose value is a list of Entry objects of type T.
 */
package app.ads2;

import java.util.List;

public interface ListSource<T> extends ValueSource<List<Entry<T>>> {}

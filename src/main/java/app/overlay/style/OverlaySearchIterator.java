package app.overlay.style;

import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An {@code Iterator} for searching through overlays.
 * <p>
 * An {@code Iterator} that keeps track of an overlay to be returned.
 * Subclasses must implement the {@link #getNext()} method.
 * </p>
 */
public abstract class OverlaySearchIterator implements Iterator<OverlaySearchUnit> {
    /**
     * Holds one element fetched ahead by hasNext so repeated hasNext calls do not consume elements
     * from getNext.
     */
    private OverlaySearchUnit nextSearchUnit;

    @Override
    public boolean hasNext() {
        if (nextSearchUnit == null) {
            nextSearchUnit = getNext();
        }
        return nextSearchUnit != null;
    }

    @Override
    public OverlaySearchUnit next() {
        OverlaySearchUnit next = nextSearchUnit;
        nextSearchUnit = null;
        // Lets next work without a prior hasNext call; clearing the field first keeps the
        // prefetched element from being returned twice.
        if (next == null) {
            next = getNext();
        }
        // Null from getNext is the end marker, so subclasses cannot yield null as an element.
        if (next == null) {
            throw new NoSuchElementException("No more overlays to search");
        }
        return next;
    }

    /**
     * If there is another {@link OverlaySearchUnit} to be returned, it should be returned. Otherwise, {@code null} should be returned.
     *
     * @return a {@link OverlaySearchUnit} to be used as the next element in the {@link java.util.Iterator}. Returns {@code null} if there is no element
     * left.
     */
    public abstract OverlaySearchUnit getNext();
}

/*
 * Indexes non-overlapping items in a tree whose root covers the whole globe. add passes each item
 * to the root, which stores it only if its bounds intersect no stored item, and reports whether it
 * was stored.
 */
package spatialindex;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;

/** Quad tree for checking that a geometric object doesn't intersect anything else. */
public class QuadTree<T extends Locatable> {

    public static final LatLngBounds WORLD_BOUNDS = new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));
    public final QuadTreeNode<T> root;

    public QuadTree(int maxElementsBeforeSplit, double minBoundsDegrees) {
        root = new QuadTreeNode<>(WORLD_BOUNDS, maxElementsBeforeSplit, minBoundsDegrees);
    }

    public boolean add(T locatable) {
        return root.add(locatable);
    }
}

package spatialindex;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

/** A QuadTree node containing {@link Locatable} items. */
public class QuadTreeNode<T extends Locatable> implements Locatable {

    public final Collection<T> items = new ArrayList<>();
    public final LatLngBounds bounds;
    public final int maxElementsBeforeSplit;
    public final double minBoundsDegrees;

    // children
    public QuadTreeNode<T> northWest;
    public QuadTreeNode<T> northEast;
    public QuadTreeNode<T> southWest;
    public QuadTreeNode<T> southEast;

    /**
     * Both limits must be positive and are passed unchanged to every child created by split.
     */
    public QuadTreeNode(LatLngBounds bounds, int maxElementsBeforeSplit, double minBoundsDegrees) {
        this.bounds = Preconditions.checkNotNull(bounds, "bounds cannot be null.");
        Preconditions.checkArgument(maxElementsBeforeSplit > 0, "maxElementsBeforeSplit must be at least one.");
        Preconditions.checkArgument(minBoundsDegrees > 0, "minBoundsDegrees must be greater than zero.");
        this.maxElementsBeforeSplit = maxElementsBeforeSplit;
        this.minBoundsDegrees = minBoundsDegrees;
    }

    /**
     * Check if the provided {@link Locatable} intersects any {@link Locatable} item in this node
     * or any of its children.
     *
     * @param locatable {@link Locatable} item to check
     * @return {@code true} if {@code locatable} intersects any {@link Locatable},
     *         {@code false} otherwise.
     */
    public final boolean intersectsAny(T locatable) {
        // An item is checked against this node's own items and then each child, whose bounds act
        // as a filter before descending.
        LatLngBounds bounds = locatable.getBounds();
        for (T item : items) {
            if (item.getBounds().intersects(bounds)) {
                return true;
            }
        }

        if (intersectsChild(northWest, locatable)) {
            return true;
        }
        if (intersectsChild(northEast, locatable)) {
            return true;
        }
        if (intersectsChild(southWest, locatable)) {
            return true;
        }
        if (intersectsChild(southEast, locatable)) {
            return true;
        }
        return false;
    }

    /**
     * See if the provided {@link Locatable} intersects the {@link LatLngBounds} represented by
     * the provided child node and any item within it.
     *
     * @param child {@link QuadTreeNode} child to check if intersects.
     * @return {@code true} if {@code locatable} intersects the child's bounds and one of its items,
     *         {@code false} otherwise.
     */
    public final boolean intersectsChild(QuadTreeNode<T> child, T locatable) {
        LatLngBounds bounds = locatable.getBounds();
        // A missing child counts as no intersection; a child whose bounds miss the query is
        // skipped without visiting its items.
        return child != null && child.getBounds().intersects(bounds) && child.intersectsAny(locatable);
    }

    /**
     * Add a {@link Locatable} to the tree. The {@link Locatable} will either be added as a child
     * or split this node. If this node became parent, {@code locatable} will be inserted 1 level
     * below.
     *
     * @param locatable {@link Locatable} to add.
     */
    public void insert(T locatable) {
        // The split decision is taken before the child attempt, so it reflects the item count at
        // entry; nodes at or below minBoundsDegrees in either dimension never split and just keep
        // accumulating items.
        boolean split = items.size() >= maxElementsBeforeSplit
                && bounds.getWidth() > minBoundsDegrees && bounds.getHeight() > minBoundsDegrees;
        // An item always goes to the first existing child that fully contains it; only items no
        // child can hold stay here or trigger a split.
        if (!tryInsertIntoChild(locatable)) {
            if (split) {
                split(locatable);
            } else {
                items.add(locatable);
            }
        }
    }

    /** Try to insert {@link Locatable} into a child node. */
    public final boolean tryInsertIntoChild(T locatable) {
        LatLngBounds bounds = locatable.getBounds();
        if (northWest != null && northWest.getBounds().contains(bounds)) {
            northWest.insert(locatable);
            return true;

        } else if (northEast != null && northEast.getBounds().contains(bounds)) {
            northEast.insert(locatable);
            return true;

        } else if (southWest != null && southWest.getBounds().contains(bounds)) {
            southWest.insert(locatable);
            return true;

        } else if (southEast != null && southEast.getBounds().contains(bounds)) {
            southEast.insert(locatable);
            return true;
        }
        return false;
    }

    /**
     * Insert {@code locatable} into the quad tree starting at this node. If {@code locatable}
     * does not intersect an existing {@link Locatable}, it will be inserted.
     *
     * @param locatable {@link Locatable} to check and add
     * @return {@code true} if {@link Locatable} was added, {@code false} otherwise.
     */
    public boolean add(T locatable) {
        // Items that intersect anything already stored are rejected, so the tree only ever holds
        // mutually non-intersecting items.
        if (!intersectsAny(locatable)) {
            insert(locatable);
            return true;
        }
        return false;
    }

    /** Try to insert items into child nodes. */
    public final void reinsertItems() {
        // Items are copied and cleared first because insert adds back into this same collection;
        // iterating the live list would loop over re-added items.
        Collection<T> oldItems = new ArrayList<>(items);
        items.clear();
        for (T item : oldItems) {
            insert(item);
        }
    }

    /** Distribute items into the proper child node. */
    public final void split(T locatable) {
        LatLngBounds locatableBounds = locatable.getBounds();
        // Midpoints are the southwest corner plus half the extent, e.g. world bounds give midLng 0
        // and midLat 0.
        double midLng = bounds.getSouthWest().getLongitude() + bounds.getWidth() / 2;
        double midLat = bounds.getSouthWest().getLatitude() + bounds.getHeight() / 2;
        double northLat = bounds.getNorthEast().getLatitude();
        double southLat = bounds.getSouthWest().getLatitude();
        double eastLng = bounds.getNorthEast().getLongitude();
        double westLng = bounds.getSouthWest().getLongitude();

        // Each child bounds is built from its northeast corner, then its southwest corner,
        // matching the order used for WORLD_BOUNDS.
        LatLngBounds childBoundsNW = new LatLngBounds(new LatLng(northLat, midLng), new LatLng(midLat, westLng));
        LatLngBounds childBoundsNE = new LatLngBounds(new LatLng(northLat, eastLng), new LatLng(midLat, midLng));
        LatLngBounds childBoundsSW = new LatLngBounds(new LatLng(midLat, midLng), new LatLng(southLat, westLng));
        LatLngBounds childBoundsSE = new LatLngBounds(new LatLng(midLat, eastLng), new LatLng(southLat, midLng));

        // Only the quadrant that contains the new item is created, so a node may end up with one
        // to four children; an item spanning the midlines stays in this node.
        if (childBoundsNW.contains(locatableBounds)) {
            northWest = new QuadTreeNode<>(childBoundsNW, maxElementsBeforeSplit, minBoundsDegrees);
            northWest.insert(locatable);
            // After the new child exists, existing items get a chance to move into it; items it
            // cannot contain return to this node.
            reinsertItems();

        } else if (childBoundsNE.contains(locatableBounds)) {
            northEast = new QuadTreeNode<>(childBoundsNE, maxElementsBeforeSplit, minBoundsDegrees);
            northEast.insert(locatable);
            reinsertItems();

        } else if (childBoundsSW.contains(locatableBounds)) {
            southWest = new QuadTreeNode<>(childBoundsSW, maxElementsBeforeSplit, minBoundsDegrees);
            southWest.insert(locatable);
            reinsertItems();

        } else if (childBoundsSE.contains(locatableBounds)) {
            southEast = new QuadTreeNode<>(childBoundsSE, maxElementsBeforeSplit, minBoundsDegrees);
            southEast.insert(locatable);
            reinsertItems();

        } else {
            items.add(locatable);
        }
    }

    @Override
    public LatLngBounds getBounds() {
        return bounds;
    }
}

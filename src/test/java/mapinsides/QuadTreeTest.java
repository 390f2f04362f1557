/*
 * Checks that QuadTree.add refuses any box overlapping one already stored, whether that box sits
 * in the root or in a quarter made by a later split. With a capacity of 1, the second box splits
 * the root at longitude and latitude 0, and both boxes move into its north-east quarter; a box
 * that crosses the midlines stays among the root's own items. Each refusal must therefore search
 * the root's items and the children.
 */
package mapinsides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;

import org.junit.Test;

import spatialindex.QuadTree;

public class QuadTreeTest {

    private static final class Box implements Locatable {
        private final LatLngBounds bounds;

        Box(double south, double west, double north, double east) {
            // LatLngBounds takes the north-east corner first, then the south-west one.
            bounds = new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }

        @Override
        public LatLngBounds getBounds() {
            return bounds;
        }
    }

    @Test
    public void addRejectsBoxesOverlappingAnyStoredOneAlsoAfterSplits() {
        QuadTree<Box> tree = new QuadTree<>(1, 1.0);
        assertTrue(tree.add(new Box(10, 10, 20, 20)));
        // the second box splits the root: both move down into its north-east quarter
        assertTrue(tree.add(new Box(30, 30, 40, 40)));
        assertNotNull(tree.root.northEast);
        // (15,15)-(35,35) overlaps both stored boxes, which now sit in a child, so the check must
        // reach into the quarters.
        assertFalse(tree.add(new Box(15, 15, 35, 35)));
        // a box across the midlines stays in the root
        assertTrue(tree.add(new Box(-5, -5, 5, 5)));
        // Only the box across the midlines is held by the root itself.
        assertEquals(1, tree.root.items.size());
        // (4,4)-(12,12) overlaps the root's own box and the first north-east box, so it is
        // refused.
        assertFalse(tree.add(new Box(4, 4, 12, 12)));
        // (-40,-40)-(-30,-30) touches no stored box, so it is accepted.
        assertTrue(tree.add(new Box(-40, -40, -30, -30)));
    }
}

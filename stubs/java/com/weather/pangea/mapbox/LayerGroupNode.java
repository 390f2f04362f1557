// Stand-in for the Pangea map SDK's LayerGroupNode (not served): a node of the tree that orders overlay style layers
// (a group or one layer). The stand-in keeps the tree only; it is not bound to a map style (nothing draws).
package com.weather.pangea.mapbox;

import java.util.List;

public abstract class LayerGroupNode {
    LayerGroup parent;

    public LayerGroup getParent() {
        return parent;
    }

    /** The ids of the style layers under this node, in drawing order. */
    public abstract List<String> getIds();

    /** Takes the node out of its group, if it is in one. */
    public void remove() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }
}

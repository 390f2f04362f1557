// Stand-in for the Pangea map SDK's LayerGroup (not served): a group of the layer tree; children draw in the order
// added. The stand-in is not bound to a map style, so invalidating (the style went away) leaves nothing to drop.
package com.weather.pangea.mapbox;

import java.util.ArrayList;
import java.util.List;

public class LayerGroup extends LayerGroupNode {
    private final List<LayerGroupNode> children = new ArrayList<>();

    /** Adds node last, moving it out of any group it was in. */
    public void add(LayerGroupNode node) {
        node.remove();
        node.parent = this;
        children.add(node);
    }

    void removeChild(LayerGroupNode node) {
        if (children.remove(node)) {
            node.parent = null;
        }
    }

    public void clearChildren() {
        for (LayerGroupNode child : children) {
            child.parent = null;
        }
        children.clear();
    }

    public void invalidate() {
    }

    @Override
    public List<String> getIds() {
        List<String> ids = new ArrayList<>();
        for (LayerGroupNode child : children) {
            ids.addAll(child.getIds());
        }
        return ids;
    }
}

/*
 * Builds a tree of named elements: addChild nests elements in order, setValue sets an element's
 * text, and toString renders the tree back as tag-like text.
 */
package ads.vmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One element of a VAST (Creative)Extensions block, as the parser builds it: its name, attributes,
 * text and the elements nested in it.
 */
public class CreativeExtensions {
    private final String name;
    private final Map<String, String> attributes;
    private final List<CreativeExtensions> children = new ArrayList<>();
    private String value;

    public CreativeExtensions(String name, Map<String, String> attributes) {
        this.name = name;
        // Null attributes become an immutable empty map, so toString prints {} rather than null.
        this.attributes = attributes == null ? Collections.<String, String>emptyMap() : attributes;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void addChild(CreativeExtensions child) {
        children.add(child);
    }

    /** The elements nested in this one. */
    public List<CreativeExtensions> getExtensions() {
        // Returns a read-only view of the live list. Later addChild calls show through it, and
        // writing through it throws UnsupportedOperationException.
        return Collections.unmodifiableList(children);
    }

    @Override
    public String toString() {
        // Attributes print through Map.toString. Name Ext with attributes {a=1}, value v and no
        // children renders as <Ext {a=1}>v</Ext>.
        StringBuilder sb = new StringBuilder("<").append(name).append(' ').append(attributes).append('>');
        if (value != null) {
            sb.append(value);
        }
        for (CreativeExtensions child : children) {
            sb.append(child);
        }
        return sb.append("</").append(name).append('>').toString();
    }
}

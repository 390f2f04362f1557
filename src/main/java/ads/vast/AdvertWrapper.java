/*
 * Each wrapper prints one line and then appends its child's text, so toString walks the chain
 * outermost first.
 */
package ads.vast;

/**
 * One VAST wrapper an advert came through (the parser's AdWrapper element): its id, creative id
 * and ad system. Nested wrappers form a chain; the outermost one holds the next as its child.
 */
public class AdvertWrapper {
    private final String id;
    private final String creativeId;
    private final String adSystem;
    /**
     * Null ends the chain; setChild can replace the child at any time.
     */
    private AdvertWrapper child;

    public AdvertWrapper(String id, String creativeId, String adSystem) {
        this.id = id;
        this.creativeId = creativeId;
        this.adSystem = adSystem;
    }

    public void setChild(AdvertWrapper child) {
        this.child = child;
    }

    @Override
    public String toString() {
        String line = " - Wrapper id:" + id + " creativeId:" + creativeId + " AdSystem:" + adSystem + "\n";
        // Two linked wrappers print two lines, each ending in a newline.
        return child != null ? line + child : line;
    }
}

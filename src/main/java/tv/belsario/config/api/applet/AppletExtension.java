/*
 * A mutable bean: type and config stay null and order stays 0 until their setters run. The nested
 * Config holds only imageUrl, which is null until set.
 */
package tv.belsario.config.api.applet;

/** One extension of an applet, as its config lists it: type, order and its own config. */
public class AppletExtension {
    private String type;
    private int order;
    private Config config;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public Config getConfig() { return config; }
    public void setConfig(Config config) { this.config = config; }

    /** An extension's config: the image it shows. */
    public static class Config {
        private String imageUrl;

        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    }
}

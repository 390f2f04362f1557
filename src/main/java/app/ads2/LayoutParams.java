package app.ads2;

/**
 * Immutable holder for a width, a height and a scale, all set once in the constructor.
 */
public final class LayoutParams {
    public final int width;
    public final int height;
    public final float scale;

    public LayoutParams(int type, int width, int height, float scale, boolean fullWidth, boolean fullHeight, int gravity, int marginX, int marginY, boolean visible) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }
}

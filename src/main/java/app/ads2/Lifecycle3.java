package app.ads2;

/**
 * Shown/hidden contract for a component.
 */
public interface Lifecycle3
{
    void onShown();
    void onHidden();
}

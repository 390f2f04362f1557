package app.ads2;

/**
 * Start/stop contract for a component.
 */
public interface Lifecycle3
{
    void start();
    void stop();
}

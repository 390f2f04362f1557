package app.ads2;

/**
 * Single-method contract for switching something on or off with a boolean.
 */
public interface Toggle {
    void setEnabled(boolean enabled);
}

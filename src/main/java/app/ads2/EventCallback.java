/*
 * Callback contract with one argument-free onEvent method, which AdEventRelay2 implements.
 */
package app.ads2;

public interface EventCallback {
    void onEvent();
}

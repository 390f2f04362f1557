/*
 * Contract with start and stop operations, taking no arguments and returning nothing.
 */
package app.ads2;

public interface Service
{
    void start();
    void stop();
}

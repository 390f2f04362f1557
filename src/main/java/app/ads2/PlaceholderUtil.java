/*
 * Final class with no declared members beyond the implicit constructor.
 */
package app.ads2;

public final class PlaceholderUtil {
}

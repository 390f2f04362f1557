/*
 * Declares three boolean flags, each defined through Flag.define with a string key and a default
 * of false.
 */
package app.ads2;

public final class Flags {

    public static Flag<Boolean> forceDynamiteLoading = Flag
            .define("gad:force_dynamite_loading_enabled", false);
    public static Flag<Boolean> forceLocalLoading = Flag
            .define("gad:force_local_loading_enabled", false);
    public static Flag<Boolean> sdkCsiWriteToFile = Flag
            .define("gads:sdk_csi_write_to_file", false);
}

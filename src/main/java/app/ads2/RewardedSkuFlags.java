/*
 * Defines two boolean flags: the enabled flag defaults to true and is kept in a field, and the
 * override test flag defaults to false.
 */
package app.ads2;

public final class RewardedSkuFlags {

    public static AdFlag<Boolean> rewardedSkuEnabled =
            AdFlag.define("gads:rewarded_sku:enabled", true);

    static {
        AdFlag.define("gads:rewarded_sku:override_test:enabled", false);
    }
}

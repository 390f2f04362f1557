/*
 * Registers global boolean flags by key, each with a default value, when the class is first
 * initialized.
 */
package app.ads2;

public final class ExperimentFlags {
    public static GlobalFlag<Boolean> redButtonFlag = GlobalFlag.define("gads:adapter_initialization:red_button", false);
    public static GlobalFlag<Boolean> invalidAdSizeFlag;
    public static GlobalFlag<Boolean> dynamicModuleFlag;

    static {
        GlobalFlag.define("gads:ad_serving:enabled", true);
        // Static initializers run in textual order, so the red button flag is defined before the
        // three flags in this block.
        invalidAdSizeFlag = GlobalFlag.define("gads:adaptive_banner:fail_invalid_ad_size", true);
        dynamicModuleFlag = GlobalFlag.define("gads:sdk_use_dynamic_module", true);
    }
}

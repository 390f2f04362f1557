/*
 * Holds named integer identifiers as public static final fields that other code references by
 * name. All but one are compile-time constants, which Java copies into every class that reads
 * them, so a changed value reaches a caller only after that caller is recompiled. The one field
 * declared without a value is set during class initialization, so readers fetch it at runtime.
 * Names run in string order, values rise with them, and no two values are equal.
 */
package app.resources;

/**
 * Final and with only static members, so the class cannot be subclassed and is only read through
 * its fields.
 */
public final class ViewIds {
    public static final int accessibility_action_clickable_span = 2131361808;
    public static final int accessibility_custom_action_0 = 2131361809;
    public static final int accessibility_custom_action_1 = 2131361810;
    public static final int accessibility_custom_action_10 = 2131361811;
    public static final int accessibility_custom_action_11 = 2131361812;
    public static final int accessibility_custom_action_12 = 2131361813;
    public static final int accessibility_custom_action_13 = 2131361814;
    public static final int accessibility_custom_action_14 = 2131361815;
    public static final int accessibility_custom_action_15 = 2131361816;
    public static final int accessibility_custom_action_16 = 2131361817;
    public static final int accessibility_custom_action_17 = 2131361818;
    public static final int accessibility_custom_action_18 = 2131361819;
    public static final int accessibility_custom_action_19 = 2131361820;
    /**
     * The numbered actions are sorted as strings, so _10 through _19 sit between _1 and _2, and
     * the values follow that order: _1 is 2131361810 but _2 is 2131361821. An id therefore cannot
     * be found by adding the number in a name to the value of _0.
     */
    public static final int accessibility_custom_action_2 = 2131361821;
    public static final int accessibility_custom_action_20 = 2131361822;
    public static final int accessibility_custom_action_21 = 2131361823;
    public static final int accessibility_custom_action_22 = 2131361824;
    public static final int accessibility_custom_action_23 = 2131361825;
    public static final int accessibility_custom_action_24 = 2131361826;
    public static final int accessibility_custom_action_25 = 2131361827;
    public static final int accessibility_custom_action_26 = 2131361828;
    public static final int accessibility_custom_action_27 = 2131361829;
    public static final int accessibility_custom_action_28 = 2131361830;
    public static final int accessibility_custom_action_29 = 2131361831;
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    public static final int accessibility_custom_action_9 = 2131361840;
    public static final int action_container = 2131361851;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_text = 2131361882;
    public static final int actions = 2131361883;
    public static final int async = 2131361925;
    public static final int blocking = 2131361943;
    public static final int chronometer = 2131361996;
    /**
     * A blank final, which Java requires the static block below to assign exactly once. Its value,
     * 2131362004, keeps the ascending order between chronometer and dialog_button.
     */
    public static final int coil_request_manager;
    public static final int dialog_button = 2131362068;
    public static final int forever = 2131362197;
    public static final int icon = 2131362245;
    public static final int icon_group = 2131362247;
    public static final int info = 2131362261;
    public static final int italic = 2131362266;
    public static final int line1 = 2131362283;
    public static final int line3 = 2131362284;
    public static final int normal = 2131362515;
    public static final int notification_background = 2131362516;
    public static final int notification_main_column = 2131362517;
    public static final int notification_main_column_container = 2131362518;
    public static final int right_icon = 2131362600;
    public static final int right_side = 2131362601;
    public static final int tag_accessibility_actions = 2131362701;
    public static final int tag_accessibility_clickable_spans = 2131362702;
    public static final int tag_accessibility_heading = 2131362703;
    public static final int tag_accessibility_pane_title = 2131362704;
    public static final int tag_screen_reader_focusable = 2131362708;
    public static final int tag_transition_group = 2131362710;
    public static final int tag_unhandled_key_event_manager = 2131362711;
    public static final int tag_unhandled_key_listeners = 2131362712;
    public static final int text = 2131362722;
    public static final int text2 = 2131362723;
    public static final int time = 2131362746;
    public static final int title = 2131362752;
    public static final int view_tree_lifecycle_owner = 2131362789;

    // Assigned here so the value is not inlined as a compile-time constant.
    static {
        // Runs once, when the class is first initialized. Other classes read the field itself
        // rather than a copied literal, so this value can change without recompiling them.
        coil_request_manager = 2131362004;
    }
}

/*
 * Holds UI behaviour flags and nested card and flow settings read from one JSON object. The public
 * constructor chains to the private one, whose field initializers set the defaults, then
 * deserialize copies each key that is present into its field and keeps the default otherwise. The
 * received JSON object is kept, and the has* methods query it so callers can tell an explicit
 * value from a default, while the should* and get methods return the parsed fields. No method
 * changes the fields after construction, but the has* answers follow later edits to the JSON
 * object the caller passed in.
 */
package tv.belsario.config.api.ui;

import org.json.JSONObject;

import tv.belsario.config.api.ui.cards.UICardConfig;
import tv.belsario.config.api.ui.flows.UIFlowConfig;

public class UIConfig {

    // top-level keys in the UI JSON config
    private static final String KEY_CARD = "card";
    private static final String KEY_FLOW = "flow";

    // keys in the UI JSON config
    private static final String KEY_SHOULD_SHOW_FIRST_TIME_USER_HELP_CARD = "shouldShowFirstTimeUserHelpCard";
    private static final String KEY_SHOULD_SHOW_TROUBLESHOOTING_CARDS = "shouldShowTroubleshootingCards";
    private static final String KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_DEEPLINK = "shouldShowDeviceSelectionCardOnDeepLink";
    private static final String KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_SMART_NOTIFICATION = "shouldShowDeviceSelectionCardOnSmartNotification";
    private static final String KEY_SHOULD_SHOW_SWITCH_VIDEO_CARD = "shouldShowSwitchVideoCard";
    private static final String KEY_SHOULD_PLAY_ON_PHONE_ON_DISCONNECT = "shouldPlayOnPhoneOnDisconnect";
    private static final String KEY_SMART_PLAY_CARD_FREQUENCY = "smartPlayCardFrequency";
    private static final String KEY_SHOULD_PERSIST_SMART_PLAY_ACROSS_SESSIONS = "shouldPersistSmartPlayAcrossSessions";
    private static final String KEY_SHOULD_REPEAT_SMART_PLAY_UNTIL_USER_SELECTS_DEVICE = "shouldRepeatSmartPlayUntilUserSelectsDevice";
    private static final String KEY_SHOULD_SMART_PLAY_INVOKE_PLAY_ON_LOCAL_DEVICE = "shouldSmartPlayInvokePlayOnLocalDevice";
    private static final String KEY_SHOULD_SYNC_RECONNECT = "shouldSyncReconnect";

    // top-level attributes for UI config
    private boolean mShouldShowFirstTimeUserHelpCard = false;
    private boolean mShouldShowTroubleshootingCards = false;
    /**
     * Defaults apply whenever a key is missing or the input is null; this flag and the ones for
     * smart notification, play on phone on disconnect, persisting smart play and sync reconnect
     * start as true, the other flags as false.
     */
    private boolean mShouldShowDeviceSelectionCardOnDeepLink = true;
    private boolean mShouldShowDeviceSelectionCardOnSmartNotification = true;
    private boolean mShouldShowSwitchVideoCard = false;
    private boolean mShouldPlayOnPhoneOnDisconnect = true;
    /**
     * 0 is kept when smartPlayCardFrequency is absent, and is also what optInt stores when the key
     * holds something that isn't a number.
     */
    private int mSmartPlayCardFrequency = 0;
    private boolean mShouldPersistSmartPlayAcrossSessions = true;
    private boolean mShouldRepeatSmartPlayUntilUserSelectsDevice = false;
    private boolean mShouldSmartPlayInvokePlayOnLocalDevice = false;
    private boolean mShouldSyncReconnect = true;

    // (Nested) attributes for UI config
    private UIFlowConfig mUIFlowConfig = new UIFlowConfig();
    private UICardConfig mUICardConfig = new UICardConfig();

    // UI Config in JSON format
    private JSONObject mUIJSONConfig = new JSONObject();

    /**
     * Private, so instances come only from the JSON constructor; it exists for this() to chain to,
     * with the defaults set by the field initializers.
     */
    private UIConfig() {
    }

    public UIConfig(JSONObject jsonObject) {
        this();
        deserialize(jsonObject);
    }

    /**
     * A null argument leaves every field at its default and mUIJSONConfig as the empty object, so
     * every has* method then returns false.
     */
    private void deserialize(JSONObject jsonObject) {

        if (jsonObject != null) {

            // Must be stored before the checks below, because each has* method looks at
            // mUIJSONConfig rather than the parameter; moved later, every check would see the
            // empty default object and no key would be read.
            mUIJSONConfig = jsonObject;

            // First, handle top-level JSON objects (keys that hold JSON Objects)

            // <KEY_FLOW>
            if (jsonObject.has(KEY_FLOW)) {
                // If "flow" is present but not an object, optJSONObject yields null and that null
                // is what the UIFlowConfig constructor receives; the same holds for "card" below.
                mUIFlowConfig = new UIFlowConfig(jsonObject.optJSONObject(KEY_FLOW));
            }
            // </KEY_FLOW>

            // <KEY_CARD>
            if (jsonObject.has(KEY_CARD)) {
                mUICardConfig = new UICardConfig(jsonObject.optJSONObject(KEY_CARD));
            }
            // </KEY_CARD>

            // Next, handle non-JSON objects (primitive types)

            // <KEY_SHOULD_SHOW_FIRST_TIME_USER_HELP_CARD>
            if (hasShouldShowFirstTimeUserHelp()) {
                // optBoolean returns false for a value it can't read as a boolean, so a present
                // but unreadable value sets a flag to false whatever its default.
                mShouldShowFirstTimeUserHelpCard = jsonObject.optBoolean(KEY_SHOULD_SHOW_FIRST_TIME_USER_HELP_CARD);
            }
            // </KEY_SHOULD_SHOW_FIRST_TIME_USER_HELP_CARD>

            // <KEY_SHOULD_SHOW_TROUBLESHOOTING_CARDS>
            if (hasShouldShowTroubleshootingCards()) {
                mShouldShowTroubleshootingCards = jsonObject.optBoolean(KEY_SHOULD_SHOW_TROUBLESHOOTING_CARDS);
            }
            // </KEY_SHOULD_SHOW_TROUBLESHOOTING_CARDS>

            // <KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_DEEPLINK>
            if (hasShouldShowDeviceSelectionCardOnDeepLink()) {
                mShouldShowDeviceSelectionCardOnDeepLink = jsonObject.optBoolean(KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_DEEPLINK);
            }
            // </KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_DEEPLINK>

            // <KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_SMART_NOTIFICATION>
            if (hasShouldShowDeviceSelectionCardOnSmartNotification()) {
                mShouldShowDeviceSelectionCardOnSmartNotification = jsonObject.optBoolean(KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_SMART_NOTIFICATION);
            }
            // </KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_SMART_NOTIFICATION>

            // <KEY_SHOULD_SHOW_SWITCH_VIDEO_CARD>
            if (hasShouldShowSwitchVideoCard()) {
                mShouldShowSwitchVideoCard = jsonObject.optBoolean(KEY_SHOULD_SHOW_SWITCH_VIDEO_CARD);
            }
            // </KEY_SHOULD_SHOW_SWITCH_VIDEO_CARD>

            // <KEY_SHOULD_PLAY_ON_PHONE_ON_DISCONNECT>
            if (hasShouldPlayOnPhoneOnDisconnect()) {
                mShouldPlayOnPhoneOnDisconnect = jsonObject.optBoolean(KEY_SHOULD_PLAY_ON_PHONE_ON_DISCONNECT);
            }
            // </KEY_SHOULD_PLAY_ON_PHONE_ON_DISCONNECT>

            // <KEY_SMART_PLAY_CARD_FREQUENCY>
            if (hasSmartPlayCardFrequency()) {
                mSmartPlayCardFrequency = jsonObject.optInt(KEY_SMART_PLAY_CARD_FREQUENCY);
            }
            // </KEY_SMART_PLAY_CARD_FREQUENCY>

            // <KEY_SHOULD_PERSIST_SMART_PLAY_ACROSS_SESSIONS>
            if (hasShouldPersistSmartPlayAcrossSessions()) {
                mShouldPersistSmartPlayAcrossSessions = jsonObject.optBoolean(KEY_SHOULD_PERSIST_SMART_PLAY_ACROSS_SESSIONS);
            }
            // </KEY_SHOULD_PERSIST_SMART_PLAY_ACROSS_SESSIONS>

            // <KEY_SHOULD_REPEAT_SMART_PLAY_UNTIL_USER_SELECTS_DEVICE>
            if (hasShouldRepeatSmartPlayUntilUserSelectsDevice()) {
                mShouldRepeatSmartPlayUntilUserSelectsDevice = jsonObject.optBoolean(KEY_SHOULD_REPEAT_SMART_PLAY_UNTIL_USER_SELECTS_DEVICE);
            }
            // </KEY_SHOULD_REPEAT_SMART_PLAY_UNTIL_USER_SELECTS_DEVICE>

            // <KEY_SHOULD_SMART_PLAY_INVOKE_PLAY_ON_LOCAL_DEVICE>
            if (hasShouldSmartPlayInvokePlayOnLocalDevice()) {
                mShouldSmartPlayInvokePlayOnLocalDevice = jsonObject.optBoolean(KEY_SHOULD_SMART_PLAY_INVOKE_PLAY_ON_LOCAL_DEVICE);
            }
            // </KEY_SHOULD_SMART_PLAY_INVOKE_PLAY_ON_LOCAL_DEVICE>

            // <KEY_SHOULD_SYNC_RECONNECT>
            if (hasShouldSyncReconnect()) {
                // Example: {"shouldSyncReconnect": "yes"} sets this to false even though the
                // default is true, while leaving the key out keeps true.
                mShouldSyncReconnect = jsonObject.optBoolean(KEY_SHOULD_SYNC_RECONNECT);
            }
            // </KEY_SHOULD_SYNC_RECONNECT>

        }

    }

    /**
     * Returns 0 both when the key is missing and when it is explicitly 0;
     * hasSmartPlayCardFrequency separates the two cases.
     */
    public int getSmartPlayCardFrequency() {
        return mSmartPlayCardFrequency;
    }

    /**
     * When the input had no "card" key this is the UICardConfig built with no arguments by the
     * field initializer.
     */
    public UICardConfig getUICardConfig() {
        return mUICardConfig;
    }

    public UIFlowConfig getUIFlowConfig() {
        return mUIFlowConfig;
    }

    /**
     * Each has* method reports only whether the stored JSON contains the key, whatever its value
     * type, so a key holding JSON null or an unreadable value still counts as present.
     */
    public boolean hasShouldPersistSmartPlayAcrossSessions() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_PERSIST_SMART_PLAY_ACROSS_SESSIONS);
    }

    public boolean hasShouldPlayOnPhoneOnDisconnect() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_PLAY_ON_PHONE_ON_DISCONNECT);
    }

    public boolean hasShouldRepeatSmartPlayUntilUserSelectsDevice() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_REPEAT_SMART_PLAY_UNTIL_USER_SELECTS_DEVICE);
    }

    public boolean hasShouldShowDeviceSelectionCardOnDeepLink() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_DEEPLINK);
    }

    public boolean hasShouldShowDeviceSelectionCardOnSmartNotification() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SHOW_DEVICE_SELECTION_CARD_ON_SMART_NOTIFICATION);
    }

    public boolean hasShouldShowFirstTimeUserHelp() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SHOW_FIRST_TIME_USER_HELP_CARD);
    }

    public boolean hasShouldShowSwitchVideoCard() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SHOW_SWITCH_VIDEO_CARD);
    }

    public boolean hasShouldShowTroubleshootingCards() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SHOW_TROUBLESHOOTING_CARDS);
    }

    public boolean hasShouldSmartPlayInvokePlayOnLocalDevice() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SMART_PLAY_INVOKE_PLAY_ON_LOCAL_DEVICE);
    }

    public boolean hasShouldSyncReconnect() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SHOULD_SYNC_RECONNECT);
    }

    public boolean hasSmartPlayCardFrequency() {
        return mUIJSONConfig != null && mUIJSONConfig.has(KEY_SMART_PLAY_CARD_FREQUENCY);
    }

    /**
     * The should* getters return the parsed value or the default; pair one with its has* method
     * when "set to the default" and "not set" must be told apart.
     */
    public boolean shouldPersistSmartPlayAcrossSessions() {
        return mShouldPersistSmartPlayAcrossSessions;
    }

    public boolean shouldPlayOnPhoneOnDisconnect() {
        return mShouldPlayOnPhoneOnDisconnect;
    }

    public boolean shouldRepeatSmartPlayUntilUserSelectsDevice() {
        return mShouldRepeatSmartPlayUntilUserSelectsDevice;
    }

    public boolean shouldShowDeviceSelectionCardOnDeepLink() {
        return mShouldShowDeviceSelectionCardOnDeepLink;
    }

    public boolean shouldShowDeviceSelectionCardOnSmartNotification() {
        return mShouldShowDeviceSelectionCardOnSmartNotification;
    }

    public boolean shouldShowFirstTimeUserHelpCard() {
        return mShouldShowFirstTimeUserHelpCard;
    }

    public boolean shouldShowSwitchVideoCard() {
        return mShouldShowSwitchVideoCard;
    }

    public boolean shouldShowTroubleshootingCards() {
        return mShouldShowTroubleshootingCards;
    }

    public boolean shouldSmartPlayInvokePlayOnLocalDevice() {
        return mShouldSmartPlayInvokePlayOnLocalDevice;
    }

    public boolean shouldSyncReconnect() {
        return mShouldSyncReconnect;
    }

}

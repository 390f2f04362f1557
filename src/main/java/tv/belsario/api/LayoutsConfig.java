/*
 * Holds the UI settings for the casting screens: card styles per card, which help and selection
 * cards to show, smart play behaviour and a JSON map of player card options. setLayoutType is the
 * only way presets are loaded. CLASSIC applies the classic defaults with CLASSIC card types, and
 * FUTURA applies the second workflow's defaults with styleable card types. A call with either
 * value overwrites every field, so setters meant to customise a preset must be called after it.
 * Both constructors go through setLayoutType, and getPlayerCardOption reads the JSON map,
 * preferring a live or vod entry over the default one.
 */
package tv.belsario.api;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;

/**
 * UI configurations
 */
public class LayoutsConfig {

    private static final String LOG_TAG = "LayoutsConfig";

    // ======================================================================
    // Public Classes
    // ======================================================================

    public enum LayoutType {
        /**
         * CLASSIC loads applyClassicDefaults plus applyClassicCardTypes. FUTURA loads
         * applyChromecastDefaults plus applyStyleableCardTypes.
         */
        CLASSIC,
        FUTURA
    }

    @Deprecated
    public enum ChromecastSyncType {
        DEFAULT,
        GOOGLECAST,
        HYBRID,
        GOOGLECAST_CUSTOM_CHANNEL;


        /**
         * Matching ignores case, so "GOOGLEHYBRID" also gives HYBRID. A null or unmatched string
         * throws IllegalArgumentException instead of falling back to DEFAULT.
         */
        public static ChromecastSyncType ofType(String androidSDKType) throws IllegalArgumentException {
            if ("pubnub".equalsIgnoreCase(androidSDKType)) {
                return ChromecastSyncType.DEFAULT;
            } else if ("googleDefault".equalsIgnoreCase(androidSDKType)) {
                return ChromecastSyncType.GOOGLECAST;
            } else if ("googleCustom".equalsIgnoreCase(androidSDKType)) {
                return ChromecastSyncType.GOOGLECAST_CUSTOM_CHANNEL;
            } else if ("googleHybrid".equalsIgnoreCase(androidSDKType)) {
                return ChromecastSyncType.HYBRID;
            } else {
                throw new IllegalArgumentException("Unknown type: " + androidSDKType);
            }
        }
    }

    @Deprecated
    public enum FireTVChannelType {
        DEVICE_IP,
        DEVICE_ID
    }

    /**
     * The CLASSIC preset sets the first value and the FUTURA preset sets the second.
     * setWorkflowType can change it independently of the layout type.
     */
    public enum WorkflowType {
        CLASSIC,
        CHROMECAST
    }

    /**
     * CardLayout lets you control the way the card will appear.
     */
    public enum CardLayout {
        INTERSTITIAL,
        OVERLAY;

        /**
         * Matching ignores case, so "Overlay" gives OVERLAY. A null or any other string throws
         * IllegalArgumentException.
         */
        public static CardLayout ofType(String androidSDKType) throws IllegalArgumentException {
            if ("interstitial".equalsIgnoreCase(androidSDKType)) {
                return CardLayout.INTERSTITIAL;
            } else if ("overlay".equalsIgnoreCase(androidSDKType)) {
                return CardLayout.OVERLAY;
            } else {
                throw new IllegalArgumentException("Unknown type: " + androidSDKType);
            }
        }
    }

    /**
     * Visual style of a card.
     */
    public enum CardType {
        /**
         * The CLASSIC presets use CLASSIC for all seven card types. The FUTURA presets use
         * STYLEABLE for six of them and OVERLAY only for the device selection card.
         */
        CLASSIC,
        STYLEABLE,
        OVERLAY
    }

    /**
     * This will configure your layouts to either CLASSIC or FUTURA styles.
     */
    public LayoutsConfig(final LayoutType layoutType) {
        // A null layout type matches neither branch of setLayoutType. Every field then keeps its
        // Java default, and playerCardConfiguration stays null.
        setLayoutType(layoutType);
    }

    /**
     * This will set default layout of the FUTURA style
     */
    public LayoutsConfig() {
        // Gives the same result as new LayoutsConfig(LayoutType.FUTURA).
        applyDefaultLayout();
    }

    // ======================================================================
    // Public Methods
    // ======================================================================

    public boolean getShouldShowFirstTimeUserHelpCard() {
        return this.shouldShowFirstTimeUserHelpCard;
    }

    public boolean getShouldShowTroubleshootingCards() {
        return this.shouldShowTroubleshootingCards;
    }

    public boolean getShouldShowDeviceSelectionCardOnDeepLink() {
        return this.shouldShowDeviceSelectionCardOnDeepLink;
    }

    public boolean getShouldShowDeviceSelectionCardOnSmartNotification() {
        return this.shouldShowDeviceSelectionCardOnSmartNotification;
    }

    public boolean getShouldShowSwitchVideoCard() {
        return this.shouldShowSwitchVideoCard;
    }

    public boolean getShouldPlayOnPhoneOnDisconnect() {
        return this.shouldPlayOnPhoneOnDisconnect;
    }

    public CardType getAppInstallCardType() {
        return this.appInstallCardType;
    }

    @Deprecated
    public ChromecastSyncType getChromecastSyncType() {
        return this.chromecastSyncType;
    }

    public CardType getDeviceSelectionCardType() {
        return this.deviceSelectionCardType;
    }

    @Deprecated
    public FireTVChannelType getFireTVChannelType() {
        return this.fireTVChannelType;
    }

    public CardType getFirstTimeHelpCardType() {
        return this.firstTimeHelpCardType;
    }

    public CardType getManualAppInstallCardType() {
        return this.manualAppInstallCardType;
    }

    public CardType getPairingCardType() {
        return this.pairingCardType;
    }

    public CardType getPlayerCardType() {
        return this.playerCardType;
    }

    /**
     * The presets give 3 for CLASSIC and 0 for FUTURA.
     */
    public int getSmartPlayCardFrequency() {
        return this.smartPlayCardFrequency;
    }

    public CardType getSwitchVideoCardType() {
        return this.switchVideoCardType;
    }

    public WorkflowType getWorkflowType() {
        return this.workflowType;
    }

    public boolean getShouldPersistSmartPlayAcrossSessions() {
        return this.shouldPersistSmartPlayAcrossSessions;
    }

    public boolean getShouldRepeatSmartPlayUntilUserSelectsDevice() {
        return this.shouldRepeatSmartPlayUntilUserSelectsDevice;
    }

    public boolean getShouldSmartPlayInvokePlayOnLocalDevice() {
        return this.shouldSmartPlayInvokePlayOnLocalDevice;
    }

    public boolean getForceTabletLandscapeOrientation() {
        return this.forceTabletLandscapeOrientation;
    }

    public boolean getShouldSmartPlayPhoneOptionDisplayModelInfo() {
        return this.shouldSmartPlayPhoneOptionDisplayModelInfo;
    }

    public boolean getShouldSyncReconnect() {
        return this.shouldSyncReconnect;
    }

    public void setAppInstallCardType(final CardType appInstallCardType) {
        this.appInstallCardType = appInstallCardType;
    }

    @Deprecated
    public void setChromecastSyncType(final ChromecastSyncType chromecastSyncType) {
        this.chromecastSyncType = chromecastSyncType;
    }

    public void setDeviceSelectionCardType(final CardType deviceSelectionCardType) {
        this.deviceSelectionCardType = deviceSelectionCardType;
    }

    @Deprecated
    public void setFireTVChannelType(final FireTVChannelType fireTVChannelType) {
        this.fireTVChannelType = fireTVChannelType;
    }

    public void setFirstTimeHelpCardType(final CardType firstTimeHelpCardType) {
        this.firstTimeHelpCardType = firstTimeHelpCardType;
    }

    public void setForceTabletLandscapeOrientation(final boolean forceTabletLandscapeOrientation) {
        this.forceTabletLandscapeOrientation = forceTabletLandscapeOrientation;
    }

    /**
     * This will configure your layouts to either CLASSIC or FUTURA styles.
     */
    public void setLayoutType(final LayoutType layoutType) {
        // The two checks are independent, but a layout type can equal only one constant, so at
        // most one preset runs. A null type runs none and changes nothing.
        if (LayoutType.CLASSIC == layoutType) {
            applyClassicDefaults();
            applyClassicCardTypes();
        }

        if (LayoutType.FUTURA == layoutType) {
            // The defaults and the card types touch separate fields, so swapping these two calls
            // would give the same result.
            applyChromecastDefaults();
            applyStyleableCardTypes();
        }
    }

    public void setManualAppInstallCardType(final CardType manualAppInstallCardType) {
        this.manualAppInstallCardType = manualAppInstallCardType;
    }

    public void setPairingCardType(final CardType pairingCardType) {
        this.pairingCardType = pairingCardType;
    }

    /**
     * Replaces the whole map that getPlayerCardOption reads. The reference is stored as given, so
     * later changes to that object show through. A later setLayoutType call replaces it with a
     * preset map.
     */
    public void setPlayerCardConfiguration(final JSONObject playerCardConfiguration) {
        this.playerCardConfiguration = playerCardConfiguration;
    }

    public void setPlayerCardType(final CardType playerCardType) {
        this.playerCardType = playerCardType;
    }

    public void setShouldPersistSmartPlayAcrossSessions(final boolean shouldPersistSmartPlayAcrossSessions) {
        this.shouldPersistSmartPlayAcrossSessions = shouldPersistSmartPlayAcrossSessions;
    }

    public void setShouldPlayOnPhoneOnDisconnect(final boolean shouldPlayOnPhoneOnDisconnect) {
        this.shouldPlayOnPhoneOnDisconnect = shouldPlayOnPhoneOnDisconnect;
    }

    public void setShouldRepeatSmartPlayUntilUserSelectsDevice(final boolean shouldRepeatSmartPlayUntilUserSelectsDevice) {
        this.shouldRepeatSmartPlayUntilUserSelectsDevice = shouldRepeatSmartPlayUntilUserSelectsDevice;
    }

    public void setShouldShowDeviceSelectionCardOnDeepLink(final boolean shouldShowDeviceSelectionCardOnDeepLink) {
        this.shouldShowDeviceSelectionCardOnDeepLink = shouldShowDeviceSelectionCardOnDeepLink;
    }

    public void setShouldShowDeviceSelectionCardOnSmartNotification(final boolean shouldShowDeviceSelectionCardOnSmartNotification) {
        this.shouldShowDeviceSelectionCardOnSmartNotification = shouldShowDeviceSelectionCardOnSmartNotification;
    }

    public void setShouldShowFirstTimeUserHelpCard(final boolean shouldShowFirstTimeUserHelpCard) {
        this.shouldShowFirstTimeUserHelpCard = shouldShowFirstTimeUserHelpCard;
    }

    public void setShouldShowSwitchVideoCard(final boolean shouldShowSwitchVideoCard) {
        this.shouldShowSwitchVideoCard = shouldShowSwitchVideoCard;
    }

    public void setShouldShowTroubleshootingCards(final boolean shouldShowTroubleshootingCards) {
        this.shouldShowTroubleshootingCards = shouldShowTroubleshootingCards;
    }

    public void setShouldSmartPlayInvokePlayOnLocalDevice(final boolean shouldSmartPlayInvokePlayOnLocalDevice) {
        this.shouldSmartPlayInvokePlayOnLocalDevice = shouldSmartPlayInvokePlayOnLocalDevice;
    }

    public void setShouldSmartPlayPhoneOptionDisplayModelInfo(final boolean shouldSmartPlayPhoneOptionDisplayModelInfo) {
        this.shouldSmartPlayPhoneOptionDisplayModelInfo = shouldSmartPlayPhoneOptionDisplayModelInfo;
    }

    public void setShouldSyncReconnect(final boolean shouldSyncReconnect) {
        this.shouldSyncReconnect = shouldSyncReconnect;
    }

    /**
     * No range is enforced here, so any int, including a negative one, is stored.
     */
    public void setSmartPlayCardFrequency(final int smartPlayCardFrequency) {
        this.smartPlayCardFrequency = smartPlayCardFrequency;
    }

    public void setSwitchVideoCardType(final CardType switchVideoCardType) {
        this.switchVideoCardType = switchVideoCardType;
    }

    public void setWorkflowType(final WorkflowType workflowType) {
        this.workflowType = workflowType;
    }

    /**
     * Looks up a player card option, preferring the "live" or "vod" entry over "default".
     */
    public String getPlayerCardOption(String cardName, boolean isLiveStream) {
        // Needs playerCardConfiguration to be set, which either preset or
        // setPlayerCardConfiguration does. A missing card name, or one whose value is not a JSON
        // object, returns null.
        final JSONObject cardObject = this.playerCardConfiguration.optJSONObject(cardName);

        if (cardObject == null) {
            return null;
        }

        // For example, with the FUTURA presets, ("secondPlayerCard", true) finds no "live" key and
        // falls through to the default "unextended". ("firstPlayerCard", false) likewise gives
        // "extended".
        String key = isLiveStream ? "live" : "vod";
        if (cardObject.has(key)) {
            return cardObject.optString(key);
        }

        // A card object without a "default" entry yields optString's fallback rather than null.
        return cardObject.optString("default");
    }

    /**
     * Each call builds a new instance, so a caller can change the result without affecting other
     * callers.
     */
    public static LayoutsConfig getDefaultLayoutForBelsarioClassic() {
        return new LayoutsConfig(LayoutType.CLASSIC);
    }

    public static LayoutsConfig getDefaultLayoutForBelsarioFutura() {
        return new LayoutsConfig(LayoutType.FUTURA);
    }

    /**
     * Resets every preset field to the FUTURA values, discarding earlier setter calls.
     */
    public void applyDefaultLayout() {
        setLayoutType(LayoutType.FUTURA);
    }

    /**
     * Configuration properties that allow the developer to customize
     * UI elements
     */
    private boolean shouldShowFirstTimeUserHelpCard;
    private boolean shouldShowTroubleshootingCards;
    private boolean shouldShowDeviceSelectionCardOnDeepLink;
    private boolean shouldShowDeviceSelectionCardOnSmartNotification;
    private boolean shouldShowSwitchVideoCard;
    private boolean shouldPlayOnPhoneOnDisconnect;
    private boolean shouldPersistSmartPlayAcrossSessions;
    private boolean shouldRepeatSmartPlayUntilUserSelectsDevice;
    private boolean shouldSmartPlayInvokePlayOnLocalDevice;
    private boolean shouldSmartPlayPhoneOptionDisplayModelInfo;
    private boolean shouldSyncReconnect;
    private boolean forceTabletLandscapeOrientation;

    /**
     * No range is enforced; the presets use 3 or 0.
     */
    private int smartPlayCardFrequency;
    private ChromecastSyncType chromecastSyncType;
    private FireTVChannelType fireTVChannelType;

    /**
     * Maps card names to objects holding "live", "vod" or "default" strings. It is null until a
     * preset or setPlayerCardConfiguration assigns it.
     */
    private JSONObject playerCardConfiguration;

    private CardType firstTimeHelpCardType;
    private CardType appInstallCardType;
    private CardType manualAppInstallCardType;
    private CardType pairingCardType;
    private CardType switchVideoCardType;
    private CardType deviceSelectionCardType;
    private CardType playerCardType;

    private WorkflowType workflowType;

    // ======================================================================
    // Private Methods
    // ======================================================================

    private void applyClassicDefaults() {
        // Sets all twelve flags, the frequency, both deprecated enums, the workflow and the player
        // card map. The card types are left to applyClassicCardTypes.
        this.workflowType = WorkflowType.CLASSIC;

        this.shouldShowFirstTimeUserHelpCard = true;
        this.shouldShowTroubleshootingCards = true;
        this.shouldShowDeviceSelectionCardOnDeepLink = true;
        this.shouldShowDeviceSelectionCardOnSmartNotification = true;
        this.shouldShowSwitchVideoCard = true;
        this.shouldPlayOnPhoneOnDisconnect = true;

        this.smartPlayCardFrequency = 3;

        this.shouldPersistSmartPlayAcrossSessions = false;
        this.shouldRepeatSmartPlayUntilUserSelectsDevice = true;

        this.shouldSmartPlayInvokePlayOnLocalDevice = false;

        this.shouldSyncReconnect = true;
        this.shouldSmartPlayPhoneOptionDisplayModelInfo = false;

        this.forceTabletLandscapeOrientation = false;

        this.chromecastSyncType = ChromecastSyncType.HYBRID;
        this.fireTVChannelType = FireTVChannelType.DEVICE_IP;

        // The anonymous JSONObject subclasses call put inside initializer blocks. If put throws
        // JSONException, the warning is logged and playerCardConfiguration keeps its previous
        // value, because the assignment never happens.
        try {
            playerCardConfiguration = new JSONObject() {{
                JSONObject playerCard = new JSONObject() {{
                    put("default", "extended");
                }};

                JSONObject shouldShowPlayerCardForNewVideo = new JSONObject() {{
                    put("default", "yes");
                }};

                JSONObject firstPlayerCard = playerCard;
                JSONObject secondPlayerCard = null;

                put("firstPlayerCard", firstPlayerCard);
                // Putting a null value stores nothing, since the platform JSONObject removes the
                // key. The CLASSIC map therefore has no secondPlayerCard entry, and
                // getPlayerCardOption returns null for it.
                put("secondPlayerCard", secondPlayerCard);
                put("shouldShowPlayerCardForNewVideo", shouldShowPlayerCardForNewVideo);
            }};
        } catch (JSONException e) {
            Logger.w(LOG_TAG, e.getLocalizedMessage());
        }
    }

    private void applyChromecastDefaults() {
        // Differs from the classic presets in several ways: the workflow value, the first-time
        // help, troubleshooting and switch-video cards are off, the frequency is 0, and smart play
        // persists across sessions without repeating.
        this.workflowType = WorkflowType.CHROMECAST;

        this.shouldShowFirstTimeUserHelpCard = false;
        this.shouldShowTroubleshootingCards = false;
        this.shouldShowDeviceSelectionCardOnDeepLink = true;
        this.shouldShowDeviceSelectionCardOnSmartNotification = true;
        this.shouldShowSwitchVideoCard = false;
        this.shouldPlayOnPhoneOnDisconnect = true;

        this.smartPlayCardFrequency = 0;

        this.shouldPersistSmartPlayAcrossSessions = true;
        this.shouldRepeatSmartPlayUntilUserSelectsDevice = false;

        this.shouldSmartPlayInvokePlayOnLocalDevice = false;
        this.shouldSyncReconnect = true;
        this.shouldSmartPlayPhoneOptionDisplayModelInfo = false;

        this.forceTabletLandscapeOrientation = false;

        this.chromecastSyncType = ChromecastSyncType.HYBRID;
        this.fireTVChannelType = FireTVChannelType.DEVICE_IP;

        // Same construction and failure handling as the classic map. This one also has an
        // unextended second card and a shouldSuppressPlayerCard entry set to "no".
        try {
            playerCardConfiguration = new JSONObject() {{
                JSONObject playerCard = new JSONObject() {{
                    put("default", "extended");
                }};

                JSONObject unextendedSliderCard = new JSONObject() {{
                    put("default", "unextended");
                }};

                JSONObject shouldShowPlayerCardForNewVideo = new JSONObject() {{
                    put("default", "yes");
                }};

                JSONObject shouldSuppressPlayerCard = new JSONObject() {{
                    put("default", "no");
                }};

                JSONObject firstPlayerCard = playerCard;
                JSONObject secondPlayerCard = unextendedSliderCard;

                put("firstPlayerCard", firstPlayerCard);
                put("secondPlayerCard", secondPlayerCard);
                put("shouldShowPlayerCardForNewVideo", shouldShowPlayerCardForNewVideo);
                put("shouldSuppressPlayerCard", shouldSuppressPlayerCard);
            }};
        } catch (JSONException e) {
            Logger.w(LOG_TAG, e.getLocalizedMessage());
        }
    }

    /**
     * All seven card types use CLASSIC.
     */
    private void applyClassicCardTypes() {
        this.firstTimeHelpCardType = CardType.CLASSIC;
        this.appInstallCardType = CardType.CLASSIC;
        this.manualAppInstallCardType = CardType.CLASSIC;
        this.pairingCardType = CardType.CLASSIC;
        this.switchVideoCardType = CardType.CLASSIC;
        this.deviceSelectionCardType = CardType.CLASSIC;
        this.playerCardType = CardType.CLASSIC;
    }

    /**
     * Six card types become STYLEABLE, and the device selection card alone becomes OVERLAY.
     */
    private void applyStyleableCardTypes() {
        this.firstTimeHelpCardType = CardType.STYLEABLE;
        this.appInstallCardType = CardType.STYLEABLE;
        this.manualAppInstallCardType = CardType.STYLEABLE;
        this.pairingCardType = CardType.STYLEABLE;
        this.switchVideoCardType = CardType.STYLEABLE;
        this.deviceSelectionCardType = CardType.OVERLAY;
        this.playerCardType = CardType.STYLEABLE;
    }
}

package tv.belsario.config.api.applet;

/**
 * Configuration details for a Belsario Applet
 */
public class AppletConfig {

    // Config: UI info

    private String appletName = "";

    /**
     * Every string field starts as an empty string, so a getter returns "" rather than null for
     * any key the server response leaves out.
     */
    private String splashScreenURL = "";

    private String primaryColor = "";

    private String secondaryColor = "";

    private String tertiaryColor = "";

    // Config: ad Info

    private String adTagURL = "";

    private String adTagURLType = "";

    private String adSystemType = "";

    /**
     * The ad counts default to 0 and the parser sets them only when their key is present.
     */
    private int preRollAdCount = 0;

    private int midRollAdCount = 0;

    private int postRollAdCount = 0;

    // Extensions: Applet Extensions

    private AppletExtension[] appletExtensions = new AppletExtension[0];

    /**
     * Returns the name of the ad system type.
     *
     * @return Type of ad system
     */
    public String getAdSystemType() {
        // This is whatever adSystemType string the response carried, or "" when the key was
        // absent.
        return adSystemType;
    }

    /**
     * Returns the ad tag URL to be used.
     *
     * @return Ad tag URL to be used
     */
    public String getAdTagURL() {
        return adTagURL;
    }

    /**
     * Returns the string representing type of ad tag URL passed in {@link #adTagURL}.
     *
     * @return Type of ad tag URL
     */
    public String getAdTagURLType() {
        return adTagURLType;
    }

    /**
     * Returns list of extensions supported by the Applet.
     *
     * @return List of extensions requested by the Applet
     */
    public AppletExtension[] getAppletExtensions() {
        // This returns the stored array itself, not a copy, so changes a caller makes to its
        // elements are seen by every later caller. With no extensions the array is empty, not
        // null.
        return appletExtensions;
    }

    /**
     * Name of the Belsario Applet
     *
     * @return Name of the Applet
     */
    public String getAppletName() {
        return appletName;
    }

    /**
     * Returns the number of mid-roll advertisements to be requested and presented to the user
     *
     * @return Mid-roll ad count
     */
    public int getMidRollAdCount() {
        return midRollAdCount;
    }

    /**
     * Returns the number of post-roll advertisements to be requested and presented to the user
     *
     * @return Post-roll ad count
     */
    public int getPostRollAdCount() {
        return postRollAdCount;
    }

    /**
     * Returns the number of pre-roll advertisements to be requested and presented to the user
     *
     * @return Pre-roll ad count
     */
    public int getPreRollAdCount() {
        // The value arrives through JSONObject.optInt, so a key holding a non-numeric value yields
        // 0.
        return preRollAdCount;
    }

    /**
     * Returns the primary color of the Belsario Applet
     *
     * @return Primary color
     */
    public String getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Returns the secondary color of the Belsario Applet
     *
     * @return Secondary color
     */
    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * The URL to be used for Belsario Applet's Splash Screen
     *
     * @return URL of splash screen
     */
    public String getSplashScreenURL() {
        return splashScreenURL;
    }

    /**
     * Returns the tertiary color of the Belsario Applet
     *
     * @return Tertiary color
     */
    public String getTertiaryColor() {
        return tertiaryColor;
    }

    /**
     * Setters take their value as given, with no null or range check. A caller passing null
     * replaces the "" default with null.
     */
    public void setAdSystemType(String adSystemType) {
        this.adSystemType = adSystemType;
    }

    public void setAdTagURL(String adTagURL) {
        this.adTagURL = adTagURL;
    }

    public void setAdTagURLType(String adTagURLType) {
        this.adTagURLType = adTagURLType;
    }

    /**
     * The array is kept by reference. A null argument would leave getAppletExtensions returning
     * null, so the never-null result holds only while callers pass an array.
     */
    public void setAppletExtensions(AppletExtension[] appletExtensions) {
        this.appletExtensions = appletExtensions;
    }

    public void setAppletName(String appletName) {
        this.appletName = appletName;
    }

    public void setMidRollAdCount(int midRollAdCount) {
        this.midRollAdCount = midRollAdCount;
    }

    public void setPostRollAdCount(int postRollAdCount) {
        this.postRollAdCount = postRollAdCount;
    }

    public void setPreRollAdCount(int preRollAdCount) {
        this.preRollAdCount = preRollAdCount;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSplashScreenURL(String splashScreenURL) {
        this.splashScreenURL = splashScreenURL;
    }

    public void setTertiaryColor(String tertiaryColor) {
        this.tertiaryColor = tertiaryColor;
    }
}

/*
 * Immutable holder for one ad request's session id, config JSON, ad unit id, ad type and test
 * flag, exposed through plain getters.
 */
package app.ads2;

import org.json.JSONObject;

public final class AdRequestInfo {
    public final String sessionId;
    public final JSONObject config;
    public final String adUnitId;
    public final String adType;
    public final boolean isTest;

    public AdRequestInfo(String sessionId, VersionParcel version, String adType, JSONObject config, boolean flag, boolean isTest) {
        // The ad unit id is read from the versionName of the given VersionParcel rather than
        // passed directly.
        this.adUnitId = version.versionName;
        this.config = config;
        this.sessionId = sessionId;
        this.adType = adType;
        this.isTest = isTest;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final boolean isTest() {
        return this.isTest;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final JSONObject getConfig() {
        return this.config;
    }
}

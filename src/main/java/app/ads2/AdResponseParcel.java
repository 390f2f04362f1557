/*
 * Holds one ad response as a flat set of fields, most of them final, and writes them into an
 * Android Parcel through ParcelWriter, each field under a fixed numeric id. The constructor takes
 * every value in one long argument list, wraps four of the string lists in read-only views, and
 * may recover adId from the extras when none is given. CREATOR, assigned in the static block, is
 * the Parcelable.Creator used to rebuild instances from a parcel.
 */
package app.ads2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import safeparcel.BaseParcelable;
import safeparcel.ParcelWriter;

public final class AdResponseParcel extends BaseParcelable {

    /**
     * Set once in the static initializer; Android looks up this public static field by name when
     * it reads instances back from a parcel.
     */
    public static final Parcelable.Creator<AdResponseParcel> CREATOR;

    public final long loadedAt;

    public final boolean isNative;

    public final boolean isCloseable;

    /**
     * Kept as the caller's own list rather than wrapped, so later changes to that list show
     * through here; blockedHosts and trackingSignals are stored the same way.
     */
    public final List<String> allowedHosts;

    public final List<String> blockedHosts;

    public final com.google.android.gms.internal.ads.y5_2 adMetadata;

    public final boolean isFullScreen;

    public final boolean isInterstitial;

    public final String requestUrl;

    public final boolean isConsentRequired;

    public final List<String> trackingSignals;

    public final long timeoutMillis;

    public final int responseType;

    public final List<String> trackingUrls;

    public final boolean isBanner;

    /**
     * Not final, so it may be replaced after construction; writeToParcel sends whatever it holds
     * at that moment, under id 55.
     */
    public String responseBody;

    public final String debugMessage;

    public final com.google.android.gms.internal.ads.n6_2 viewability;

    public final boolean isDelayed;

    /**
     * Reassignable after construction, like responseBody; written under id 29.
     */
    public String contentUrl;

    public final FormatInfo formatInfo;

    public final long refreshMillis;

    public final int statusCode;

    public final String mediator;

    public final boolean hasOverride;

    public final boolean isLocked;

    /**
     * Reassignable; written under id 39.
     */
    public String sessionToken;

    public final String placement;

    public final boolean isRewarded;

    public final boolean isRecorded;

    /**
     * Written first, under id 1, ahead of every other field.
     */
    public final int versionCode;

    public final String requestId;

    public final String signal;

    public final List<String> clickUrls;

    public final String landingUrl;

    public final boolean isMuted;

    /**
     * Reassignable; the constructor also reads it once to recover adId, and writeToParcel writes
     * it as a nested parcelable under id 28.
     */
    public ExtrasParcel extras;

    public final String rawRequest;

    public final String lineItemId;

    /**
     * Reassignable flag, written last, under id 57.
     */
    public boolean isDone;

    public final int priority;

    /**
     * Reassignable Bundle, written under id 48.
     */
    public Bundle extrasBundle;

    public final boolean isSkippable;

    /**
     * Read-only view of the list passed in, or null when null was passed; writes through this
     * field fail, but changes the caller makes to its own list still show. clickUrls, trackingUrls
     * and retryHosts are handled the same way.
     */
    public final List<String> impressionUrls;

    public final List<String> retryHosts;

    public final long expiryMillis;

    /**
     * Reassignable flag, written under id 56.
     */
    public boolean isSynced;

    public final boolean isTest;

    /**
     * Not final because the constructor may replace the argument value with one taken from extras;
     * it stays null when neither source has a non-empty id.
     */
    public String adId;

    public final boolean isRefreshable;

    public final boolean isSecure;

    static 
    {
        CREATOR = new ResponseParcelCreator();
    }

    /**
     * Assigns fields mostly in argument order; the adId fallback runs only after both this.adId
     * and this.extras are set. Example: adId null with extras holding a ClickInfoParcel whose id
     * is "ab12" sets adId to "ab12"; an empty or null id there, or null extras, leaves adId null,
     * and a non-null adId argument is never replaced.
     */
    public AdResponseParcel(int versionCode, String requestId, String adId, List<String> impressionUrls, 
            int responseType, List<String> clickUrls, long timeoutMillis, boolean isRewarded, long expiryMillis, List<String> trackingUrls, 
            long refreshMillis, int statusCode, String mediator, long loadedAt, String lineItemId, boolean hasOverride, 
            String signal, String rawRequest, boolean isNative, boolean isInterstitial, boolean isFullScreen, boolean isBanner, 
            boolean isMuted, ExtrasParcel extras, String contentUrl, String landingUrl, boolean isCloseable, 
            boolean isRefreshable, com.google.android.gms.internal.ads.y5_2 adMetadata, 
            List<String> allowedHosts, List<String> blockedHosts, boolean isConsentRequired, FormatInfo formatInfo, String sessionToken, 
            List<String> trackingSignals, boolean isTest, String debugMessage, com.google.android.gms.internal.ads.n6_2 viewability, String placement, 
            boolean isSkippable, boolean isLocked, Bundle extrasBundle, boolean isSecure, int priority, boolean isDelayed, 
            List<String> retryHosts, boolean isRecorded, String requestUrl, String responseBody, 
            boolean isSynced, boolean isDone)
    {
        this.versionCode = versionCode;
        this.requestId = requestId;
        this.adId = adId;
        // Null stays null rather than becoming an empty list, so code reading these four list
        // fields must check for null.
        List<String> _impressionUrls = null;
        if(impressionUrls != null)
            _impressionUrls = Collections.unmodifiableList(impressionUrls);
        this.impressionUrls = _impressionUrls;
        this.responseType = responseType;
        List<String> _clickUrls = null;
        if(clickUrls != null)
            _clickUrls = Collections.unmodifiableList(clickUrls);
        this.clickUrls = _clickUrls;
        this.timeoutMillis = timeoutMillis;
        this.isRewarded = isRewarded;
        this.expiryMillis = expiryMillis;
        List<String> _trackingUrls = null;
        if(trackingUrls != null)
            _trackingUrls = Collections.unmodifiableList(trackingUrls);
        this.trackingUrls = _trackingUrls;
        this.refreshMillis = refreshMillis;
        this.statusCode = statusCode;
        this.mediator = mediator;
        this.loadedAt = loadedAt;
        this.lineItemId = lineItemId;
        this.hasOverride = hasOverride;
        this.signal = signal;
        this.rawRequest = rawRequest;
        this.isNative = isNative;
        this.isInterstitial = isInterstitial;
        this.isFullScreen = isFullScreen;
        this.isBanner = isBanner;
        this.isSkippable = isSkippable;
        this.isMuted = isMuted;
        this.extras = extras;
        this.contentUrl = contentUrl;
        this.landingUrl = landingUrl;
        // Fall back to the id carried in the extras when none was given
        if(this.adId == null && extras != null)
        {
            // A null result is tolerated and simply leaves adId unset.
            ClickInfoParcel info = extras.readParcelable(ClickInfoParcel.CREATOR);
            if(info != null && !TextUtils.isEmpty(((ClickInfoParcel) (info)).id))
                this.adId = ((ClickInfoParcel) (info)).id;
        }
        this.isCloseable = isCloseable;
        this.isRefreshable = isRefreshable;
        this.adMetadata = adMetadata;
        this.allowedHosts = allowedHosts;
        this.blockedHosts = blockedHosts;
        this.isConsentRequired = isConsentRequired;
        this.formatInfo = formatInfo;
        this.sessionToken = sessionToken;
        this.trackingSignals = trackingSignals;
        this.isTest = isTest;
        this.debugMessage = debugMessage;
        this.viewability = viewability;
        this.placement = placement;
        this.isLocked = isLocked;
        this.extrasBundle = extrasBundle;
        this.isSecure = isSecure;
        this.priority = priority;
        this.isDelayed = isDelayed;
        List<String> _retryHosts = null;
        if(retryHosts != null)
            _retryHosts = Collections.unmodifiableList(retryHosts);
        this.retryHosts = _retryHosts;
        this.isRecorded = isRecorded;
        this.requestUrl = requestUrl;
        this.responseBody = responseBody;
        this.isSynced = isSynced;
        this.isDone = isDone;
    }

    /**
     * Fields go out in ascending id order from 1 to 57; ids 16, 17, 20, 27, 38 and 41 are never
     * written, and the order differs from the constructor's argument order, so match fields by id,
     * not by position, when adding one.
     */
    @Override
    public final void writeToParcel(Parcel outParcel, int flags)
    {
        // The value beginHeader returns must reach finishHeader after the last field, so any new
        // write belongs between these two calls.
        int size = ParcelWriter.beginHeader(outParcel);
        // Ids identify fields inside the parcel, so changing or reusing one changes the layout
        // that any reader of the parcel sees.
        ParcelWriter.writeInt(outParcel, 1, versionCode);
        ParcelWriter.writeString(outParcel, 2, requestId, false);
        ParcelWriter.writeString(outParcel, 3, adId, false);
        ParcelWriter.writeStringList(outParcel, 4, impressionUrls, false);
        ParcelWriter.writeInt(outParcel, 5, responseType);
        ParcelWriter.writeStringList(outParcel, 6, clickUrls, false);
        ParcelWriter.writeLong(outParcel, 7, timeoutMillis);
        ParcelWriter.writeBoolean(outParcel, 8, isRewarded);
        ParcelWriter.writeLong(outParcel, 9, expiryMillis);
        ParcelWriter.writeStringList(outParcel, 10, trackingUrls, false);
        ParcelWriter.writeLong(outParcel, 11, refreshMillis);
        ParcelWriter.writeInt(outParcel, 12, statusCode);
        ParcelWriter.writeString(outParcel, 13, mediator, false);
        ParcelWriter.writeLong(outParcel, 14, loadedAt);
        ParcelWriter.writeString(outParcel, 15, lineItemId, false);
        ParcelWriter.writeBoolean(outParcel, 18, hasOverride);
        ParcelWriter.writeString(outParcel, 19, signal, false);
        ParcelWriter.writeString(outParcel, 21, rawRequest, false);
        ParcelWriter.writeBoolean(outParcel, 22, isNative);
        ParcelWriter.writeBoolean(outParcel, 23, isInterstitial);
        ParcelWriter.writeBoolean(outParcel, 24, isFullScreen);
        ParcelWriter.writeBoolean(outParcel, 25, isBanner);
        ParcelWriter.writeBoolean(outParcel, 26, isMuted);
        // Nested parcelables receive the same flags that were passed to this method.
        ParcelWriter.writeParcelable(outParcel, 28, extras, flags, false);
        ParcelWriter.writeString(outParcel, 29, contentUrl, false);
        ParcelWriter.writeString(outParcel, 30, landingUrl, false);
        ParcelWriter.writeBoolean(outParcel, 31, isCloseable);
        ParcelWriter.writeBoolean(outParcel, 32, isRefreshable);
        ParcelWriter.writeParcelable(outParcel, 33, adMetadata, flags, false);
        ParcelWriter.writeStringList(outParcel, 34, allowedHosts, false);
        ParcelWriter.writeStringList(outParcel, 35, blockedHosts, false);
        ParcelWriter.writeBoolean(outParcel, 36, isConsentRequired);
        ParcelWriter.writeParcelable(outParcel, 37, formatInfo, flags, false);
        ParcelWriter.writeString(outParcel, 39, sessionToken, false);
        ParcelWriter.writeStringList(outParcel, 40, trackingSignals, false);
        ParcelWriter.writeBoolean(outParcel, 42, isTest);
        ParcelWriter.writeString(outParcel, 43, debugMessage, false);
        ParcelWriter.writeParcelable(outParcel, 44, viewability, flags, false);
        ParcelWriter.writeString(outParcel, 45, placement, false);
        ParcelWriter.writeBoolean(outParcel, 46, isSkippable);
        ParcelWriter.writeBoolean(outParcel, 47, isLocked);
        ParcelWriter.writeBundle(outParcel, 48, extrasBundle, false);
        ParcelWriter.writeBoolean(outParcel, 49, isSecure);
        ParcelWriter.writeInt(outParcel, 50, priority);
        ParcelWriter.writeBoolean(outParcel, 51, isDelayed);
        ParcelWriter.writeStringList(outParcel, 52, retryHosts, false);
        ParcelWriter.writeBoolean(outParcel, 53, isRecorded);
        ParcelWriter.writeString(outParcel, 54, requestUrl, false);
        ParcelWriter.writeString(outParcel, 55, responseBody, false);
        ParcelWriter.writeBoolean(outParcel, 56, isSynced);
        ParcelWriter.writeBoolean(outParcel, 57, isDone);
        ParcelWriter.finishHeader(outParcel, size);
    }
}

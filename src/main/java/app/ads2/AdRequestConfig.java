/*
 * Assembles an immutable ad request configuration from an AdRequestBuilder through its static
 * accessors. Most fields are copied as they are, but a few are derived. RequestConfig is rebuilt
 * field by field with one flag that can be forced on. The dispatcher falls back to the format
 * options' dispatcher. searchAdRequest exists only when keywords are set. resolveSdkResponse then
 * picks between the two SDK configs.
 */
package app.ads2;

import options.FormatOptions;
import options.SdkConfig;
import options.SdkRequestConfig;

import java.util.ArrayList;

public final class AdRequestConfig {
    public final AppInfo appInfo;
    public final String adUnitId;
    public final RequestConfig requestConfig;
    public final TagSettings tagSettings;
    public final AdDispatcher dispatcher;
    public final boolean isTest;
    public final PendingRequest pendingRequest;
    public final ArrayList<String> keywords;
    public final ArrayList<String> neighbors;
    public final FormatOptionsHolder searchAdRequest;
    public final VideoOptions videoOptions;
    public final int mediaSetting;
    public final SdkRequestConfig sdkRequestConfig;
    public final SdkConfig sdkConfig;
    public final AdServiceInterface sdkCore;
    public final com.google.android.gms.internal.ads.n10 adObjectFactory;

    public AdRequestConfig(AdRequestBuilder builder) {
        this.appInfo = AdRequestBuilder.getAppInfo(builder);
        this.adUnitId = AdRequestBuilder.getAdUnitId(builder);
        this.sdkCore = AdRequestBuilder.getSdkCore(builder);
        // Builds a new RequestConfig from the builder's config fields in order, calling
        // getRequestConfig again for each argument; the eighth argument is true when either the p
        // field or isForced is true, and the last field is passed through l_2.Z.
        this.requestConfig = new RequestConfig(AdRequestBuilder.getRequestConfig(builder).a, AdRequestBuilder.getRequestConfig(builder).b, AdRequestBuilder.getRequestConfig(builder).c, AdRequestBuilder.getRequestConfig(builder).d, AdRequestBuilder.getRequestConfig(builder).e, AdRequestBuilder.getRequestConfig(builder).n, AdRequestBuilder.getRequestConfig(builder).o, AdRequestBuilder.getRequestConfig(builder).p || AdRequestBuilder.isForced(builder), AdRequestBuilder.getRequestConfig(builder).q, AdRequestBuilder.getRequestConfig(builder).r, AdRequestBuilder.getRequestConfig(builder).s, AdRequestBuilder.getRequestConfig(builder).t, AdRequestBuilder.getRequestConfig(builder).u, AdRequestBuilder.getRequestConfig(builder).v, AdRequestBuilder.getRequestConfig(builder).w, AdRequestBuilder.getRequestConfig(builder).x, AdRequestBuilder.getRequestConfig(builder).y, AdRequestBuilder.getRequestConfig(builder).z, AdRequestBuilder.getRequestConfig(builder).A, AdRequestBuilder.getRequestConfig(builder).B, AdRequestBuilder.getRequestConfig(builder).C, AdRequestBuilder.getRequestConfig(builder).D, com.google.android.gms.ads.internal.util.l_2.Z(AdRequestBuilder.getRequestConfig(builder).E));
        // Uses the builder's own dispatcher first, then the format options' dispatcher, and null
        // when neither exists.
        this.dispatcher = AdRequestBuilder.getDispatcher(builder) != null ? AdRequestBuilder.getDispatcher(builder) : (AdRequestBuilder.getFormatOptions(builder) != null ? AdRequestBuilder.getFormatOptions(builder).dispatcher : null);
        this.keywords = AdRequestBuilder.getKeywords(builder);
        this.neighbors = AdRequestBuilder.getNeighbors(builder);
        // searchAdRequest is set only when keywords are non-null. It reuses the builder's format
        // options or, if there are none, wraps a FormatOptions built from a default builder. With
        // null keywords it stays null, even if format options exist.
        if (AdRequestBuilder.getKeywords(builder) != null) {
            if (AdRequestBuilder.getFormatOptions(builder) != null) {
                this.searchAdRequest = AdRequestBuilder.getFormatOptions(builder);
            } else {
                FormatOptions.Builder optionsBuilder = new FormatOptions.Builder();
                FormatOptions formatOptions = optionsBuilder.build();
                this.searchAdRequest = new FormatOptionsHolder(formatOptions);
            }
        } else {
            this.searchAdRequest = null;
        }

        this.videoOptions = AdRequestBuilder.getVideoOptions(builder);
        this.mediaSetting = AdRequestBuilder.getMediaSetting(builder);
        this.sdkRequestConfig = AdRequestBuilder.getSdkRequestConfig(builder);
        this.sdkConfig = AdRequestBuilder.getSdkConfig(builder);
        this.adObjectFactory = AdRequestBuilder.getAdObjectFactory(builder);
        this.tagSettings = AdRequestBuilder.getTagSettings(builder);
        // Each config gets a new PendingRequest built from the builder's source, with null as the
        // second argument.
        this.pendingRequest = new PendingRequest(AdRequestBuilder.getPendingRequestSource(builder), null);
        this.isTest = AdRequestBuilder.isTest(builder);
    }

    public final com.google.android.gms.internal.ads.c1_2 resolveSdkResponse() {
        // Returns null only when both configs are null; if both are set, sdkConfig wins and
        // sdkRequestConfig is not consulted.
        if (this.sdkConfig == null && this.sdkRequestConfig == null) {
            return null;
        } else {
            return this.sdkConfig != null ? this.sdkConfig.toResponse() : this.sdkRequestConfig.toResponse();
        }
    }

    /**
     * The accessor argument is not read; this delegates to the one-argument constructor.
     */
    public AdRequestConfig(AdRequestBuilder builder, AdRequestConfigAccessor accessor) {
        this(builder);
    }
}

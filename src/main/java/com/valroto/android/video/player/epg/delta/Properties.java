/*
 * Carries the tracking and analytics properties of a stream, bound from JSON by Gson.
 * PropertiesDeserializer first binds the declared fields reflectively. When asked, it then
 * collects every JSON key that no declared field claims into additionalFields. It also fills the
 * Nielsen client ID and sub-brand by matching network against a supplied list. toStreamProperties
 * passes the result on as a ParcelableStreamProperties.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamProperties;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamProperties;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import errors.DeserializationException;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

public class Properties implements Serializable {

    public String appName;
    public String assetName;
    public boolean audioOnly = false;
    public boolean authRequired = false;
    public String brand;
    public String callSign;
    public String CDN;
    public String contentId;
    public String contentType;
    public String freewheelId;
    public String freewheelSiteSection;
    public boolean isContinuous = false;
    /**
     * Boxed, unlike the other flags, so it can hold null as well as true or false.
     */
    public Boolean isLive = false;
    public boolean isOffLine;
    public String localStation;
    public long maxVideoBitrate;
    public int maxVideoFramerate;
    public String maxVideoResolution;
    public String mediaSourceDaiConfiguration;
    @SerializedName("mux_sub_property_id")
    public String muxSubPropertyId;
    @SerializedName("mux_player_name")
    public String muxPlayerName;
    @SerializedName("mux_viewer_user_id")
    public String muxViewerUserId;
    @SerializedName("mux_experiment_name")
    public String muxExperimentName;
    @SerializedName("mux_video_series")
    public String muxVideoSeries;
    @SerializedName("mux_video_cdn")
    public String muxVideoCdn;
    @SerializedName("mux_video_title")
    public String muxVideoTitle;
    @SerializedName("mux_video_stream_type")
    public String muxVideoStreamType;
    public String mvpd;
    public String name;
    public String network;
    public String nielsenSubBrand;
    public String nielsenClientId;
    public String pageCollectionTitle;
    public String platform;
    public long previewPassExpirationTime;
    public String show;
    public String uID;
    public String viewerId;
    public boolean isMvpdAuthenticated = false;
    public boolean isProfileAuthenticated = false;
    public String affWin;
    public String hdrSupport;
    /**
     * Filled by the deserializer only when includeAdditionalFields is set; it then holds the JSON
     * keys left over after the declared fields' keys are removed.
     */
    public Map<String, Object> additionalFields;
    public int adGracePeriodInSeconds;


    @Instrumented
    static public class PropertiesDeserializer implements JsonDeserializer<Properties> {

        /**
         * Decides whether deserialize builds the leftover-key map or leaves additionalFields as
         * plain Gson binding left it.
         */
        private final boolean includeAdditionalFields;

        public List<StreamNielsenNetwork> nielsenNetworks;

        /**
         * A null list is rejected at construction, so deserialize can iterate it without a null
         * check; an empty list is accepted and simply matches nothing.
         */
        public PropertiesDeserializer(boolean includeAdditionalFields, List<StreamNielsenNetwork> nielsenNetworks) {
            if (Objects.equals(nielsenNetworks, null)) {
                throw new IllegalArgumentException("nielsenNetworks argument cannot be NULL");
            }

            this.includeAdditionalFields = includeAdditionalFields;
            this.nielsenNetworks = nielsenNetworks;
        }


        @Override
        public Properties deserialize(JsonElement json, final Type type, final JsonDeserializationContext context)
                throws DeserializationException {
            try {

                // A fresh Gson without this deserializer does the plain field binding, which
                // avoids recursing into this method.
                Properties properties = GsonInstrumentation.fromJson(new Gson(), json.toString(), Properties.class);

                if (includeAdditionalFields) {
                    // The same JSON is parsed again as a generic map holding every key, the
                    // declared ones included; those are removed below.
                    Map<String, Object> additionalFields = GsonInstrumentation.fromJson(new Gson(), json, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    // Drop every key that maps to a declared field, keeping only the unknown ones
                    Field[] fields = properties.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        String name = field.getName();
                        // A SerializedName value replaces the Java name, so muxPlayerName removes
                        // the key "mux_player_name"; unannotated fields remove their own name,
                        // such as "brand".
                        Annotation[] annotations = field.getAnnotations();
                        if (annotations.length > 0) {
                            for (Annotation annotation : annotations) {
                                if (annotation instanceof SerializedName) {
                                    final SerializedName key = (SerializedName) annotation;
                                    name = key.value();
                                    break;
                                }
                            }
                        }
                        // Removing a key that the JSON never had leaves the map unchanged.
                        additionalFields.remove(name);
                    }
                    properties.additionalFields = additionalFields;
                }

                // The first entry whose network equals this one wins and overwrites any Nielsen
                // values from the JSON; when nothing matches, the JSON values stay.
                if (properties.network != null) {
                    for (int i = 0; i < nielsenNetworks.size(); i++) {
                        StreamNielsenNetwork net = nielsenNetworks.get(i);
                        if (properties.network.equals(net.getNetwork())) {
                            properties.nielsenClientId = net.getNielsenClientId();
                            properties.nielsenSubBrand = net.getNielsenSubBrand();
                            break;
                        }
                    }
                }

                return properties;
            } catch (Exception ex) {
                // Any failure, such as JSON that is not an object, is logged here and turns into a
                // null result, so callers must handle null.
                Log.e("Properties Deserializer", ex.getMessage());
            }
            return null;
        }
    }

    /**
     * Arguments are positional, so this order must follow the ParcelableStreamProperties
     * constructor's parameter order exactly or values land in the wrong slots.
     */
    public StreamProperties toStreamProperties() {
        return new ParcelableStreamProperties(
                additionalFields,
                adGracePeriodInSeconds,
                affWin,
                appName,
                assetName,
                audioOnly,
                authRequired,
                brand,
                CDN,
                contentId,
                contentType,
                freewheelId,
                freewheelSiteSection,
                hdrSupport,
                isContinuous,
                isLive,
                isMvpdAuthenticated,
                isOffLine,
                isProfileAuthenticated,
                localStation,
                maxVideoBitrate,
                maxVideoFramerate,
                maxVideoResolution,
                mediaSourceDaiConfiguration,
                muxExperimentName,
                muxPlayerName,
                muxSubPropertyId,
                muxVideoCdn,
                muxVideoSeries,
                muxVideoStreamType,
                muxVideoTitle,
                muxViewerUserId,
                mvpd,
                network,
                nielsenClientId,
                nielsenSubBrand,
                pageCollectionTitle,
                platform,
                previewPassExpirationTime,
                show,
                uID,
                viewerId
        );
    }
}

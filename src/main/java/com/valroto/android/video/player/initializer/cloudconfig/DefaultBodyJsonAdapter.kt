/*
 * Converts `DefaultBody` to and from a JSON object with six keys, passing each key's value to a
 * type-specific adapter obtained from the Moshi instance. Reading matches each name against a
 * fixed options list by index, stores the value, and clears one bit of a mask per key seen. If
 * every key appeared, the primary constructor is used; otherwise a reflective constructor receives
 * the mask so `DefaultBody` fills absent properties with its own defaults. Writing always emits
 * all six keys in one fixed order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DefaultBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultBody>() {
    @Volatile
    private var constructorRef: Constructor<DefaultBody>? = null

    /**
     * The position of each name is the index that `selectName` returns, from "ads" = 0 to
     * "liveAdUIEnabled" = 5, and the same index picks the mask bit (1 shl index). Names are
     * matched exactly, so the key must be spelled "ExoPlayer" with capitals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ads", "analytics",
            "ExoPlayer", "features", "timeToReloadMs", "liveAdUIEnabled")

    private val adsCloudConfigAdapter: JsonAdapter<AdsCloudConfig> =
            moshi.adapter(AdsCloudConfig::class.java, emptySet(), "adsCloudConfig")

    private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
            moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(), "analyticsCloudConfig")

    private val exoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig> =
            moshi.adapter(ExoPlayerCloudConfig::class.java, emptySet(), "exoPlayerCloudConfig")

    private val featuresCloudConfigAdapter: JsonAdapter<FeaturesCloudConfig> =
            moshi.adapter(FeaturesCloudConfig::class.java, emptySet(), "featuresCloudConfig")

    /**
     * The primitive `long` type matches the primitive parameter of the `DefaultBody` constructors.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeToReloadMs")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "liveAdUIEnabled")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("DefaultBody").append(')') }

    override fun fromJson(reader: JsonReader): DefaultBody {
        var adsCloudConfig: AdsCloudConfig? = null
        var analyticsCloudConfig: AnalyticsCloudConfig? = null
        var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
        var featuresCloudConfig: FeaturesCloudConfig? = null
        // These start non-null so the primitive slots of the defaults constructor get a value when
        // the key is absent; a set mask bit makes `DefaultBody` ignore that value and use its own
        // default.
        var timeToReloadMs: Long? = 0L
        var liveAdUIEnabled: Boolean? = false
        // Each bit cleared marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown key and its whole value, including nested arrays or
                    // objects, so extra keys do not stop parsing.
                    reader.skipValue()
                }
                0 -> {
                    adsCloudConfig = adsCloudConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsCloudConfig", "ads", reader)
                    // For example, reading only "ads" turns the mask from -1 into -2.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("analyticsCloudConfig", "analytics", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    exoPlayerCloudConfig = exoPlayerCloudConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("exoPlayerCloudConfig", "ExoPlayer", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    featuresCloudConfig = featuresCloudConfigAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("featuresCloudConfig", "features", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    timeToReloadMs = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeToReloadMs", "timeToReloadMs", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    liveAdUIEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("liveAdUIEnabled", "liveAdUIEnabled", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor.
        if (mask0 == -64) {
            // The casts and `!!` hold here because -64 is -1 with bits 0 to 5 cleared, meaning all
            // six branches ran and each assigned a non-null value.
            return DefaultBody(
                    adsCloudConfig = adsCloudConfig as AdsCloudConfig,
                    analyticsCloudConfig = analyticsCloudConfig as AnalyticsCloudConfig,
                    exoPlayerCloudConfig = exoPlayerCloudConfig as ExoPlayerCloudConfig,
                    featuresCloudConfig = featuresCloudConfig as FeaturesCloudConfig,
                    timeToReloadMs = timeToReloadMs!!,
                    liveAdUIEnabled = liveAdUIEnabled!!
            )
        }
        // Some properties missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<DefaultBody> = this.constructorRef
                ?: DefaultBody::class.java.getDeclaredConstructor(AdsCloudConfig::class.java,
                        AnalyticsCloudConfig::class.java, ExoPlayerCloudConfig::class.java,
                        FeaturesCloudConfig::class.java, Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent objects are passed as null and absent primitives as their starting values. With
        // only "ads" present, the mask is -2, so `DefaultBody` applies defaults to the other five
        // properties. Bits above 5 stay set in the mask.
        return localConstructor.newInstance(
                adsCloudConfig,
                analyticsCloudConfig,
                exoPlayerCloudConfig,
                featuresCloudConfig,
                timeToReloadMs,
                liveAdUIEnabled,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DefaultBody?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; wrapping with
            // `nullSafe()` handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject();
        writer.name("ads")
        adsCloudConfigAdapter.toJson(writer, value_.adsCloudConfig)

        writer.name("analytics")
        analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)

        writer.name("ExoPlayer")
        exoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)

        writer.name("features")
        featuresCloudConfigAdapter.toJson(writer, value_.featuresCloudConfig)

        // The value is written even when it came from a default during reading, so a round trip
        // makes every key explicit.
        writer.name("timeToReloadMs")
        longAdapter.toJson(writer, value_.timeToReloadMs)

        writer.name("liveAdUIEnabled")
        booleanAdapter.toJson(writer, value_.liveAdUIEnabled)

        writer.endObject()
    }
}

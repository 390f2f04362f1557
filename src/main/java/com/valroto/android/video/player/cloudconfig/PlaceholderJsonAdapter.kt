/*
 * Converts Placeholder to and from a JSON object keyed "analytics" and "ExoPlayer", passing each
 * value to an adapter taken from the Moshi instance given at construction. fromJson collects both
 * fields and a bitmask of which defaulted fields were seen. It then builds the result through the
 * plain constructor, or through a defaults constructor found by reflection and cached after first
 * use.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceholderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder>() {
    /**
     * Index order matches the cases in fromJson: 0 is "analytics" and 1 is "ExoPlayer". Any other
     * name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics", "ExoPlayer")
    private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
            moshi.adapter(AnalyticsCloudConfig::class.java, emptySet(), "analyticsCloudConfig")
    private val nullableExoPlayerCloudConfigAdapter:
            JsonAdapter<ExoPlayerCloudConfig?> = moshi.adapter(ExoPlayerCloudConfig::class.java,
            emptySet(), "exoPlayerCloudConfig")
    /**
     * The constructor is looked up on first need and then reused. Concurrent first calls may each
     * look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Placeholder>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Placeholder").append(')') }

    override fun fromJson(reader: JsonReader): Placeholder = reader.run {
        var analyticsCloudConfig0: AnalyticsCloudConfig? = null
        var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
        // All bits start set, meaning "use the default". Bit 0 stands for analytics.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // A JSON null for analytics throws instead of falling back to the default,
                    // because the property is non-null.
                    analyticsCloudConfig0 = analyticsCloudConfigAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("analyticsCloudConfig", "analytics", this)
                    // Clear the bit of the defaulted "analytics" parameter.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // ExoPlayer has no default, so an explicit null and an absent key both leave
                    // it null.
                    exoPlayerCloudConfig = nullableExoPlayerCloudConfigAdapter.fromJson(this)
                }
            }
        }
        endObject()
        // Only bit 0 is tracked, so this value means analytics was read. The cast cannot fail,
        // because the bit is cleared only after a non-null assignment.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters present
            Placeholder(
                analyticsCloudConfig = analyticsCloudConfig0 as AnalyticsCloudConfig,
                exoPlayerCloudConfig = exoPlayerCloudConfig
            )
        } else {
            // For example, {"ExoPlayer":{}} leaves mask0 at -1. The constructor then gets a null
            // analytics with bit 0 set and builds AnalyticsCloudConfig() itself. The trailing null
            // fills the marker parameter.
            val localConstructor: Constructor<Placeholder> = this@PlaceholderJsonAdapter.constructorRef ?:
                    Placeholder::class.java.getDeclaredConstructor(AnalyticsCloudConfig::class.java,
                            ExoPlayerCloudConfig::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@PlaceholderJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                analyticsCloudConfig0,
                exoPlayerCloudConfig,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are written every time, in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: Placeholder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("analytics")
            analyticsCloudConfigAdapter.toJson(writer, value_.analyticsCloudConfig)
            writer.name("ExoPlayer")
            nullableExoPlayerCloudConfigAdapter.toJson(writer, value_.exoPlayerCloudConfig)
            endObject()
        }
    }
}

/*
 * Converts AnalyticsCloudConfig to and from a JSON object with one key, "conviva", and hands that
 * value to the Conviva adapter. fromJson records in a bit mask whether the key was present. When
 * it was absent, fromJson builds the object through the Kotlin default-arguments constructor so
 * the declared default applies.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [AnalyticsCloudConfig].
 */
@OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
class AnalyticsCloudConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnalyticsCloudConfig>() {
    @Volatile
    private var constructorRef: Constructor<AnalyticsCloudConfig>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("conviva")

    private val convivaDataCloudConfigAdapter: JsonAdapter<ConvivaDataCloudConfig> =
        moshi.adapter(
            ConvivaDataCloudConfig::class.java,
            emptySet(),
            "convivaDataCloudConfig"
        )

    override fun toJson(
        writer: JsonWriter,
        value: AnalyticsCloudConfig?,
    ) {
        if (value == null) {
            // Null input is rejected here; callers that need nullable output wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conviva")
        convivaDataCloudConfigAdapter.toJson(writer, value.convivaDataCloudConfig)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AnalyticsCloudConfig {
        var convivaDataCloudConfig: ConvivaDataCloudConfig? = null
        // A cleared bit marks a property that was read; missing ones take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails through Util.unexpectedNull rather than falling back to
                    // the default.
                    convivaDataCloudConfig =
                        convivaDataCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "convivaDataCloudConfig",
                            "conviva",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means bit 0 was cleared, so the key was read and the plain
        // constructor is enough. The cast holds because the bit is cleared only after a non-null
        // assignment.
        if (mask0 == 0xfffffffe.toInt()) {
            return AnalyticsCloudConfig(
                convivaDataCloudConfig = convivaDataCloudConfig as ConvivaDataCloudConfig
            )
        }
        val localConstructor: Constructor<AnalyticsCloudConfig> = this.constructorRef
            ?: AnalyticsCloudConfig::class.java.getDeclaredConstructor(
                ConvivaDataCloudConfig::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits mark the parameters that take their defaults. For example, "{}" leaves the mask
        // at -1, so the result gets ConvivaDataCloudConfig(). The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(convivaDataCloudConfig, mask0, null)
    }

    /**
     * 42 is the exact length: 21 characters of prefix, 20 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AnalyticsCloudConfig").append(')')
    }
}

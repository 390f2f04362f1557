/*
 * Converts ConvivaDataCloudConfig to and from a JSON object with the keys "appName" and
 * "platform". The same String adapter reads and writes both keys. Unlike the other adapters,
 * fromJson stores whatever value comes back, null included, without failing. A bit mask records
 * which keys appeared, and missing keys go through the default-arguments constructor.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [ConvivaDataCloudConfig].
 */
@OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
class ConvivaDataCloudConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConvivaDataCloudConfig>() {
    @Volatile
    private var constructorRef: Constructor<ConvivaDataCloudConfig>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("appName", "platform")

    private val nullableStringOptionsAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "appName"
        )

    override fun toJson(writer: JsonWriter, value: ConvivaDataCloudConfig?) {
        if (value == null) {
            // Null input is rejected here; callers that need nullable output wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        // Both keys are always written, even when a value is null.
        nullableStringOptionsAdapter.toJson(writer, value.appName)
        writer.name("platform")
        nullableStringOptionsAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConvivaDataCloudConfig {
        var appName: String? = null
        var platform: String? = null
        // A cleared bit marks a property that was read; missing ones take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit, so the property is treated as present
                    // rather than defaulted.
                    appName = nullableStringOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    platform = nullableStringOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffc means both keys were read, so the plain constructor receives the
        // values as they are.
        if (mask0 == 0xfffffffc.toInt()) {
            return ConvivaDataCloudConfig(
                appName = appName,
                platform = platform,
            )
        }
        val localConstructor: Constructor<ConvivaDataCloudConfig> = this.constructorRef
            ?: ConvivaDataCloudConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, "{"platform":"x"}" gives a mask of 0xfffffffe, so only appName takes its
        // default of null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(appName, platform, mask0, null)
    }

    /**
     * 44 is the exact length: 21 characters of prefix, 22 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ConvivaDataCloudConfig").append(')')
    }
}

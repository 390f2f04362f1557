/*
 * Reads and writes ConvivaDataCloudConfig JSON with one shared nullable string adapter for both
 * keys. Missing keys keep "unknown", while an explicit JSON null is stored as null, because the
 * adapter result is assigned without a fallback.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConvivaDataCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ConvivaDataCloudConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appName",
        "platform",
    )

    /**
     * Nullable adapter, so a JSON null is accepted for either key instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appName")

    override fun fromJson(reader: JsonReader): ConvivaDataCloudConfig {
        reader.beginObject()
        // Seeded with the class defaults so an absent key keeps them; for example,
        // {"platform":"tv"} gives appName "unknown".
        var appName: String? = "unknown"
        var platform: String? = "unknown"

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appName = nullableStringAdapter.fromJson(reader)

                1 -> platform = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ConvivaDataCloudConfig(appName,platform)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConvivaDataCloudConfig?,
    ) {
        // Writing a null object is refused, though appName and platform themselves may still be
        // written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("ConvivaDataCloudConfig")
            append(')')
        }
}

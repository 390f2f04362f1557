/*
 * Hand-written Moshi reading and writing of ImaDataCloudConfig: only isEnabled is read, starting
 * from the default false, and toJson always writes that one key.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [ImaDataCloudConfig]; a missing key keeps its default. */
class ImaDataCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImaDataCloudConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")
    /**
     * Primitive boolean adapter: a JSON null for isEnabled ends in an exception rather than being
     * taken as false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!)

    override fun fromJson(reader: JsonReader): ImaDataCloudConfig {
        // Starts from the defaults, so an empty object yields isEnabled false.
        var value = ImaDataCloudConfig()
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) {
                value = value.copy(isEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader))
            } else {
                // Unknown keys, nested objects included, are skipped whole so the loop lands on
                // the next name.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: ImaDataCloudConfig?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.endObject()
    }
}

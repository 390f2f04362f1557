/*
 * Hand-written Moshi reading and writing of FeaturesCloudConfig's single liveDvr key. Reading
 * starts from the default instance, replaces liveDvrConfig only when the key appears, and skips
 * every other key.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [FeaturesCloudConfig]; a missing key keeps its default. */
class FeaturesCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturesCloudConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("liveDvr")
    private val liveDvrConfigAdapter: JsonAdapter<LiveDvrConfig> = moshi.adapter(LiveDvrConfig::class.java)

    override fun fromJson(reader: JsonReader): FeaturesCloudConfig {
        var value = FeaturesCloudConfig()
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) {
                // A JSON null for liveDvr throws JsonDataException rather than keeping the
                // default; a repeated key's last value wins.
                value = value.copy(liveDvrConfig = liveDvrConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("liveDvrConfig", "liveDvr", reader))
            } else {
                // selectName does not consume an unknown name, so both the name and its value must
                // be skipped.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: FeaturesCloudConfig?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("liveDvr")
        liveDvrConfigAdapter.toJson(writer, value.liveDvrConfig)
        writer.endObject()
    }
}

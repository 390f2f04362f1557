/*
 * Reads and writes ExoPlayerCloudConfig by hand. fromJson starts from the default instance and
 * replaces one property per recognised key with copy, so absent keys keep their defaults and a
 * repeated key's last value wins. toJson always writes all three keys in a fixed order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [ExoPlayerCloudConfig]; a missing key keeps its default. */
class ExoPlayerCloudConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ExoPlayerCloudConfig>() {
    /**
     * Index order matters: selectName returns 0, 1 or 2 from this list, and the when branches map
     * those to behindLive, variantSwitchBufferMin and loadControlConfig.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("behindLiveMaxRetry", "variantSwitchBufferMin", "customLoadControls")
    /**
     * Boxed Integer adapter, so a JSON null sets an int field to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType)
    private val loadControlsConfigAdapter: JsonAdapter<LoadControlsConfig> = moshi.adapter(LoadControlsConfig::class.java)

    override fun fromJson(reader: JsonReader): ExoPlayerCloudConfig {
        var value = ExoPlayerCloudConfig()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(behindLive = nullableIntAdapter.fromJson(reader))
                1 -> value = value.copy(variantSwitchBufferMin = nullableIntAdapter.fromJson(reader))
                // A JSON null here throws JsonDataException naming both property and key, because
                // the load controls may not be null.
                2 -> value = value.copy(loadControlConfig = loadControlsConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loadControlConfig", "customLoadControls", reader))
                else -> {
                    // selectName returns -1 without consuming an unknown name, so both name and
                    // value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: ExoPlayerCloudConfig?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("behindLiveMaxRetry")
        nullableIntAdapter.toJson(writer, value.behindLive)
        writer.name("variantSwitchBufferMin")
        nullableIntAdapter.toJson(writer, value.variantSwitchBufferMin)
        writer.name("customLoadControls")
        loadControlsConfigAdapter.toJson(writer, value.loadControlConfig)
        writer.endObject()
    }
}

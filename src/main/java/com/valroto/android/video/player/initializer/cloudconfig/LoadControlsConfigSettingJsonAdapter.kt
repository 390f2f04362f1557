/*
 * Converts LoadControlsConfigSetting to and from a JSON object of four integer keys, all parsed by
 * one shared Int adapter. Reading keeps each value in a local and clears that key's bit in a mask.
 * With all four bits cleared, the primary constructor is called. Otherwise a cached reflective
 * constructor receives the mask and fills the absent fields with the class defaults. Writing a
 * non-null value emits all four keys.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoadControlsConfigSettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoadControlsConfigSetting>() {
    /**
     * Looked up on the first read that misses a key, then reused; volatile so the stored reference
     * is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<LoadControlsConfigSetting>? = null

    /**
     * Indexes 0 to 3 here match the when branches and the bits 1, 2, 4 and 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minBufferMs", "maxBufferMs",
            "bufferForPlaybackMs", "bufferForPlaybackAfterRebufferMs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "minBufferMs")

    public override fun fromJson(reader: JsonReader): LoadControlsConfigSetting {
        // The chained assignments start all four locals at 0. These zeros reach the constructor
        // only as placeholders for keys whose mask bit stays set, and the constructor then
        // replaces them with defaults.
        var minBufferMs: Int? = 0
        reader.beginObject()
        var maxBufferMs: Int? = minBufferMs
        var bufferForPlaybackMs: Int? = maxBufferMs
        var bufferForPlaybackAfterRebufferMs: Int? = bufferForPlaybackMs
        // Each property read clears its bit; a bit still set makes the constructor use that property's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is rejected for every key because all four properties are non-null
                    // Int.
                    minBufferMs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minBufferMs",
                        "minBufferMs", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    maxBufferMs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBufferMs",
                        "maxBufferMs", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    bufferForPlaybackMs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferForPlaybackMs", "bufferForPlaybackMs", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    bufferForPlaybackAfterRebufferMs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferForPlaybackAfterRebufferMs", "bufferForPlaybackAfterRebufferMs", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, so every key appeared and the plain
        // constructor runs.
        if (mask == -16) {
            return LoadControlsConfigSetting(
                minBufferMs = minBufferMs!!,
                maxBufferMs = maxBufferMs!!,
                bufferForPlaybackMs = bufferForPlaybackMs!!,
                bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs!!
            )
        }
        // Example: {"minBufferMs": 15000} leaves mask at -2. The call below then passes 15000, 0,
        // 0, 0 with mask -2, and the object ends up with minBufferMs 15000, maxBufferMs 50000,
        // bufferForPlaybackMs 2500 and bufferForPlaybackAfterRebufferMs 5000. The five Int
        // parameters are the four properties plus the mask, followed by the marker type.
        val localConstructor: Constructor<LoadControlsConfigSetting> = this.constructorRef
                ?: LoadControlsConfigSetting::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            minBufferMs,
            maxBufferMs,
            bufferForPlaybackMs,
            bufferForPlaybackAfterRebufferMs,
            mask,
            null
        )
    }

    /**
     * Throws on null instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: LoadControlsConfigSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, so a written object read back by fromJson takes the
        // all-keys path.
        writer.beginObject()
        writer.name("minBufferMs")
        intAdapter.toJson(writer, value_.minBufferMs)
        writer.name("maxBufferMs")
        intAdapter.toJson(writer, value_.maxBufferMs)
        writer.name("bufferForPlaybackMs")
        intAdapter.toJson(writer, value_.bufferForPlaybackMs)
        writer.name("bufferForPlaybackAfterRebufferMs")
        intAdapter.toJson(writer, value_.bufferForPlaybackAfterRebufferMs)
        writer.endObject()
    }

    /**
     * 47 is the length of the result: 21 for the prefix, 25 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LoadControlsConfigSetting").append(')')
    }
}

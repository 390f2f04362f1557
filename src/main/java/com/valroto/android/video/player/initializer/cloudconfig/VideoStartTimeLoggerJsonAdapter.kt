/*
 * Converts VideoStartTimeLogger to and from JSON for Moshi. fromJson matches keys against options
 * by index, skips unknown keys, and clears one mask bit for each key it reads. When both keys were
 * read it calls the primary constructor. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which it finds by reflection once and keeps in constructorRef, so absent keys take
 * their declared defaults. toJson writes both keys every time.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoStartTimeLoggerJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStartTimeLogger>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "isEnabled",
        "hstDurationThreshold"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "hstDurationThreshold"
    )

    @Volatile
    private var constructorRef: Constructor<VideoStartTimeLogger>? = null

    override fun fromJson(reader: JsonReader): VideoStartTimeLogger {
        var enabled = false
        var duration = 0L
        // Each set bit marks a property not yet read: bit 0 is isEnabled and bit 1 is
        // hstDurationThreshold.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default.
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                    mask = mask and 1.inv() // clear bit 0: value present
                }
                1 -> {
                    duration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hstDurationThreshold", "hstDurationThreshold", reader)
                    mask = mask and 2.inv() // clear bit 1: value present
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4. If only isEnabled arrives, mask is -2, so the
        // reflective path runs and hstDurationThreshold becomes 10000L instead of the 0L
        // placeholder.
        if (mask == -4) { // both bits cleared: every property was present
            return VideoStartTimeLogger(
                isEnabled = enabled,
                hstDurationThreshold = duration,
            )
        }

        // Racing first calls may each look up the constructor, but they store the same value, so
        // the extra lookup is harmless.
        val ctor = constructorRef ?: VideoStartTimeLogger::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return ctor.newInstance(
            enabled,
            duration,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoStartTimeLogger?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)

        writer.name("hstDurationThreshold")
        longAdapter.toJson(writer, value_.hstDurationThreshold)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(VideoStartTimeLogger)")
    }
}

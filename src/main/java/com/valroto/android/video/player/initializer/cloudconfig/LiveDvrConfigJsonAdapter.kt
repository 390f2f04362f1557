/*
 * Converts LiveDvrConfig to and from JSON objects with Moshi. Reading matches each key against a
 * fixed name list, parses its value with a shared Boolean or Long adapter, and clears that field's
 * bit in a mask, while unknown keys are skipped. When all four fields were read the constructor is
 * called directly; otherwise a cached reflective constructor receives the mask so that Kotlin
 * fills the missing fields with their declared defaults. Writing emits all four fields in a fixed
 * order.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LiveDvrConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LiveDvrConfig>() {
    /**
     * The position of each name here is its branch number in fromJson, so reordering the names
     * means reordering the branches and mask bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "fastForwardDurationMs",
        "rewindDurationMs",
        "liveWindowTrailingEdgeSafePositionMs"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "enabled")

    /**
     * This one Long adapter serves all three Long fields, not only fast-forward.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "fastForwardDurationMs"
    )

    /**
     * Cached after the first fallback lookup; concurrent first calls may each do the lookup, and
     * they obtain the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LiveDvrConfig>? = null

    override fun fromJson(reader: JsonReader): LiveDvrConfig {
        var enabled: Boolean? = false
        var fastForwardDurationMs: Long = 0
        var rewindDurationMs: Long = 0
        var liveWindowTrailingEdgeSafePositionMs: Long = 0
        // Starts with every bit set. Bit n is cleared when option n is read, so a bit still set
        // marks a field the constructor must default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null under a present key throws instead of falling back to the
                    // default.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabled", "enabled", reader
                    )
                    // A repeated key overwrites the earlier value, and clearing the bit again has
                    // no effect.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    fastForwardDurationMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fastForwardDurationMs", "fastForwardDurationMs", reader
                    )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    rewindDurationMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rewindDurationMs", "rewindDurationMs", reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    liveWindowTrailingEdgeSafePositionMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "liveWindowTrailingEdgeSafePositionMs", "liveWindowTrailingEdgeSafePositionMs",
                        reader
                    )
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Example: reading all four keys clears bits 0 to 3, leaving 0xFFFFFFF0. If only enabled
        // is read, the mask is 0xFFFFFFFE, so the reflective path defaults the durations to 15000,
        // 15000 and 5000.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return LiveDvrConfig(
                enabled = enabled!!,
                fastForwardDurationMs = fastForwardDurationMs,
                rewindDurationMs = rewindDurationMs,
                liveWindowTrailingEdgeSafePositionMs = liveWindowTrailingEdgeSafePositionMs,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                LiveDvrConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The zeroes in unread locals are ignored because their mask bits tell the constructor
            // to use defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                enabled,
                fastForwardDurationMs,
                rewindDurationMs,
                liveWindowTrailingEdgeSafePositionMs,
                mask,
                null
            )
        }
    }

    /**
     * Defaults are written out explicitly, so the output always holds all four keys.
     */
    override fun toJson(writer: JsonWriter, value_: LiveDvrConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("fastForwardDurationMs")
        longAdapter.toJson(writer, value_.fastForwardDurationMs)
        writer.name("rewindDurationMs")
        longAdapter.toJson(writer, value_.rewindDurationMs)
        writer.name("liveWindowTrailingEdgeSafePositionMs")
        longAdapter.toJson(writer, value_.liveWindowTrailingEdgeSafePositionMs)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LiveDvrConfig").append(')')
    }
}

/*
 * Reads and writes ClientSettingsLoadControls as a one-key object, {"enabled": boolean}, using
 * Moshi's primitive boolean adapter. fromJson tracks in mask0 whether "enabled" was read. If it
 * was, the plain constructor runs; if not, the reflective Kotlin defaults constructor cached in
 * constructorRef supplies the declared default false.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for serializing and deserializing load control settings.
 */
class ClientSettingsLoadControlsJsonAdapter(moshi: Moshi) : JsonAdapter<ClientSettingsLoadControls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "enabled",
        )

    @Volatile
    private var constructorRef: Constructor<ClientSettingsLoadControls>? = null

    override fun fromJson(reader: JsonReader): ClientSettingsLoadControls? {
        var enabled: Boolean? = false
        // Only bit 0 is used, and it is cleared once "enabled" is read, so the value ends as
        // either -1 or -2.
        var mask0: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Handle enabled field selection
                0 -> {
                    // A null from the boolean adapter becomes an error naming both the property
                    // and the JSON key.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enabled",
                        "enabled",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Skip unknown names
                -1 -> {
                    // Keys other than "enabled" are consumed along with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return ClientSettingsLoadControls(
                enabled as Boolean,
            )
        }

        // Example: {} or {"other":1} leaves mask0 at -1, and the set bit makes the constructor
        // ignore the passed false and apply the default.
        val localConstructor = constructorRef ?: ClientSettingsLoadControls::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            enabled,
            mask0,
            null
        )
    }

    /**
     * A null value_ is rejected; otherwise the object is written with its single key.
     */
    override fun toJson(writer: JsonWriter, value_: ClientSettingsLoadControls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        // Write enabled flag
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "ClientSettingsLoadControls" + 1.
     */
    override fun toString(): String {
        return StringBuilder(48).apply {
            append("GeneratedJsonAdapter(").append("ClientSettingsLoadControls").append(')')
        }.toString()
    }
}

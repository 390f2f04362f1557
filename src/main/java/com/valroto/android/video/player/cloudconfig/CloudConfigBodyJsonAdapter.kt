/*
 * Converts CloudConfigBody to and from a JSON object with the keys "default" and
 * "clientOverrides". Each value is delegated to the adapter for DefaultBody or for the
 * String-to-Placeholder map. In fromJson, reading key i clears bit i of the mask. Missing keys
 * keep their bit set, which routes construction through the default-arguments constructor so the
 * declared defaults fill them in. toJson always writes both keys.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [CloudConfigBody].
 */
@OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
class CloudConfigBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloudConfigBody>() {
    @Volatile
    private var constructorRef: Constructor<CloudConfigBody>? = null

    /**
     * The order here fixes the selectName indices, 0 and 1, used by the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("default", "clientOverrides")

    private val defaultBodyAdapter: JsonAdapter<DefaultBody> =
        moshi.adapter(
            DefaultBody::class.java,
            emptySet(),
            "defaultBody"
        )

    /**
     * The parameterized type makes Moshi resolve a map adapter whose keys are strings and whose
     * values use the Placeholder adapter.
     */
    private val mutableMapOfStringPlaceholderAdapter: JsonAdapter<MutableMap<String, Placeholder>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Placeholder::class.java,
            ),
            emptySet(),
            "clientOverrides",
        )

    override fun toJson(
        writer: JsonWriter,
        value: CloudConfigBody?,
    ) {
        if (value == null) {
            // Null input is rejected here; callers that need nullable output wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        defaultBodyAdapter.toJson(writer, value.defaultBody)
        writer.name("clientOverrides")
        mutableMapOfStringPlaceholderAdapter.toJson(writer, value.clientOverrides)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CloudConfigBody {
        var defaultBody: DefaultBody? = null
        var clientOverrides: MutableMap<String, Placeholder>? = null
        // A cleared bit marks a property that was read; missing ones take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key fails through Util.unexpectedNull instead of
                    // taking the default.
                    defaultBody =
                        defaultBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "defaultBody",
                            "default",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    clientOverrides =
                        mutableMapOfStringPlaceholderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientOverrides",
                            "clientOverrides",
                            reader,
                        )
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
        // A mask of 0xfffffffc means bits 0 and 1 were both cleared, so both keys were read. The
        // casts hold because each bit is cleared only after a non-null assignment.
        if (mask0 == 0xfffffffc.toInt()) {
            return CloudConfigBody(
                defaultBody = defaultBody as DefaultBody,
                clientOverrides = clientOverrides as MutableMap<String, Placeholder>
            )
        }
        val localConstructor: Constructor<CloudConfigBody> = this.constructorRef
            ?: CloudConfigBody::class.java.getDeclaredConstructor(
                DefaultBody::class.java,
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For example, if only "default" appears, the mask is 0xfffffffe. Bit 1 stays set, so
        // clientOverrides becomes a new empty mutableMapOf(). The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(defaultBody, clientOverrides, mask0, null)
    }

    /**
     * 37 is the exact length: 21 characters of prefix, 15 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CloudConfigBody").append(')')
    }
}

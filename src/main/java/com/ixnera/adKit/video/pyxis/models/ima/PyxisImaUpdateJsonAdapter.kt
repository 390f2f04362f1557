/*
 * Converts PyxisImaUpdate to and from a JSON object with four string members and a nested data
 * object, which is handed to the adapter that Moshi supplies for PyxisImaUpdateData. fromJson
 * collects each member into a nullable local and skips unknown keys. It builds the object only
 * after the closing brace, so all five keys must be present and non-null. toJson writes the same
 * five names in a fixed order.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PyxisImaUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaUpdate>() {
    /**
     * The position of a name in this list is what selectName returns, and it is matched by the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "scheme", "data",
            "version", "build")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "origin")

    /**
     * Taken from the Moshi instance, so the nested data object goes through whatever adapter that
     * instance resolves for PyxisImaUpdateData.
     */
    private val dataAdapter: JsonAdapter<PyxisImaUpdateData> =
            moshi.adapter(PyxisImaUpdateData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PyxisImaUpdate {
        var origin: String? = null
        var scheme: String? = null
        var data: PyxisImaUpdateData? = null
        var version: String? = null
        var build: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> origin = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                // Errors name the Kotlin property data_ alongside the JSON key data.
                2 -> data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                4 -> build = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("build", "build", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked here in argument order, so when several are absent the error
        // names the first in origin, scheme, data, version, build order.
        return PyxisImaUpdate(
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            version = version ?: throw Util.missingProperty("version", "version",
                    reader),
            build = build ?: throw Util.missingProperty("build", "build", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PyxisImaUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("build")
        stringAdapter.toJson(writer, value.build)
        writer.endObject()
    }

    /**
     * Gives a fixed description naming the target type; the capacity only sizes the initial
     * buffer.
     */
    override fun toString(): String =
            buildString(capacity = 36) { append("GeneratedJsonAdapter(PyxisImaUpdate)") }
}

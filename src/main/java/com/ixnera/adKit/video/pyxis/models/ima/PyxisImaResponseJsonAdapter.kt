/*
 * Converts PyxisImaResponse to and from JSON with Moshi and passes the nested data object to the
 * PyxisImaResponseData adapter taken from the same Moshi instance. fromJson collects five keys in
 * any order, skips unknown ones and treats all five as required. A JSON null throws unexpectedNull
 * while reading, and an absent key throws missingProperty once the object is closed. toJson writes
 * the same five keys in a fixed order.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PyxisImaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaResponse>() {
    /**
     * selectName returns the position in this list, so index 2 must stay "data" to reach the
     * nested adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin",
        "scheme",
        "data",
        "version",
        "build")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "origin")
    /**
     * The nested object goes through whatever adapter this Moshi instance resolves for
     * PyxisImaResponseData.
     */
    private val dataAdapter: JsonAdapter<PyxisImaResponseData> = moshi.adapter(PyxisImaResponseData::class.java,
            emptySet(), "data")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PyxisImaResponse").append(')') }

    override fun fromJson(reader: JsonReader): PyxisImaResponse {
        var origin: String? = null
        var scheme: String? = null
        var data: PyxisImaResponseData? = null
        var version: String? = null
        var build: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> origin = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("origin", "origin", reader)
                1 -> scheme = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("scheme", "scheme", reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                3 -> version = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)
                4 -> build = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("build", "build", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No bitmask or reflective constructor is needed, because every argument is required and
        // supplied here; the checks run in parameter order, so origin is reported first when
        // several keys are missing.
        return PyxisImaResponse(
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader), 
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader), 
            data = data ?: throw Util.missingProperty("data_", "data",
                reader), 
            version = version ?: throw Util.missingProperty("version", "version",
                reader), 
            build = build ?: throw Util.missingProperty("build", "build", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PyxisImaResponse?) {
        // A null top-level value is refused rather than written as JSON null.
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
}

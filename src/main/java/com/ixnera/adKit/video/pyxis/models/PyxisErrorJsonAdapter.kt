/*
 * Converts PyxisError to and from a JSON object with four string keys and one nested object under
 * "data". fromJson collects keys in any order, skipping unknown ones, then calls the constructor
 * directly, since every field is required and has no default. The nested value is passed to the
 * adapter that the supplied Moshi provides for PyxisErrorData, in both reading and writing. A JSON
 * null for any key, or a missing key, ends in an exception instead of an object.
 */
package com.ixnera.adKit.video.pyxis.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PyxisErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PyxisError>() {
    /**
     * The position of each name is the index selectName returns in the loop below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "scheme", "data",
        "version", "build")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "origin")
    /**
     * The nested object is handled entirely by this delegate, including its own rules for defaults
     * and missing keys.
     */
    private val dataAdapter: JsonAdapter<PyxisErrorData> = moshi.adapter(PyxisErrorData::class.java,
        emptySet(), "data")
    override fun fromJson(reader: JsonReader): PyxisError {
        reader.beginObject()
        var origin: String? = null
        var scheme: String? = null
        var data_: PyxisErrorData? = null
        var version: String? = null
        var build: String? = null
        while (reader.hasNext()) {
            // Repeated keys overwrite earlier values; the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, even if that value is
                    // a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    origin = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("origin", "origin", reader)
                }
                1 -> {
                    scheme = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("scheme", "scheme", reader)
                }
                2 -> {
                    // An explicit null under "data" is reported as unexpectedNull, which is
                    // different from the key being absent.
                    data_ = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                        "data", reader)
                }
                3 -> {
                    version = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("version", "version", reader)
                }
                4 -> {
                    build = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("build", "build", reader)
                }
            }
        }
        reader.endObject()
        // No bitmask is needed because no field has a default, so any key that never appeared
        // throws missingProperty here after the object has been fully read.
        return PyxisError(
            origin = origin ?: throw missingProperty("origin", "origin", reader),
            scheme = scheme ?: throw missingProperty("scheme", "scheme", reader),
            data = data_ ?: throw missingProperty("data_", "data", reader),
            version = version ?: throw missingProperty("version", "version", reader),
            build = build ?: throw missingProperty("build", "build", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PyxisError?) {
        // Writing requires a non-null value; the message points to nullSafe for callers that need
        // to write nulls.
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
     * 32 matches the length of "GeneratedJsonAdapter(PyxisError)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PyxisError").append(')')
    }
}

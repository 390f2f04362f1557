/*
 * Converts PyxisSpringServeRequest to and from a JSON object with Moshi, using the keys origin,
 * scheme, data, version and build. The nested data object is handed to whatever adapter Moshi
 * resolves for PyxisSpringServeRequestData. All five keys are required and non-null, so unlike the
 * data adapter there is no bit mask or reflective constructor. Writing emits the keys in the same
 * order as the options table.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PyxisSpringServeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisSpringServeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "scheme", "data", "version", "build")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "origin")

    /**
     * Handles the nested object under the data key, which fills the Kotlin property pyxisDataBody.
     */
    private val pyxisDataBodyAdapter: JsonAdapter<PyxisSpringServeRequestData> = moshi.adapter(PyxisSpringServeRequestData::class.java, emptySet(), "pyxisDataBody")

    override fun fromJson(reader: JsonReader): PyxisSpringServeRequest {
        reader.beginObject()
        var origin: String? = null
        var scheme: String? = null
        var pyxisDataBody: PyxisSpringServeRequestData? = null
        var version: String? = null
        var build: String? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key keeps its last value, and unknown keys
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null throws unexpectedNull, naming both the Kotlin
                // property and the JSON key, for example pyxisDataBody and data.
                0 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                2 -> pyxisDataBody = pyxisDataBodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pyxisDataBody", "data", reader)
                3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                4 -> build = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("build", "build", reader)
            }
        }
        reader.endObject()

            // A key that never appeared leaves its local null, and that throws missingProperty
            // here. An empty object {} therefore fails on origin, the first argument evaluated.
            return PyxisSpringServeRequest(
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
                pyxisDataBody = pyxisDataBody ?: throw Util.missingProperty("pyxisDataBody", "data", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                build = build ?: throw Util.missingProperty("build", "build", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: PyxisSpringServeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        // Written under data so that it matches the key fromJson reads.
        writer.name("data")
        pyxisDataBodyAdapter.toJson(writer, value_.pyxisDataBody)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("build")
        stringAdapter.toJson(writer, value_.build)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(PyxisSpringServeRequest)")
    }
}

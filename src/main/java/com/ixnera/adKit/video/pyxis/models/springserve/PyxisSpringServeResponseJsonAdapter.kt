/*
 * Converts between JSON objects and PyxisSpringServeResponse, whose five properties are all
 * required. fromJson reads keys in any order into local variables and builds the object only after
 * the closing brace. toJson writes the same five keys back in a fixed order. The JSON key "data"
 * maps to the pyxisData property. Both child adapters are obtained from the Moshi instance once,
 * at construction, and reused on every call.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PyxisSpringServeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisSpringServeResponse>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * when branches in fromJson: origin 0, scheme 1, data 2, version 3, build 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "scheme", "data",
        "version", "build")

    /**
     * One String adapter is used for origin, scheme, version and build alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "origin")

    private val pyxisDataAdapter: JsonAdapter<PyxisSpringServeResponseData> =
        moshi.adapter<PyxisSpringServeResponseData>(PyxisSpringServeResponseData::class.java,
            emptySet(), "pyxisData")

    override fun fromJson(reader: JsonReader): PyxisSpringServeResponse {
        var origin: String? = null
        var scheme: String? = null
        var pyxisData: PyxisSpringServeResponseData? = null
        var version: String? = null
        var build: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws at once via unexpectedNull. A key that
                // never appears is only caught after endObject, by missingProperty. A key seen
                // twice keeps its last value.
                0 -> origin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                2 -> pyxisData =
                    pyxisDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pyxisData", "data", reader)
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
        // The arguments are checked in the order written, so the first absent key in that order is
        // the one reported; for example {"origin":"a","scheme":"b"} fails on pyxisData.
        return PyxisSpringServeResponse(
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
            pyxisData = pyxisData ?: throw Util.missingProperty("pyxisData", "data", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            build = build ?: throw Util.missingProperty("build", "build", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PyxisSpringServeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("data")
        pyxisDataAdapter.toJson(writer, value.pyxisData)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("build")
        stringAdapter.toJson(writer, value.build)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the length of the built text: 20 + 1 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append('(').append("PyxisSpringServeResponse").append(')')
    }
}

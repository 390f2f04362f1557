/*
 * Converts the outer PyxisImaRequest to and from JSON. It handles the four string fields itself
 * and hands the nested "data" object to whatever adapter Moshi supplies for PyxisImaRequestData.
 * fromJson reads keys in any order into local variables and skips unknown ones. After the object
 * closes it requires all five, and since none has a default, any absent key throws
 * missingProperty. toJson emits the five keys in a fixed order.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PyxisImaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaRequest>() {
    /**
     * selectName returns positions in this list, and the when branches in fromJson mirror them one
     * to one.
     */
    private val options = JsonReader.Options.of(
        "origin",
        "scheme",
        "data",
        "version",
        "build"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "origin"
    )

    /**
     * Resolved through Moshi, so reading and writing "data" follows the adapter this Moshi
     * instance provides for PyxisImaRequestData, including its defaults and its errors.
     */
    private val dataAdapter = moshi.adapter<PyxisImaRequestData>(
        PyxisImaRequestData::class.java,
        emptySet(), "data"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PyxisImaRequest)"

    override fun fromJson(reader: JsonReader): PyxisImaRequest {
        var origin: String? = null
        var scheme: String? = null
        var data_: PyxisImaRequestData? = null
        var version: String? = null
        var build: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    origin = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("origin", "origin", reader)
                }
                1 -> {
                    scheme = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                }
                // Any error inside the nested object, such as a missing eventName, propagates out
                // of this call and aborts the outer parse.
                2 -> {
                    data_ = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                3 -> {
                    version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                }
                4 -> {
                    build = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("build", "build", reader)
                }
                -1 -> {
                    // An unknown key's whole value, nested or not, is discarded.
                    reader.skipName();reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five checks run after endObject because keys can appear in any order; a JSON null
        // was already rejected inside the loop.
        return PyxisImaRequest(
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            version ?: throw Util.missingProperty("version", "version", reader),
            build ?: throw Util.missingProperty("build", "build", reader)
        )
    }

    /**
     * A null value throws rather than producing JSON null; the nested data is written by
     * dataAdapter between scheme and version.
     */
    override fun toJson(writer: JsonWriter, value: PyxisImaRequest?) {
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

/*
 * Reads and writes the PyxisImaResponseLost envelope, which holds four string fields and a nested
 * data object. The nested object is delegated to whatever adapter Moshi supplies for
 * PyxisImaResponseLostData. All five fields are required and none has a default, so fromJson
 * always calls the constructor directly, with no mask and no reflective constructor.
 */
package com.ixnera.adKit.video.pyxis.models.ima

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PyxisImaResponseLostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PyxisImaResponseLost>() {

    /**
     * selectName returns the position in this list, which the indices 0 to 4 in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("origin", "scheme", "data", "version", "build")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "origin")

    /**
     * The Moshi instance resolves this adapter, so the nested object is decoded and encoded
     * however Moshi is configured for PyxisImaResponseLostData, and any failure inside it
     * propagates out of this adapter.
     */
    private val dataAdapter: JsonAdapter<PyxisImaResponseLostData> =
        moshi.adapter(PyxisImaResponseLostData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PyxisImaResponseLost {
        reader.beginObject()
        var origin: String? = null
        var scheme: String? = null
        var data_: PyxisImaResponseLostData? = null
        var version: String? = null
        var build: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> origin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scheme", "scheme", reader)
                // A JSON null for data is rejected here, just as for the string fields, rather
                // than producing a null data_.
                2 -> data_ = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                4 -> build = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("build", "build", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the five keys missing from the input makes missingProperty throw, naming the
        // first absent field checked in this order.
        return PyxisImaResponseLost(
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            build = build ?: throw Util.missingProperty("build", "build", reader),
        )
    }

    /**
     * The five keys are written in a fixed order, with data written as a nested object by
     * dataAdapter.
     */
    override fun toJson(writer: JsonWriter, value_: PyxisImaResponseLost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("build")
        stringAdapter.toJson(writer, value_.build)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PyxisImaResponseLost").append(')')
    }
}

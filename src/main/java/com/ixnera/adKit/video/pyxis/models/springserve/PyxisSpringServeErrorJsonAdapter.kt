/*
 * Converts PyxisSpringServeError to and from JSON with Moshi and hands the nested data object to
 * the adapter Moshi supplies for PyxisSpringServeErrorData. Every field is required, so reading
 * only collects values and fails if any key is missing or null. Writing emits all five keys in
 * declaration order.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class PyxisSpringServeErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PyxisSpringServeError>() {
  /**
   * Positions 0 to 4 match the when branches in fromJson, so the names and the branches must be
   * reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("origin", "scheme", "data",
      "version", "build")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  /**
   * Any exception raised while parsing the nested object, such as a missing eventName, passes out
   * of this adapter's fromJson unchanged.
   */
  private val dataAdapter: JsonAdapter<PyxisSpringServeErrorData> =
      moshi.adapter(PyxisSpringServeErrorData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PyxisSpringServeError").append(')') }

  override fun fromJson(reader: JsonReader): PyxisSpringServeError {
    var origin: String? = null
    var scheme: String? = null
    var data_: PyxisSpringServeErrorData? = null
    var version: String? = null
    var build: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1, and its name and value are skipped; a repeated known key keeps
      // the last value read.
      when (reader.selectName(options)) {
        0 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
            reader)
        1 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme",
            "scheme", reader)
        2 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        4 -> build = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("build", "build",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so when several keys are missing the exception names the
    // first of them, starting with origin and then scheme.
    return PyxisSpringServeError(
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        build = build ?: throw Util.missingProperty("build", "build", reader)
    )
  }

  /**
   * The nested data is written through dataAdapter, so its keys and their order come from that
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: PyxisSpringServeError?) {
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
}

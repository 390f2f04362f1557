/*
 * Converts PyxisSpringServeErrorData to and from JSON with Moshi, mapping each Kotlin property to
 * its JSON key. Reading collects values into nullable locals and records in a bitmask which of the
 * defaulted fields appeared. It then builds the object either directly or through Kotlin's
 * defaults constructor, which is found by reflection and cached. Writing emits all six keys in
 * declaration order.
 */
package com.ixnera.adKit.video.pyxis.models.springserve

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class PyxisSpringServeErrorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PyxisSpringServeErrorData>() {
  /**
   * The position of each name sets the selectName result that the when branches in fromJson
   * expect, from eventName at 0 to hb_response_code at 5; reordering these names without the
   * branches would read values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventName", "eventID",
      "device_event_timestamp", "error", "pyxis_stream_id", "hb_response_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "responseCode")

  /**
   * Filled on the first use of the reflective path and reused after that; volatile so other
   * threads see it once it is set, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PyxisSpringServeErrorData>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PyxisSpringServeErrorData").append(')') }

  override fun fromJson(reader: JsonReader): PyxisSpringServeErrorData {
    var eventName: String? = null
    var eventId: String? = null
    var eventUtcIsoString: String? = null
    var error: String? = null
    var streamId: String? = null
    var responseCode: Int = 0
    // Starts with every bit set; reading error, pyxis_stream_id or hb_response_code clears bit 3,
    // 4 or 5, so any bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null throws rather than
      // falling back to a default.
      when (reader.selectName(options)) {
        0 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
            "eventName", reader)
        1 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "eventID", reader)
        2 -> eventUtcIsoString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventUtcIsoString", "device_event_timestamp", reader)
        3 -> {
          error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          streamId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamId",
              "pyxis_stream_id", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          responseCode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("responseCode", "hb_response_code", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all three defaulted fields were read does 0xffffffff with bits 3 to 5 cleared give
    // 0xffffffc7; in that case error and streamId are non-null, so the casts below hold.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PyxisSpringServeErrorData(
          eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
          eventId = eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
          eventUtcIsoString = eventUtcIsoString ?:
              throw Util.missingProperty("eventUtcIsoString", "device_event_timestamp", reader),
          error = error as String,
          streamId = streamId as String,
          responseCode = responseCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PyxisSpringServeErrorData> =
          this.constructorRef ?: PyxisSpringServeErrorData::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      // Example: input with only the three required keys and hb_response_code leaves mask0 at
      // 0xffffffdf, so the null error and streamId are replaced by their declared defaults while
      // responseCode is used as read; the final null fills the marker parameter.
      return localConstructor.newInstance(
          eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
          eventId ?: throw Util.missingProperty("eventId", "eventID", reader),
          eventUtcIsoString ?: throw Util.missingProperty("eventUtcIsoString",
              "device_event_timestamp", reader),
          error,
          streamId,
          responseCode,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; every property is written, defaults
   * included, so the output always has all six keys.
   */
  override fun toJson(writer: JsonWriter, value_: PyxisSpringServeErrorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("eventID")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("device_event_timestamp")
    stringAdapter.toJson(writer, value_.eventUtcIsoString)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("pyxis_stream_id")
    stringAdapter.toJson(writer, value_.streamId)
    writer.name("hb_response_code")
    intAdapter.toJson(writer, value_.responseCode)
    writer.endObject()
  }
}

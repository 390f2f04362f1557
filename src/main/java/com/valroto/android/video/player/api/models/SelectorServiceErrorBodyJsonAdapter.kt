/*
 * Converts SelectorServiceErrorBody to and from a JSON object with five keys: title and
 * responseCode are required strings, description and exception are optional strings, and
 * isException is an optional boolean. fromJson reads the object in one pass. It matches each key
 * against options by index, keeps values in locals, and builds the body only after endObject, so a
 * required key that never appears fails with missingProperty. toJson writes all five keys in a
 * fixed order. The String and Boolean adapters come from the Moshi instance passed to the
 * constructor.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectorServiceErrorBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelectorServiceErrorBody>() {
  /**
   * Index order here must match the when branches in fromJson (0 title through 4 responseCode);
   * reordering these names would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
      "isException", "exception", "responseCode")

  /**
   * Non-null String adapter shared by title and responseCode, even though it is labelled "title".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by description and exception, where JSON null is allowed.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType gives the boxed Boolean, so a JSON null can come back as null instead of
   * failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isException")

  /**
   * Capacity 46 is the exact length: "GeneratedJsonAdapter(" (21) + "SelectorServiceErrorBody"
   * (24) + ")" (1).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SelectorServiceErrorBody").append(')') }

  override fun fromJson(reader: JsonReader): SelectorServiceErrorBody {
    var title: String? = null
    var description: String? = null
    var isException: Boolean? = null
    var exception: String? = null
    var responseCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // An explicit "title": null fails here at once, while a title key that is absent is only
          // caught after the loop.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        // An explicit null and a missing key both leave description null.
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> isException = nullableBooleanAdapter.fromJson(reader)
        3 -> exception = nullableStringAdapter.fromJson(reader)
        4 -> {
          responseCode = stringAdapter.fromJson(reader)
          if (responseCode == null) {
            throw Util.unexpectedNull("responseCode", "responseCode", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins because the local is simply overwritten.
    return SelectorServiceErrorBody(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        isException = isException,
        exception = exception,
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectorServiceErrorBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, and the optional fields are passed through
    // even when null.
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("isException")
    nullableBooleanAdapter.toJson(writer, value.isException)
    writer.name("exception")
    nullableStringAdapter.toJson(writer, value.exception)
    writer.name("responseCode")
    stringAdapter.toJson(writer, value.responseCode)
    writer.endObject()
  }
}

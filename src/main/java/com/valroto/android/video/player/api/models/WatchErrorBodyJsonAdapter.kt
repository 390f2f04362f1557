/*
 * Converts WatchErrorBody to and from a JSON object whose only required key is message. fromJson
 * skips every other key and fails if message is null or absent. toJson writes only message.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchErrorBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WatchErrorBody>() {
  /**
   * Index 0 here is the message branch in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Capacity 36 = "GeneratedJsonAdapter(" (21) + "WatchErrorBody" (14) + ")" (1).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WatchErrorBody").append(')') }

  override fun fromJson(reader: JsonReader): WatchErrorBody {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          // An explicit null fails here, while an absent key fails at construction below with
          // missingProperty.
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value keeps unknown keys, including nested objects, from breaking the
          // loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchErrorBody(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WatchErrorBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}

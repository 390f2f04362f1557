/*
 * Converts Uid objects to and from a JSON object with one key, id. Reading skips unknown keys and
 * clears bit 0 of a mask when id appears. It then builds the object directly if id was seen, or
 * otherwise through Kotlin's defaults constructor, which is looked up by reflection and cached.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Uid].
 *
 * @constructor
 * Adapter for serializing/deserializing [Uid].
 */
class UidJsonAdapter(moshi: Moshi) : JsonAdapter<Uid>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Uid>? = null

  /**
   * Capacity 25 is the exact output length: 21 prefix characters, 3 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Uid").append(')')
  }

  override fun fromJson(reader: JsonReader): Uid {
    reader.beginObject()
    var id: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means only bit 0 was cleared, so id was present, even as null; an object without
    // id leaves the mask at -1 and gets the declared default.
    return if (mask0 == 0xFFFFFFFe.toInt()) {
      Uid(
          id = id
      )
    } else {
      val localConstructor: Constructor<Uid> = this.constructorRef ?:
          Uid::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Uid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}

/*
 * Converts User objects to and from a JSON object whose single key, ext, is handled by a UserExt
 * adapter from Moshi. With UserExtJsonAdapter this yields the nesting user.ext.eids. Reading
 * clears bit 0 of a mask when ext appears, and that mask decides between the plain constructor and
 * the cached reflective defaults constructor. Writing always emits the ext name.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [User].
 *
 * @constructor
 * Adapter for serializing/deserializing [User].
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ext")

  private val extAdapter: JsonAdapter<UserExt> = moshi.adapter(UserExt::class.java, emptySet(), "ext")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Capacity 26 is the exact output length: 21 prefix characters, 4 for the class name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
  }

  override fun fromJson(reader: JsonReader): User {
    reader.beginObject()
    var ext: UserExt? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ext = extAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xFFFFFFFE only when ext was read; otherwise the defaults constructor
    // applies User's declared default of null for ext.
    return if (mask0 == 0xFFFFFFFe.toInt()) {
      User(
          ext = ext
      )
    } else {
      val localConstructor: Constructor<User> = this.constructorRef ?:
          User::class.java.getDeclaredConstructor(UserExt::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          ext,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ext")
    extAdapter.toJson(writer, value_.ext)
    writer.endObject()
  }
}

/*
 * Converts UserExt objects to and from a JSON object whose single key, eids, holds a list read and
 * written by a List<Eid> adapter from Moshi. Unknown keys are skipped. A missing eids key sends
 * construction through Kotlin's defaults constructor, which is found by reflection when first
 * needed and cached in a volatile field.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UserExt].
 *
 * @constructor
 * Adapter for serializing/deserializing [UserExt].
 */
class UserExtJsonAdapter(moshi: Moshi) : JsonAdapter<UserExt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eids")

  /**
   * Types.newParameterizedType keeps the element type Eid, so the adapter Moshi supplies converts
   * each list entry as an Eid.
   */
  private val eidsAdapter: JsonAdapter<List<Eid>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Eid::class.java), emptySet(), "eids")

  @Volatile
  private var constructorRef: Constructor<UserExt>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UserExt").append(')')
  }

  override fun fromJson(reader: JsonReader): UserExt {
    reader.beginObject()
    var eids: List<Eid>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          eids = eidsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means bit 0 was cleared by an eids key; without one the mask stays -1, and the
    // defaults constructor substitutes UserExt's declared default of null.
    return if (mask0 == 0xFFFFFFFe.toInt()) {
      UserExt(
          eids = eids
      )
    } else {
      val localConstructor: Constructor<UserExt> = this.constructorRef ?:
          UserExt::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          eids,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserExt?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eids")
    eidsAdapter.toJson(writer, value_.eids)
    writer.endObject()
  }
}

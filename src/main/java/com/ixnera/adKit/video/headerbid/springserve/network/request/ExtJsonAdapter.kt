/*
 * Maps Ext to and from a JSON object holding "number_of_ads" and a nested "kvps" object. Reading
 * tracks the keys seen in mask0 and picks the direct constructor or the reflective defaults
 * constructor. Writing emits both keys and hands the nested object to the KVPS adapter.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExtJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("number_of_ads", "kvps")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numberOfAds")

  /**
   * The nested kvps object is read and written by whatever adapter Moshi resolves for KVPS.
   */
  private val kvpsAdapter: JsonAdapter<KVPS> = moshi.adapter(KVPS::class.java, emptySet(), "kvps")

  @Volatile
  private var constructorRef: Constructor<Ext>? = null

  override fun fromJson(reader: JsonReader): Ext {
    var numberOfAds: Int? = null
    var kvps: KVPS? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          numberOfAds = intAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          kvps = kvpsAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both keys appeared. With only "kvps" present, mask0 is -2, and numberOfAds takes
    // its default.
    return if (mask0 == -4) {
      Ext(
          numberOfAds = numberOfAds,
          kvps = kvps
      )
    } else {
      // The lookup uses boxed Integer for numberOfAds, then a primitive int mask and the marker
      // type, matching the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Ext::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, KVPS::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          numberOfAds,
          kvps,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Ext?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("number_of_ads")
    intAdapter.toJson(writer, value_.numberOfAds)
    writer.name("kvps")
    kvpsAdapter.toJson(writer, value_.kvps)
    writer.endObject()
  }

  /**
   * The capacity 25 is the length of "GeneratedJsonAdapter(Ext)".
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Ext").append(')')
    }
}

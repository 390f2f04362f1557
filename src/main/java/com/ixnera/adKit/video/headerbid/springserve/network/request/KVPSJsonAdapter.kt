/*
 * Maps KVPS to and from a JSON object with six keys: four strings, an int duration and a list of
 * ints. Each key read clears its bit in mask0. The result is built directly when every key
 * appeared, and otherwise through the cached reflective defaults constructor. Writing always emits
 * all six keys under their wire names.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KVPSJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KVPS>() {
  /**
   * The wire names differ from the properties: "gam_ad_unit" to gamAdUnit, "selmemex" to
   * selmemexId, "playbackmethod" to playbackMethod.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gam_ad_unit", "xid",
      "selmemex", "duration", "playbackmethod", "page")

  /**
   * This one string adapter serves gam_ad_unit, xid, selmemex and page.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "gamAdUnit")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "duration")

  /**
   * List<Integer> is built with Types so that Moshi parses each element of playbackmethod as an
   * Int.
   */
  private val listAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "playbackMethod")

  @Volatile
  private var constructorRef: Constructor<KVPS>? = null

  override fun fromJson(reader: JsonReader): KVPS {
    var gamAdUnit: String? = null
    var xId: String? = null
    var selmemexId: String? = null
    var duration: Int? = null
    var playbackMethod: List<Int>? = null
    var page: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1, and that name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> {
          gamAdUnit = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          xId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          selmemexId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          duration = intAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          playbackMethod = listAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          page = stringAdapter.fromJson(reader)
          mask0 = mask0 and (32).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 means all six bits are cleared. If only "duration" arrives, mask0 is -1 & ~8 = -9, and
    // the five other fields take their defaults.
    return if (mask0 == -64) {
      KVPS(
          gamAdUnit = gamAdUnit,
          xId = xId,
          selmemexId = selmemexId,
          duration = duration,
          playbackMethod = playbackMethod,
          page = page
      )
    } else {
      // The List parameter is looked up by its raw class, since generics are erased in the
      // constructor signature. After it come the int mask and the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: KVPS::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(
          gamAdUnit,
          xId,
          selmemexId,
          duration,
          playbackMethod,
          page,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written in options order. A null KVPS throws IllegalArgumentException.
   */
  override fun toJson(writer: JsonWriter, value_: KVPS?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("gam_ad_unit")
    stringAdapter.toJson(writer, value_.gamAdUnit)
    writer.name("xid")
    stringAdapter.toJson(writer, value_.xId)
    writer.name("selmemex")
    stringAdapter.toJson(writer, value_.selmemexId)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("playbackmethod")
    listAdapter.toJson(writer, value_.playbackMethod)
    writer.name("page")
    stringAdapter.toJson(writer, value_.page)
    writer.endObject()
  }

  /**
   * The capacity 26 is the length of "GeneratedJsonAdapter(KVPS)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("KVPS").append(')')
    }
}

/*
 * Maps Eid to and from a JSON object with "source" and "uids" keys. Reading records in mask0 which
 * of the two keys appeared. It builds directly when both did, and otherwise through the cached
 * defaults constructor. Writing always emits both keys.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EidJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Eid>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "uids")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * The parameterized List<Uid> type makes Moshi supply an element adapter for Uid.
   */
  private val uidListAdapter: JsonAdapter<List<Uid>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Uid::class.java), emptySet(), "uids")

  @Volatile
  private var constructorRef: Constructor<Eid>? = null

  override fun fromJson(reader: JsonReader): Eid {
    var source: String? = null
    var uids: List<Uid>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          source = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          uids = uidListAdapter.fromJson(reader)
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
    // -4 means bits 1 and 2 are cleared, so both keys were read. If "uids" is missing, mask0 stays
    // -2 and uids gets its default.
    return if (mask0 == -4) {
      Eid(
          source = source,
          uids = uids
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Eid::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The trailing mask0 tells the synthetic constructor which parameters to replace with
      // defaults. The null fills the marker slot.
      localConstructor.newInstance(
          source,
          uids,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Eid?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("uids")
    uidListAdapter.toJson(writer, value_.uids)
    writer.endObject()
  }

  /**
   * The capacity 25 is the length of "GeneratedJsonAdapter(Eid)".
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Eid").append(')')
    }
}

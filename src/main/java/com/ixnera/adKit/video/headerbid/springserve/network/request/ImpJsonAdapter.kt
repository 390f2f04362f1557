/*
 * Maps Imp to and from a JSON object with six keys, including a nested "video" object. fromJson
 * stores each recognized key in a local and clears that key's bit in mask0. Once all six are seen,
 * it calls the constructor directly. Otherwise it passes the mask to the reflective defaults
 * constructor so missing fields keep their defaults. toJson writes all six keys in the order
 * listed in options.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ImpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Imp>() {
  /**
   * The keys "displaymanager" and "tagid" map to displayManager and tagId. Each index here is the
   * when branch and bit position used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "video",
      "displaymanager", "tagid", "secure", "exp")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The video value is handled by Moshi's adapter for Video, which reads and writes the nested
   * object.
   */
  private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(),
      "video")

  /**
   * This one adapter parses both secure and exp as boxed Ints.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "secure")

  @Volatile
  private var constructorRef: Constructor<Imp>? = null

  override fun fromJson(reader: JsonReader): Imp {
    var id: String? = null
    var video: Video? = null
    var displayManager: String? = null
    var tagId: String? = null
    var secure: Int? = null
    var exp: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          video = videoAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          displayManager = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          tagId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          secure = intAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          exp = intAdapter.fromJson(reader)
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
    // -64 is -1 with the low six bits cleared. Example: if "exp" is missing, mask0 is -1 & ~31 =
    // -32, which sends construction down the reflective path.
    return if (mask0 == -64) {
      Imp(
          id = id,
          video = video,
          displayManager = displayManager,
          tagId = tagId,
          secure = secure,
          exp = exp
      )
    } else {
      // The parameter types must keep the property order (String, Video, String, String, Integer,
      // Integer), then a primitive int mask and the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Imp::class.java.getDeclaredConstructor(String::class.java,
          Video::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          id,
          video,
          displayManager,
          tagId,
          secure,
          exp,
          mask0,
          null
      )
    }
  }

  /**
   * A null Imp throws. Null properties are still handed to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: Imp?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("video")
    videoAdapter.toJson(writer, value_.video)
    writer.name("displaymanager")
    stringAdapter.toJson(writer, value_.displayManager)
    writer.name("tagid")
    stringAdapter.toJson(writer, value_.tagId)
    writer.name("secure")
    intAdapter.toJson(writer, value_.secure)
    writer.name("exp")
    intAdapter.toJson(writer, value_.exp)
    writer.endObject()
  }

  /**
   * The capacity 25 is the length of "GeneratedJsonAdapter(Imp)".
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Imp").append(')')
    }
}

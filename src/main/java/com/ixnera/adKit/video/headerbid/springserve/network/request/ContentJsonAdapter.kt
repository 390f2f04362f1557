/*
 * Converts Content values to and from JSON with Moshi, binding eight JSON keys to Content's
 * constructor parameters. fromJson reads each key through a matching delegate adapter and clears
 * one bit of mask0 per key seen. When all eight keys are present it calls Content directly.
 * Otherwise it calls the reflective default-arguments constructor cached in constructorRef, which
 * substitutes the declared defaults for missing keys, all of which are null in Content. toJson
 * writes every key in the same fixed order as options.
 */
package com.ixnera.adKit.video.headerbid.springserve.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
  /**
   * Key order fixes the selectName index and therefore the bit position used in mask0. For
   * example, "prodq" is index 7 and clears bit 7.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("contentrating", "url", "cat", "livestream", "producer",
      "len", "language", "prodq")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "contentRating")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cat")

  /**
   * javaObjectType gives the boxed Integer, so JSON null can be read as a null Int?. The same
   * adapter handles liveStream, len and prodq.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "liveStream")

  private val producerAdapter: JsonAdapter<Producer?> = moshi.adapter(Producer::class.java,
      emptySet(), "producer")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; a race only causes a
   * repeated lookup of the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Content>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Content").append(')')
  }

  override fun fromJson(reader: JsonReader): Content? {
    var contentRating: String? = null
    var url: String? = null
    var cat: List<String>? = null
    var liveStream: Int? = null
    var producer: Producer? = null
    var len: Int? = null
    var language: String? = null
    var prodq: Int? = null

    reader.beginObject()
    // Starts with all bits set. Reading only "len" and "prodq" clears bits 5 and 7, which leaves
    // 0xFFFFFF5F.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentRating = stringAdapter.fromJson(reader)
          // The Long value 0xFFFFFFFE becomes -2 after toInt, so the and clears only bit 0. Later
          // branches clear their own bit in the same way.
          mask0 = mask0 and (0xffffffff - (1 shl 0)).toInt()
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 1)).toInt()
        }
        2 -> {
          cat = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 2)).toInt()
        }
        3 -> {
          liveStream = intAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 3)).toInt()
        }
        4 -> {
          producer = producerAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 4)).toInt()
        }
        5 -> {
          len = intAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 5)).toInt()
        }
        6 -> {
          language = stringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 6)).toInt()
        }
        7 -> {
          prodq = intAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff - (1 shl 7)).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their values, so fields this class does not model do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 has the low eight bits cleared, meaning every key was present. In the 0xFFFFFF5F
    // example the check fails, so the reflective path runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters' default values are satisfied, invoke the constructor directly.
      return Content(
          contentRating = contentRating,
          url = url,
          cat = cat,
          liveStream = liveStream,
          producer = producer,
          len = len,
          language = language,
          prodq = prodq
      )
    }

    // Boxed Integer types match the nullable Int? parameters. The primitive int is the mask slot,
    // and the marker class comes last; if this list does not match Content's parameters exactly,
    // getDeclaredConstructor throws.
    val localConstructor: Constructor<Content> = this.constructorRef ?:
        Content::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaObjectType,
            Producer::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Parameters whose bits are still set get their defaults. In the example, contentRating
    // through language, except len, come back as null.
    return localConstructor.newInstance(
        contentRating,
        url,
        cat,
        liveStream,
        producer,
        len,
        language,
        prodq,
        mask0,
        null
    )
  }

  /**
   * Passing null throws rather than writing a JSON null; callers need nullSafe() for nullable
   * values.
   */
  override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentrating")
    stringAdapter.toJson(writer, value_.contentRating)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("cat")
    listOfStringAdapter.toJson(writer, value_.cat)
    writer.name("livestream")
    intAdapter.toJson(writer, value_.liveStream)
    writer.name("producer")
    producerAdapter.toJson(writer, value_.producer)
    writer.name("len")
    intAdapter.toJson(writer, value_.len)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("prodq")
    intAdapter.toJson(writer, value_.prodq)
    writer.endObject()
  }
}

package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** This class is automatically generated. Please do not edit. */
@Suppress(
  "PropertyName",
  "RedundantVisibilityModifier",
  "DEPRECATION",
  "unused",
  "USELESS_CAST",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class LiveJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Live>() {
  private val options: JsonReader.Options = JsonReader.Options.of("highend", "lowend")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "highend")

  @Volatile
  private var constructorRef: Constructor<Live>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Live").append(')') }

  override fun fromJson(reader: JsonReader): Live {
    var mask0 = -1
    var highend: Int? = null
    var lowend: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // highend
          highend = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // lowend
          lowend = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters - use the constructor directly to combine defaults and set mask
      return Live(
          highend = highend,
          lowend = lowend
      )
    } else {
      // Some parameters are absent - call the constructor using primary constructor value defaults
      // using reflection
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = Live::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(highend, lowend, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Live?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("highend")
    nullableIntAdapter.toJson(writer, value_.highend)
    writer.name("lowend")
    nullableIntAdapter.toJson(writer, value_.lowend)
    writer.endObject()
  }
}

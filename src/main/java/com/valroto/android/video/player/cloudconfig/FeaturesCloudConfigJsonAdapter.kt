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
class FeaturesCloudConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeaturesCloudConfig>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("exitSlateTimeoutDurationEnabled", "exitSlateTimeoutDuration")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
          emptySet(), "exitSlateTimeoutDurationEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "exitSlateTimeoutDuration")

  @Volatile
  private var constructorRef: Constructor<FeaturesCloudConfig>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FeaturesCloudConfig").append(')') }

  override fun fromJson(reader: JsonReader): FeaturesCloudConfig {
    var mask0 = -1
    var exitSlateTimeoutDurationEnabled: Boolean? = null
    var exitSlateTimeoutDuration: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // exitSlateTimeoutDurationEnabled
          exitSlateTimeoutDurationEnabled = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // exitSlateTimeoutDuration
          exitSlateTimeoutDuration = nullableIntAdapter.fromJson(reader)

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
      return FeaturesCloudConfig(
          exitSlateTimeoutDurationEnabled = exitSlateTimeoutDurationEnabled,
          exitSlateTimeoutDuration = exitSlateTimeoutDuration
      )
    } else {
      // Some parameters are absent - call the constructor using primary constructor value defaults
      // using reflection
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = FeaturesCloudConfig::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(exitSlateTimeoutDurationEnabled, exitSlateTimeoutDuration,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FeaturesCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exitSlateTimeoutDurationEnabled")
    nullableBooleanAdapter.toJson(writer, value_.exitSlateTimeoutDurationEnabled)
    writer.name("exitSlateTimeoutDuration")
    nullableIntAdapter.toJson(writer, value_.exitSlateTimeoutDuration)
    writer.endObject()
  }
}

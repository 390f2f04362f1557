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
class ExoPlayerCloudConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExoPlayerCloudConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("defaultBufferForPlaybackMs")

  private val defaultBufferForPlaybackMsAdapter: JsonAdapter<DefaultBufferForPlaybackMs> =
      moshi.adapter(DefaultBufferForPlaybackMs::class.java, emptySet(),
      "defaultBufferForPlaybackMs")

  @Volatile
  private var constructorRef: Constructor<ExoPlayerCloudConfig>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ExoPlayerCloudConfig").append(')') }

  override fun fromJson(reader: JsonReader): ExoPlayerCloudConfig {
    var mask0 = -1
    var defaultBufferForPlaybackMs: DefaultBufferForPlaybackMs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // defaultBufferForPlaybackMs
          defaultBufferForPlaybackMs = defaultBufferForPlaybackMsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultBufferForPlaybackMs",
              "defaultBufferForPlaybackMs", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters - use the constructor directly to combine defaults and set mask
      return ExoPlayerCloudConfig(
          defaultBufferForPlaybackMs = defaultBufferForPlaybackMs as DefaultBufferForPlaybackMs
      )
    } else {
      // Some parameters are absent - call the constructor using primary constructor value defaults
      // using reflection
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ExoPlayerCloudConfig::class.java.getDeclaredConstructor(DefaultBufferForPlaybackMs::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(defaultBufferForPlaybackMs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExoPlayerCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultBufferForPlaybackMs")
    defaultBufferForPlaybackMsAdapter.toJson(writer, value_.defaultBufferForPlaybackMs)
    writer.endObject()
  }
}

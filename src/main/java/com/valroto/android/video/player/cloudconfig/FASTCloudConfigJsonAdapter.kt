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
class FASTCloudConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FASTCloudConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("live", "vod")

  private val liveAdapter: JsonAdapter<Live> = moshi.adapter(Live::class.java, emptySet(), "live")

  private val vODAdapter: JsonAdapter<VOD> = moshi.adapter(VOD::class.java, emptySet(), "vod")

  @Volatile
  private var constructorRef: Constructor<FASTCloudConfig>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FASTCloudConfig").append(')') }

  override fun fromJson(reader: JsonReader): FASTCloudConfig {
    var mask0 = -1
    var live: Live? = null
    var vod: VOD? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // live
          live = liveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live",
              reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // vod
          vod = vODAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "vod", reader)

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
      return FASTCloudConfig(
          live = live as Live,
          vod = vod as VOD
      )
    } else {
      // Some parameters are absent - call the constructor using primary constructor value defaults
      // using reflection
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = FASTCloudConfig::class.java.getDeclaredConstructor(Live::class.java,
            VOD::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(live, vod, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FASTCloudConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("live")
    liveAdapter.toJson(writer, value_.live)
    writer.name("vod")
    vODAdapter.toJson(writer, value_.vod)
    writer.endObject()
  }
}

/*
 * Reads and writes DefaultBody as a JSON object with the keys analytics, ExoPlayer and features,
 * handing each value to the Moshi adapter for its nested type. fromJson accepts the keys in any
 * order, skips unknown ones and clears one bit of a mask for each key it sees. When all three are
 * seen it calls the primary constructor; otherwise it passes the mask to Kotlin's defaults
 * constructor, which is looked up by reflection on first need and then cached. toJson always
 * writes all three keys.
 */
package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

private const val ANALYTICS_CLOUD_CONFIG = "analytics"
private const val FEATURE_CLOUD_CONFIG = "features"
private const val EXO_PLAYER_CLOUD_CONFIG = "ExoPlayer"

/**
 * Moshi adapter for [DefaultBody]; fields missing from the JSON fall back to the constructor defaults.
 */
@Suppress(
  "RedundantVisibilityModifier",
  "unused"
)
class DefaultBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultBody>() {

  /**
   * selectName returns the position in this list, so the when branches in fromJson depend on this
   * order: 0 analytics, 1 ExoPlayer, 2 features.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      ANALYTICS_CLOUD_CONFIG,
      EXO_PLAYER_CLOUD_CONFIG,
      FEATURE_CLOUD_CONFIG
    )

  private val analyticsCloudConfigAdapter: JsonAdapter<AnalyticsCloudConfig> =
    moshi.adapter<AnalyticsCloudConfig>(
      AnalyticsCloudConfig::class.java,
      emptySet(),
      "analyticsCloudConfig"
    )

  private val exoPlayerCloudConfigAdapter: JsonAdapter<ExoPlayerCloudConfig> =
    moshi.adapter<ExoPlayerCloudConfig>(
      ExoPlayerCloudConfig::class.java,
      emptySet(),
      "exoPlayerCloudConfig"
    )

  private val featuresCloudConfigAdapter: JsonAdapter<FeaturesCloudConfig> =
    moshi.adapter<FeaturesCloudConfig>(
      FeaturesCloudConfig::class.java,
      emptySet(),
      "featuresCloudConfig"
    )

  /**
   * Caches the defaults constructor; concurrent first calls may each look it up, and whichever
   * stores last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<DefaultBody>? = null

  /**
   * Capacity 33 is the exact length: 21 for the prefix, 11 for DefaultBody and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("DefaultBody").append(')')
  }

  override fun fromJson(reader: JsonReader): DefaultBody {
    var analyticsCloudConfig: AnalyticsCloudConfig? = null
    var exoPlayerCloudConfig: ExoPlayerCloudConfig? = null
    var featuresCloudConfig: FeaturesCloudConfig? = null

    // Bits 0, 1 and 2 stay set for analytics, ExoPlayer and features until read; for example, with
    // only features present the mask ends as 0xfffffffb, so the constructor defaults the other
    // two.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of using the default, while a repeated key just
          // overwrites the earlier value.
          analyticsCloudConfig = analyticsCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyticsCloudConfig", ANALYTICS_CLOUD_CONFIG, reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          exoPlayerCloudConfig = exoPlayerCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exoPlayerCloudConfig", "ExoPlayer", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          featuresCloudConfig = featuresCloudConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuresCloudConfig", "features", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()

    // All fields present: use the primary constructor, otherwise the defaults constructor
    return if (mask0 == 0xfffffff8.toInt()) {
      DefaultBody(
        analyticsCloudConfig = analyticsCloudConfig as AnalyticsCloudConfig,
        exoPlayerCloudConfig = exoPlayerCloudConfig as ExoPlayerCloudConfig,
        featuresCloudConfig = featuresCloudConfig as FeaturesCloudConfig,
      )
    } else {
      val localConstructor = this.constructorRef ?:
        DefaultBody::class.java.getDeclaredConstructor(
          AnalyticsCloudConfig::class.java, ExoPlayerCloudConfig::class.java,
          FeaturesCloudConfig::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

      localConstructor.newInstance(
        analyticsCloudConfig,
        exoPlayerCloudConfig,
        featuresCloudConfig,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DefaultBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name(ANALYTICS_CLOUD_CONFIG)
    analyticsCloudConfigAdapter.toJson(writer, value.analyticsCloudConfig)
    writer.name(EXO_PLAYER_CLOUD_CONFIG)
    exoPlayerCloudConfigAdapter.toJson(writer, value.exoPlayerCloudConfig)
    writer.name(FEATURE_CLOUD_CONFIG)
    featuresCloudConfigAdapter.toJson(writer, value.featuresCloudConfig)
    writer.endObject()
  }
}

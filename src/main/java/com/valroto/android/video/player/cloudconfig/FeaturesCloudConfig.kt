package com.valroto.android.video.player.cloudconfig

import com.squareup.moshi.JsonClass

/**
 * Each default applies only when its key is absent; an explicit JSON null overrides it with null.
 */
@JsonClass(generateAdapter = true)
data class FeaturesCloudConfig(
  /* By default, we want [exitSlateTimeoutDuration] feature enabled. */
  val exitSlateTimeoutDurationEnabled: Boolean? = true,
  /**
   * The CloudConfig value for exit slate time out timer, default is 300.
   */
  val exitSlateTimeoutDuration: Int? = 300
)

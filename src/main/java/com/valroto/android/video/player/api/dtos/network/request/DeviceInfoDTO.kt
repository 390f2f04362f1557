package com.valroto.android.video.player.api.dtos.network.request

import U9.b_2

/**
 * Capabilities has no default and must be supplied, even if empty.
 */
data class DeviceInfoDTO(@b_2("model") val model: String? = null, @b_2("capabilities") val capabilities: List<String>)

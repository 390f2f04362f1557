/*
 * Placeholder model for UNKNOWN components; its id defaults to -1.
 */
package com.valroto.weather.core.network.layout.model.component

import com.valroto.weather.core.network.layout.model.Model

internal data class UnknownModel(override var id: Long = -1L) : Model

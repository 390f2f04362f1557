/*
 * A single shared UNKNOWN component holding an UnknownModel with id -1.
 */
package com.valroto.weather.core.network.layout.model.component

internal object UnknownComponent : Component(ComponentType.UNKNOWN, UnknownModel(), -1)

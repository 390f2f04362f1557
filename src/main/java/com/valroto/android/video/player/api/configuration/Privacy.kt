package com.valroto.android.video.player.api.configuration

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable implementation from the constructor properties.
 */
@Parcelize
data class Privacy(var us: String, var lat: Boolean) : Parcelable

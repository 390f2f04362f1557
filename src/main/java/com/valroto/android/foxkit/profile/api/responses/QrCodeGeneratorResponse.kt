/*
 * Holds a generated QR code bitmap and can turn itself into JSON with Gson.
 */
package com.valroto.android.foxkit.profile.api.responses

import android.graphics.Bitmap
import com.google.gson.GsonBuilder
import model.ApiModel

data class QrCodeGeneratorResponse(
    var bitmap: Bitmap? = null
) : ApiModel {

    /**
     * Data-class equality makes this true when bitmap is null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = QrCodeGeneratorResponse()
    }

    /**
     * Builds a new default Gson on each call and serializes the whole object, including the bitmap
     * field.
     */
    fun toJsonString(): String = GsonBuilder().create().toJson(this, QrCodeGeneratorResponse::class.java)
}

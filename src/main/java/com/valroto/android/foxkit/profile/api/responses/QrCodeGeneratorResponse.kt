package com.valroto.android.foxkit.profile.api.responses

import android.graphics.Bitmap
import com.google.gson.GsonBuilder
import common.ErrorLogger

data class QrCodeGeneratorResponse(
    var bitmap: Bitmap? = null
) : ErrorLogger {

    /**
     * This is true whenever bitmap is null; because bitmap is a var, the result changes if it is
     * reassigned.
     */
    override val isEmpty: Boolean
        get() = this == EMPTY

    companion object {
        val EMPTY = QrCodeGeneratorResponse()
    }

    fun toJsonString(): String = GsonBuilder().create().toJson(this, QrCodeGeneratorResponse::class.java)
}

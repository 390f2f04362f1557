/*
 * Writes errors from an ErrorInfo to the Android log, giving code -1001 a fixed no-fill message
 * and all other codes their code and description.
 */
package com.ixnera.adKit

import android.util.Log
import com.verizon.ads.ErrorInfo

object AdErrorLogger : (ErrorInfo) -> Unit {
    override fun invoke(errorInfo: ErrorInfo) {
        if (errorInfo.errorCode == -1001) {
            Log.e("No fill ", "The Recommends server did not return any content.")
        } else {
            Log.e("error", "ERROR[" + errorInfo.errorCode + "]: " + errorInfo.description)
        }
    }
}

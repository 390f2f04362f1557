/*
 * Builds Cast receiver options that register one custom message namespace and use the
 * application's name as the receiver status text.
 */
package com.valroto.weather.belsario

import android.content.Context
import com.google.android.gms.cast.tv.CastReceiverOptions
import com.google.android.gms.cast.tv.ReceiverOptionsProvider

class CastReceiverOptionsProvider : ReceiverOptionsProvider {

    companion object {
        private const val CUSTOM_NAMESPACE = "urn:x-cast:tv.belsario.sync"
    }

    override fun getOptions(context: Context): CastReceiverOptions? {
        val additionalNamespaces = ArrayList<String>()
        // ApplicationInfo.name holds the manifest's Application class name and may be null; it is
        // passed on as is.
        val receiverApplicationName = context.applicationInfo?.name

        val namespaces = listOf(CUSTOM_NAMESPACE)

        return CastReceiverOptions.Builder(context).setStatusText(receiverApplicationName).setCustomNamespaces(namespaces).build()
    }
}

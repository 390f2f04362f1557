package com.valroto.weather.belsario

import android.content.Context
import castreceiver.CastAppSettings
import castreceiver.CastOptionsProvider
import castreceiver.CastReceiverOptions
import collections.ListFactory

class CastReceiverOptionsProvider : CastOptionsProvider {

    companion object {
        private const val CUSTOM_NAMESPACE = "urn:x-cast:tv.belsario.sync"
    }

    override fun getOptions(context: Context): CastReceiverOptions? {
        val additionalNamespaces = ArrayList<String>()
        val castAppSettings = CastAppSettings.DEFAULT
        val receiverApplicationName = context.applicationInfo?.name

        // Only the custom namespace is registered; additionalNamespaces is built but not passed.
        val namespaces = ListFactory.of(CUSTOM_NAMESPACE)

        // applicationInfo.name may be null, so the receiver name can be null here.
        return CastReceiverOptions(1, receiverApplicationName, namespaces, null, castAppSettings)
    }
}

/*
 * Exposes the legal terms URL through urlState, which is initially an empty string. After the
 * configuration reaches Ready, the model loads the settings and then follows their flow. The first
 * non-null settings fix the URL as urlLegalBilling followed directly by the language code, and
 * later emissions leave it unchanged.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.terms

import config.ConfigInteractor
import config.ConfigState as ConfigEvent
import config.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class TermsSettingsViewModel(private val configInteractor: ConfigInteractor) : ViewModel() {

    private val mutableUrl = MutableStateFlow("")
    val urlState = mutableUrl.asStateFlow()

    init {
        viewModelScope.launch {
            configInteractor.state
                .filterIsInstance<ConfigEvent.Ready>()
                .collect(TermsStateCollector(this@TermsSettingsViewModel))
        }
    }

    private class TermsStateCollector(private val model: TermsSettingsViewModel) :
        FlowCollector<ConfigEvent.Ready> {
        override suspend fun emit(value: ConfigEvent.Ready) {
            // Collecting the settings flow suspends this emit, so a later Ready event is handled
            // only after that flow completes.
            collectSettings()
        }

        // Loads the settings first, then observes them.
        private suspend fun collectSettings() {
            model.configInteractor.settings().load()
            model.configInteractor.settings().apply {
                flow.collect(TermsCollector(model))
            }
        }
    }

    private class TermsCollector(private val model: TermsSettingsViewModel) : FlowCollector<Settings?> {

        override suspend fun emit(value: Settings?) {
            // Null settings are skipped, so urlState stays empty until real settings arrive.
            val settings = value ?: return

            if (model.mutableUrl.value.isNotEmpty()) return

            val languageCode: String = settings.languageCode
            val url: String = settings.urlLegalBilling

            // No separator is added: a base ending in "lang=" with the code "fr" gives
            // "...lang=fr".
            model.mutableUrl.value = "$url${languageCode}"
        }
    }
}

/*
 * Builds a single URL for the privacy choices screen and exposes it through urlState, which starts
 * as an empty string. Once the configuration reports Ready, the model collects the config flow and
 * picks the billing file whose id is "SEP". It then fills the placeholder tokens in that file's
 * URL from config options, device data and the advertising data captured at construction. The URL
 * is written only while urlState is still empty, so the first resolved URL sticks and later config
 * emissions are ignored.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.privacychoices

import flavor.FlavorInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import config.Config
import config.ConfigFile
import config.ConfigGoogleBilling
import config.ConfigState as ConfigEvent
import config.ConfigInteractor
import device.DeviceData
import ads.AdvertisingDataProvider
import ads.AdvertisingState.AdvertisingData
import flavor.Flavor

class PrivacyChoicesViewModel(
    private val configInteractor: ConfigInteractor,
    private val deviceData: DeviceData,
    advertisingDataProvider: AdvertisingDataProvider,
    flavorInteractor: FlavorInteractor
) : ViewModel() {

    private val mutableUrl = MutableStateFlow("")
    val urlState = mutableUrl.asStateFlow()

    init {
        // The current flavor is read here but not used any further.
        val flavor: Flavor = flavorInteractor.flavor.value
    }

    /**
     * Read once, when the model is built. It is declared before the init block below, so it is
     * already set when the collection starts, and later changes from the provider are not picked
     * up.
     */
    private val advertisingData = advertisingDataProvider.getAdvertisingData().value

    init {
        viewModelScope.launch {
            configInteractor.state
                .filterIsInstance<ConfigEvent.Ready>()
                .collect(PrivacyStateCollector(this@PrivacyChoicesViewModel))
        }
    }

    private class PrivacyStateCollector(private val model: PrivacyChoicesViewModel) :
        FlowCollector<ConfigEvent.Ready> {
        override suspend fun emit(value: ConfigEvent.Ready) {
            // Each Ready event starts a fresh collection of the config flow; because collect
            // suspends until that flow completes, a later Ready event is handled only afterwards.
            collectConfig()
        }

        private suspend fun collectConfig() {
            model.configInteractor.config().apply {
                flow.collect(PrivacyCollector(model))
            }
        }
    }

    private class PrivacyCollector(private val model: PrivacyChoicesViewModel) : FlowCollector<Config?> {
        private object Placeholders {
            const val Age = "_AGE_"
            const val Devices = "_DEVICES_"
            const val Frequency = "_FREQUENCY_"
            const val Gender = "_GENDER_"
            const val Os = "_OS_"
            const val Os_Ver = "_OS_VER_"
            const val Scheme = "_SCHEME_"
            const val Test = "_TEST_"
            const val Year_of_Birth = "_YOB_"
        }

        private object Schemes {
            const val Http = "http"
            const val Https = "https"
        }

        override suspend fun emit(value: Config?) {

            val config: Config? = value
            val deviceData: DeviceData = model.deviceData
            val advertisingData: AdvertisingData? = model.advertisingData

            // If any link in this chain is missing, files is null, url is null and nothing is
            // written.
            val files: List<ConfigFile>? = config?.googleOptions?.googleBilling?.files

            val url: String? = files?.firstOrNull { file -> file.id == "SEP" }?.url

            if (url != null && model.mutableUrl.value.isEmpty()) {
                model.mutableUrl.value = url.mapUrl(config, deviceData, advertisingData)
            }
        }

        private fun String.mapUrl(
            config: Config?,
            deviceData: DeviceData,
            advertisingData: AdvertisingData?
        ): String {
            val options: ConfigGoogleBilling? = config?.googleOptions?.googleBilling

            // Frequency is replaced first, falling back to "2" when the billing options or their
            // value are absent. The remaining steps work on this result, and the return inside
            // with exits mapUrl directly.
            with(this.replace(Placeholders.Frequency, options?.sepRecsPerRun ?: "2")) {

                var newValue: String = this

                // Without advertising data, the gender, year-of-birth and age placeholders stay in
                // the URL as literal text.
                if (advertisingData != null) {
                    newValue = newValue.replace(Placeholders.Gender, advertisingData.gender)
                    newValue = newValue.replace(Placeholders.Year_of_Birth, advertisingData.yearOfBirth)
                    newValue = newValue.replace(Placeholders.Age, advertisingData.age)
                }

                newValue = newValue.replace(Placeholders.Test, options?.sepageTestCountry ?: "CA")
                newValue = newValue.replace(Placeholders.Devices, deviceData.deviceCount().toString())
                // _OS_VER_ must be replaced before _OS_, since it begins with _OS_. In the other
                // order, "_OS_VER_" with an os value of "A" would become "AVER_".
                newValue = newValue.replace(Placeholders.Os_Ver, deviceData.osVersion())
                newValue = newValue.replace(Placeholders.Os, deviceData.os())

                newValue = if (config == null) {
                    newValue.replace(Placeholders.Scheme, Schemes.Http)
                } else if (config.isHttps) {
                    newValue.replace(
                        Placeholders.Scheme,
                        Schemes.Https
                    )
                } else if (config.httpsOverride == true) {
                    newValue.replace(Placeholders.Scheme, Schemes.Https)
                } else {
                    newValue.replace(
                        Placeholders.Scheme,
                        Schemes.Http
                    )
                }
                return newValue

            }
        }
    }
}

/*
 * A second, partial decoding of the config document. ConfigProvider fetches the config URL through
 * ConfigInteractor.fetch, decodes only the Google options and the https override, and publishes
 * the result on a StateFlow. Fields missing from the JSON take their defaults.
 */
package config

import com.squareup.moshi.Json
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The remote config's Google options, read off the same document as FoxConfig: the Google billing
 * files (each an id and an address, e.g. "SEP", the privacy choices page). isHttps: the config came
 * over https.
 */
data class Config(
    @Json(name = "google_options") val googleOptions: ConfigGoogleOptions? = null,
    @Json(name = "https_override") val httpsOverride: Boolean? = null,
    @Transient val isHttps: Boolean = false,
)

data class ConfigGoogleOptions(@Json(name = "google_billing") val googleBilling: ConfigGoogleBilling? = null)

data class ConfigGoogleBilling(
    @Json(name = "files") val files: List<ConfigFile>? = null,
    @Json(name = "sep_recs_per_run") val sepRecsPerRun: String? = null,
    @Json(name = "sepage_test_country") val sepageTestCountry: String? = null,
)

/**
 * id is required, so a file entry without one fails the decoding, and ConfigProvider turns that
 * into null for the whole Config.
 */
data class ConfigFile(@Json(name = "id") val id: String, @Json(name = "url") val url: String?)

/** The Config of the config's URL; null until loaded, and when it cannot be read. */
class ConfigProvider(private val configInteractor: ConfigInteractor, private val configUrl: String) {
    private val mutableFlow = MutableStateFlow<Config?>(null)
    val flow: StateFlow<Config?> = mutableFlow.asStateFlow()

    /**
     * Blocking; ConfigInteractor.initialize calls it on its IO coroutine.
     */
    fun load() {
        val url = configUrl.toHttpUrl()
        // Any failure, whether network or parsing, yields null and replaces any earlier value.
        // isHttps is marked @Transient, so it is never read from JSON; it is set from the URL's
        // scheme and is true for an https config URL.
        mutableFlow.value = runCatching { configInteractor.fetch(url, Config::class.java) }.getOrNull()
            ?.copy(isHttps = url.isHttps)
    }
}

/*
 * Turns the loaded config into a Settings value on a StateFlow, and into paged search results for
 * Jetpack Paging. Both paths need ConfigInteractor.state to be Ready: load otherwise does nothing,
 * and a page load otherwise fails with an IOException. search builds a Pager whose source fetches
 * each page through ConfigInteractor.fetch on Dispatchers.IO.
 */
package config

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.squareup.moshi.JsonDataException
import com.valroto.weather.core.network.layout.model.VideoItem
import com.valroto.weather.core.network.search.model.SearchResultsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.IOException
import java.util.Locale

/**
 * What the config gives the settings and search screens: the settings (the terms of use address,
 * which takes the device's language code at its end) and the on-demand videos that match a query,
 * from the config's search path, a page at a time.
 */
class SettingsInteractor(private val configInteractor: ConfigInteractor) {

    /**
     * Stays null until load has run with a Ready config.
     */
    private val mutableFlow = MutableStateFlow<Settings?>(null)
    val flow: StateFlow<Settings?> = mutableFlow.asStateFlow()

    /** Takes the settings from the loaded config; without one they stay as they are. */
    fun load() {
        val config = (configInteractor.state.value as? ConfigState.Ready)?.config ?: return
        // Locale.getDefault().language is a language code such as "en". The terms address comes
        // from privacy.terms.weatherTermsUrl.
        mutableFlow.value = Settings(Locale.getDefault().language, config.privacy.terms.weatherTermsUrl)
    }

    /**
     * Each Pager creates a new source for the query. cachedIn keeps the loaded pages in the given
     * scope so that later collectors reuse them. Paging's first load asks for three page sizes (60
     * items) and later loads ask for 20.
     */
    fun search(query: String, scope: CoroutineScope): Flow<PagingData<VideoItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { SearchPagingSource(query) }
            .flow.cachedIn(scope)

    /** One page is the results from the offset `from`; the next starts after them, up to the total. */
    private inner class SearchPagingSource(private val query: String) : PagingSource<Int, VideoItem>() {
        // A null refresh key makes a refresh start again from offset 0.
        override fun getRefreshKey(state: PagingState<Int, VideoItem>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoItem> {
            // The key is the offset of the first result in the page. The first page has no key and
            // starts at 0.
            val from = params.key ?: 0
            return try {
                val config = (configInteractor.state.value as? ConfigState.Ready)?.config ?: throw IOException("no config")
                // The search path is resolved against the config URL. from and size select the
                // window of results to return.
                val url = configInteractor.url(config.apis.spark.paths.searchEndpoint).toHttpUrl().newBuilder()
                    .addQueryParameter("q", query)
                    .addQueryParameter("from", from.toString())
                    .addQueryParameter("size", params.loadSize.toString())
                    .build()
                // fetch blocks, so it is moved onto the IO dispatcher.
                val data = withContext(Dispatchers.IO) { configInteractor.fetch(url, SearchResultsModel::class.java) }.searchResultData
                val next = from + data.results.size
                // Pages only go forward, so the previous key is always null. Suppose 45 results in
                // all and 20 per load: from 0 the next key is 20, from 20 it is 40, and from 40
                // the last 5 give 45, which is not below 45, so loading stops. An empty page stops
                // loading too.
                LoadResult.Page(data.results, null, if (data.results.isNotEmpty() && next < data.existingTotal) next else null)
            } catch (e: IOException) {
                // Only IOException and JsonDataException become an error result for Paging to
                // show; any other exception propagates.
                LoadResult.Error(e)
            } catch (e: JsonDataException) {
                LoadResult.Error(e)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

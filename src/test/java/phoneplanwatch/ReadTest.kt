/*
 * Robolectric tests of the Read tab: its tabs come from the read layout, and a tab's articles are
 * turned into hero, ad and content items. Each Retrofit service is built against one
 * MockWebServer, and view model state is polled with awaitLoaded, which idles the main looper
 * until the state is no longer Empty. One test puts a bitmap in the image loader's memory cache
 * and checks that an article row shows it right after bind. Canned JSON sits in the companion
 * object.
 */
package phoneplanwatch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import app.article.ui.ArticleItemViewHolder
import app.article.ui.ArticleSearchArgs
import app.article.ui.ArticleUiModel
import app.network.ApiResult
import app.network.ApiResultCallAdapterFactory
import app.repository.ArticleRepositoryImpl
import app.repository.WatchContentRepositoryImpl
import app.watch.LiveStreamRepository
import app.watch.RepositoryLiveButtonHost
import coil.imageLoader
import coil.memory.MemoryCache
import com.valroto.weather.R
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.FoxVideoService
import com.valroto.weather.android.ui.read.ReadTabViewModel
import com.valroto.weather.android.ui.read.ReadViewModel
import com.valroto.weather.android.ui.read.SearchBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import privacy.DataStorePrivacyRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class ReadTest {
    private val server = MockWebServer()

    /**
     * Each call builds its own Retrofit instance, but all of them use this server, so every
     * service shares one response queue in enqueue order.
     */
    private inline fun <reified T> service(): T = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls every 20 ms while the value is Empty, idling the main looper so posted work runs. The
     * first other state is returned, Error included; after 5 seconds withTimeout throws.
     */
    private fun <T> awaitLoaded(read: () -> ApiResult<T>): ApiResult<T> = runBlocking {
        withTimeout(5_000) {
            var result = read()
            while (result is ApiResult.Empty) {
                ShadowLooper.idleMainLooper()
                kotlinx.coroutines.delay(20)
                result = read()
            }
            result
        }
    }

    @Test
    fun readTabsComeFromTheReadLayout() {
        // One layout response; the path check below expects the layout request to be the first.
        server.enqueue(MockResponse().setBody(READ_LAYOUT))
        val articles = ArticleRepositoryImpl(service<FoxContentService>())
        val liveStreams = LiveStreamRepository(
            CoroutineScope(Dispatchers.Unconfined),
            WatchContentRepositoryImpl(service<FoxContentService>(), service<FoxVideoService>()),
        )
        val viewModel = ReadViewModel(articles, RepositoryLiveButtonHost(liveStreams))

        val state = awaitLoaded { viewModel.readState().value }

        // Layout requests are typed, one result, subtype readViewLayout.
        assertEquals("/spark/layouts?type=layout&size=1&subtype=readViewLayout", server.takeRequest().path)
        val tabs = (state as ApiResult.ReadStateLoaded).value.categoryData
        assertEquals(
            listOf(
                ArticleSearchArgs("Weather News", SearchBy.CATEGORIES, "/category/weather-news", 20),
                ArticleSearchArgs("Editor's Picks", SearchBy.URLS, "https://a.example/1,https://a.example/3"),
            ),
            tabs,
        )
    }

    @Test
    fun aTabListsItsArticlesWithTheFirstAsHeroAndAnAdAfterIt() {
        server.enqueue(MockResponse().setBody(ARTICLES))
        val args = ArticleSearchArgs("Weather News", SearchBy.CATEGORIES, "/category/weather-news", 20)
        // The tab's arguments come from the SavedStateHandle key "READ_TAB_ARGS".
        val viewModel = ReadTabViewModel(
            ArticleRepositoryImpl(service<FoxContentService>()),
            DataStorePrivacyRepository(RuntimeEnvironment.getApplication()),
            SavedStateHandle(mapOf("READ_TAB_ARGS" to args)),
        )

        val items = (awaitLoaded { viewModel.items.value } as ApiResult.ReadStateLoaded).value

        // The size comes from the arguments and the category path is URL-encoded into values.
        assertEquals("/spark/articles?size=20&searchBy=categories&values=%2Fcategory%2Fweather-news", server.takeRequest().path)
        // Three articles give four items: the hero, then an ad, then the other two.
        assertEquals(4, items.size)
        val hero = items[0] as ArticleUiModel.ArticleHeroUiModel
        assertEquals("Storm heads east", hero.title)
        assertEquals("https://www.news.example/storm", hero.url)
        assertTrue(items[1] is ArticleUiModel.ArticleAdUiModel)
        assertEquals(listOf("Heat wave", "Snow day"), items.drop(2).map { (it as ArticleUiModel.ArticleContentUiModel).title })
    }

    @Test
    fun aFailedArticleRequestIsAnError() {
        // A 500 answer is expected to end as Error, which awaitLoaded returns as soon as it
        // appears.
        server.enqueue(MockResponse().setResponseCode(500))
        val viewModel = ReadTabViewModel(
            ArticleRepositoryImpl(service<FoxContentService>()),
            DataStorePrivacyRepository(RuntimeEnvironment.getApplication()),
            SavedStateHandle(mapOf("READ_TAB_ARGS" to ArticleSearchArgs("News", SearchBy.URLS, "https://a.example/1"))),
        )

        assertTrue(awaitLoaded { viewModel.items.value } is ApiResult.Error)
    }

    @Test
    fun anArticleRowKeepsAThumbnailAlreadyInTheMemoryCache() {
        // A full activity, for the image loader taken from its context and for a parent view in a
        // window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)).also { activity.setContentView(it) }
        val thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The bitmap is cached under the thumbnail's URL before bind, so bind can find it without
        // any request.
        activity.imageLoader.memoryCache!![MemoryCache.Key("https://a.example/heat.jpg")] = MemoryCache.Value(thumbnail)
        // The click callback does nothing; only binding is tested.
        val holder = ArticleItemViewHolder(parent) { _, _, _ -> }
        parent.addView(holder.itemView)

        // The image URL matches the cache key; the other fields are null.
        holder.bind(ArticleUiModel.ArticleContentUiModel("2", "https://www.news.example/heat", "Heat wave",
            "https://a.example/heat.jpg", null, null, null, null))

        // No looper idling happens between bind and this check, so the cached bitmap is already
        // set when bind returns.
        assertEquals(thumbnail, (holder.binding.contentImage.drawable as BitmapDrawable).bitmap)
    }

    private companion object {
        /**
         * Two article lists: a category search, and a fixed list of three URLs whose second is a
         * video.
         */
        val READ_LAYOUT = """
            {"data": {"results": [{"isDefault": true, "main": [
              {"component": "articleList", "model": {"title": "Weather News", "showCategory": true, "showImage": true, "showTime": true,
                "searchCriteria": {"isCategory": true, "isFeedUrl": false, "isFixed": false, "isKeyword": false, "isTag": false,
                  "offset": 0, "searchSelected": "category", "size": 20, "selectedSection": {"path": "/category/weather-news"}}}},
              {"component": "articleList", "model": {"title": "Editor's Picks", "showCategory": true, "showImage": true, "showTime": true,
                "searchCriteria": {"isCategory": false, "isFeedUrl": false, "isFixed": true, "isKeyword": false, "isTag": false,
                  "offset": 0, "searchSelected": "fixed", "size": 3, "fixedArticles": [
                    {"articleUrl": "https://a.example/1", "isVideo": false}, {"articleUrl": "https://a.example/2", "isVideo": true},
                    {"articleUrl": "https://a.example/3", "isVideo": false}]}}}
            ]}]}}
        """.trimIndent()

        /**
         * Three results; only the first has a dek, and each canonical_url has no scheme.
         */
        val ARTICLES = """
            {"data": {"results": [
              {"title": "Storm heads east", "canonical_url": "news.example/storm", "dek": "Rain tonight"},
              {"title": "Heat wave", "canonical_url": "news.example/heat"},
              {"title": "Snow day", "canonical_url": "news.example/snow"}
            ]}}
        """.trimIndent()
    }
}

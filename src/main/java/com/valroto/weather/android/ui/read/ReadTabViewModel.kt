/*
 * Loads the articles for the tab's search arguments, taken from saved state, and publishes them as
 * an ApiResult of display models. refresh resets the state to Empty and fetches. On a loaded
 * result it reads the privacy string and rebuilds the list with a hero and an ad in front.
 */
package com.valroto.weather.android.ui.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ui.ArticleSearchArgs
import app.article.ui.ArticleUiModel
import app.network.ApiResult
import app.repository.ArticleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import privacy.AdRequests
import privacy.PrivacyRepository

/**
 * The articles of one read tab: the first as hero, an ad after it, then the rest.
 */
class ReadTabViewModel(
    private val articleRepository: ArticleRepository,
    private val privacyRepository: PrivacyRepository,
    savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * Without these arguments refresh returns at once and the state stays Empty.
     */
    private val args: ArticleSearchArgs? = savedState["READ_TAB_ARGS"]

    private val state = MutableStateFlow<ApiResult<List<ArticleUiModel>>>(ApiResult.Empty)
    val items: StateFlow<ApiResult<List<ArticleUiModel>>> = state

    init {
        refresh()
    }

    fun refresh() {
        val searchArgs = args ?: return
        viewModelScope.launch {
            state.value = ApiResult.Empty
            val result = articleRepository.getArticles(searchArgs)
            // The privacy string is read only for a loaded result, taking its first emitted value;
            // other results skip the read.
            val privacyString = if (result is ApiResult.ReadStateLoaded) privacyRepository.getPrivacyString().first() else ""
            state.value = result.transform { loaded ->
                val articles = loaded.value.results.orEmpty().map { ArticleUiModel.ArticleContentUiModel.create(it) }
                // Three articles give hero, ad, second, third. One article gives hero and ad. None
                // gives an empty list with no ad.
                buildList {
                    articles.firstOrNull()?.let {
                        add(ArticleUiModel.ArticleHeroUiModel.create(it))
                        add(ArticleUiModel.ArticleAdUiModel(AD_UNIT_ID, AdRequests.AdSize.MEDIUM_RECTANGLE, privacyString))
                    }
                    addAll(articles.drop(1))
                }
            }
        }
    }

    companion object {
        private const val AD_UNIT_ID = "YOUR_READ_BANNER_AD_UNIT_ID"
    }
}

/*
 * Publishes the read layout's categories as one ApiResult, fetched at creation and again on each
 * refresh, with Empty shown while a fetch runs. The live-button behaviour comes entirely from the
 * injected RepositoryLiveButtonHost.
 */
package com.valroto.weather.android.ui.read

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ui.ArticleUiModel
import app.network.ApiResult
import app.repository.ArticleRepository
import app.watch.LiveButtonHost
import app.watch.RepositoryLiveButtonHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The read screen's tabs, one per category of the read layout.
 */
class ReadViewModel(
    private val articleRepository: ArticleRepository,
    liveButtonHost: RepositoryLiveButtonHost,
) : ViewModel(), LiveButtonHost by liveButtonHost {

    private val categoryState = MutableStateFlow<ApiResult<ArticleUiModel.ArticleCategoryUiModel>>(ApiResult.Empty)

    fun readState(): StateFlow<ApiResult<ArticleUiModel.ArticleCategoryUiModel>> = categoryState

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            categoryState.value = ApiResult.Empty
            // transform maps the loaded value into a single category display model for the tabs.
            categoryState.value = articleRepository.getArticleCategories()
                .transform { ArticleUiModel.ArticleCategoryUiModel.create(it.value) }
        }
    }
}

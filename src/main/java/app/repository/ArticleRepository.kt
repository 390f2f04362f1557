/*
 * Defines how lists of articles that match search arguments and the set of article categories are
 * fetched, each returned wrapped in ApiResult.
 */
package app.repository

import app.article.ui.ArticleSearchArgs
import app.network.ApiResult
import com.valroto.weather.android.network.json.ArticleCategoryData
import com.valroto.weather.android.network.json.ArticleContentData

interface ArticleRepository {
    suspend fun getArticles(args: ArticleSearchArgs): ApiResult<ArticleContentData>

    suspend fun getArticleCategories(): ApiResult<ArticleCategoryData>
}

/*
 * Serves article data by forwarding each request to the content service and unwrapping the
 * response, so callers receive only the inner payload. Search arguments are turned into the
 * service's article count, search type key and search values.
 */
package app.repository

import app.article.ui.ArticleSearchArgs
import app.network.ApiResult
import com.valroto.weather.android.network.FoxContentService
import com.valroto.weather.android.network.json.ArticleCategoryData
import com.valroto.weather.android.network.json.ArticleContentData

class ArticleRepositoryImpl(
    private val foxContentService: FoxContentService,
) : ArticleRepository {

    /**
     * The search criterion is sent as its key string, while the number of articles and the search
     * values pass through unchanged.
     */
    override suspend fun getArticles(args: ArticleSearchArgs): ApiResult<ArticleContentData> {
        return foxContentService
            .articles(
                articleSize = args.numArticles,
                searchType = args.searchBy.key,
                searchTypeValues = args.searchByValues,
            )
            .transform {
                it.data.data
            }
    }

    override suspend fun getArticleCategories(): ApiResult<ArticleCategoryData> {
        return foxContentService.articleCategories()
            .transform {
                it.data.data
            }
    }
}

/*
 * Maps backend article data into the models the article list shows: category search lists, hero
 * and content cards, and ad slots. ArticleContentUiModel.create converts a backend result,
 * ArticleHeroUiModel.create copies a content model field for field, and
 * ArticleCategoryUiModel.create turns section search criteria into ArticleSearchArgs. The sealed
 * hierarchy lets ArticleListAdapter pick a view holder for each subclass.
 */
package app.article.ui

import com.valroto.weather.android.network.json.ArticleCategoryData
import com.valroto.weather.android.network.json.ArticleContentData
import com.valroto.weather.android.ui.read.SearchBy
import privacy.AdRequests
import java.time.OffsetDateTime

/**
 * ArticleUiModel responsible for describing how article data fetched from backend should be presented on UI screens.
 */
sealed class ArticleUiModel {
    /**
     * Holds one ArticleSearchArgs for each section that either searches a category or lists fixed
     * articles.
     */
    data class ArticleCategoryUiModel(val categoryData: List<ArticleSearchArgs>) : ArticleUiModel() {
        companion object {
            fun create(articleData: ArticleCategoryData): ArticleCategoryUiModel {
                // Stays empty when results are null or empty, or when no result has a main section
                // list.
                var searchArgs: List<ArticleSearchArgs> = listOf()
                if (!articleData.results.isNullOrEmpty()) {
                    articleData.results.map { result ->
                        val mainTemp = result.main?.mapNotNull { section ->
                            val searchCriteria = section.model.searchCriteria
                            // isCategory is checked first, so a section flagged as both category
                            // and fixed becomes a CATEGORIES search; sections with neither flag
                            // map to null and are dropped by mapNotNull.
                            when {
                                searchCriteria.isCategory == true -> {
                                    // A missing section path becomes an empty value string, and
                                    // the criteria size becomes numArticles.
                                    ArticleSearchArgs(section.model.title, SearchBy.CATEGORIES, searchCriteria.selectedSection?.path ?: "", searchCriteria.size)
                                }
                                searchCriteria.isFixed == true -> {
                                    // comma-separated URLs of the fixed articles, videos excluded
                                    ArticleSearchArgs(section.model.title, SearchBy.URLS, (searchCriteria.fixedArticles?.filter {
                                        !it.isVideo
                                    }?.map {
                                        it.articleUrl
                                    } ?: listOf()).joinToString(separator = ","))
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                        // the last result with a main section list wins
                        if (mainTemp != null) {
                            searchArgs = mainTemp
                        }
                    }
                }

                return ArticleCategoryUiModel(searchArgs)
            }
        }
    }

    data class ArticleHeroUiModel(
        val id: String,
        val url: String,
        val title: String,
        val thumbnailUrl: String?,
        val thumbnailCaption: String?,
        val eyebrow: String?,
        val publicationDate: OffsetDateTime?,
        val description: String?
    ) : ArticleUiModel() {
        companion object {
            /**
             * Copies every field unchanged, so a hero model and a content model built from the
             * same article differ only in type.
             */
            fun create(article: ArticleContentUiModel) : ArticleHeroUiModel {
                return ArticleHeroUiModel(
                    article.id,
                    article.url,
                    article.title,
                    article.thumbnailUrl,
                    article.thumbnailCaption,
                    article.eyebrow,
                    article.publicationDate,
                    article.description
                )
            }
        }
    }

    data class ArticleContentUiModel(
        val id: String,
        val url: String,
        val title: String,
        val thumbnailUrl: String?,
        val thumbnailCaption: String?,
        val eyebrow: String?,
        val publicationDate: OffsetDateTime?,
        val description: String?
    ) : ArticleUiModel() {
        companion object {
            fun create(article: ArticleContentData.Result): ArticleContentUiModel {
                // A missing id or canonical URL becomes an empty string, and a present canonical
                // URL gets the https scheme and a www prefix; the category title becomes the
                // eyebrow and the dek becomes the description.
                return ArticleContentUiModel(
                    article.articleId ?: "",
                    article.canonicalUrl?.let { "https://www.$it" } ?: "",
                    article.title,
                    article.thumbnail.url,
                    article.thumbnail.content.caption,
                    article.wpCategory.title,
                    article.publicationDate,
                    article.dek
                )
            }
        }
    }

    /**
     * Carries what AdViewHolder needs to build an ad request: the unit id, the size and the
     * privacy string.
     */
    data class ArticleAdUiModel(
        val adUnitId: String,
        val adSize: AdRequests.AdSize,
        val privacyString: String
    ) : ArticleUiModel()
}

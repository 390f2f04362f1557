/*
 * Models, as kotlinx.serialization data classes, a JSON payload of article category pages.
 * Decoding runs top down: each result holds main components, each component a display model, and
 * each model the search criteria that pick its articles. The criteria either name a
 * SelectedSection, with its WpOrigin, or list FixedArticle entries directly. The classes hold no
 * logic or shared state.
 */
package com.valroto.weather.android.network.json

/**
 * A property with a default value may be absent from the JSON; with default Json settings, a
 * property without one, even a nullable one, must be present as a key or decoding throws.
 */
@kotlinx.serialization.Serializable
data class ArticleCategoryData(
    val results: List<Result>? = null
) {
    /**
     * isDefault has no default, so each result object needs that key, though its value may be
     * null.
     */
    @kotlinx.serialization.Serializable
    data class Result(
        val elementId: String? = null,
        val id: String? = null,
        val isDefault: Boolean?,
        val main: List<Main>? = null,
        @kotlinx.serialization.SerialName("publication_date")
        val publicationDate: String? = null
    ) {
        /**
         * model is non-null with no default, so a component whose model is missing or null makes
         * decoding of the whole response fail.
         */
        @kotlinx.serialization.Serializable
        data class Main(
            val component: String? = null,
            val id: String? = null,
            val model: Model
        ) {
            /**
             * searchCriteria and title are required and non-null; the three show flags must be
             * present but may hold null.
             */
            @kotlinx.serialization.Serializable
            data class Model(
                val searchCriteria: SearchCriteria,
                val showCategory: Boolean?,
                val showImage: Boolean?,
                val showTime: Boolean?,
                val title: String
            ) {
                /**
                 * searchSelected and size must be non-null, while the is* flags and offset need
                 * their keys but accept null; fixedArticles and selectedSection stay null unless
                 * the JSON carries them.
                 */
                @kotlinx.serialization.Serializable
                data class SearchCriteria(
                    val feedUrl: String? = null,
                    val fixedArticles: List<FixedArticle>? = null,
                    val isCategory: Boolean?,
                    val isFeedUrl: Boolean?,
                    val isFixed: Boolean?,
                    val isKeyword: Boolean?,
                    val isTag: Boolean?,
                    val offset: Int?,
                    val searchCriteriaSelected: String? = null,
                    val searchSelected: String,
                    val selectedSection: SelectedSection? = null,
                    val size: Int
                ) {
                    /**
                     * SerialName maps the payload's snake_case keys onto camelCase properties, for
                     * example last_published_date to lastPublishedDate; path is the only required
                     * non-null field here.
                     */
                    @kotlinx.serialization.Serializable
                    data class SelectedSection(
                        @kotlinx.serialization.SerialName("canonical_url")
                        val canonicalUrl: String? = null,
                        @kotlinx.serialization.SerialName("created_date")
                        val createdDate: String? = null,
                        val description: String? = null,
                        @kotlinx.serialization.SerialName("fn__type")
                        val fnType: String? = null,
                        @kotlinx.serialization.SerialName("historical_paths")
                        val historicalPaths: List<String>? = null,
                        @kotlinx.serialization.SerialName("historical_slugs")
                        val historicalSlugs: List<String>? = null,
                        val id: String? = null,
                        @kotlinx.serialization.SerialName("isa_value")
                        val isaValue: String? = null,
                        val label: String? = null,
                        @kotlinx.serialization.SerialName("last_modified_date")
                        val lastModifiedDate: String? = null,
                        @kotlinx.serialization.SerialName("last_published_date")
                        val lastPublishedDate: String? = null,
                        @kotlinx.serialization.SerialName("media_tags")
                        val mediaTags: List<String>? = null,
                        @kotlinx.serialization.SerialName("page_url")
                        val pageUrl: String? = null,
                        val path: String,
                        @kotlinx.serialization.SerialName("post_status")
                        val postStatus: String? = null,
                        val slug: String? = null,
                        @kotlinx.serialization.SerialName("spark_id")
                        val sparkId: String? = null,
                        val title: String? = null,
                        val type: String? = null,
                        val uuidv5: String? = null,
                        @kotlinx.serialization.SerialName("wp__origin")
                        val wpOrigin: WpOrigin? = null
                    ) {
                        // blogId and termId carry no default, so both keys must appear even when
                        // their values are null.
                        @kotlinx.serialization.Serializable
                        data class WpOrigin(
                            @kotlinx.serialization.SerialName("blog_id")
                            val blogId: Int?,
                            val environment: String? = null,
                            val site: String? = null,
                            val source: String? = null,
                            @kotlinx.serialization.SerialName("taxonomy_type")
                            val taxonomyType: String? = null,
                            @kotlinx.serialization.SerialName("term_id")
                            val termId: Int?
                        )
                    }

                    /**
                     * Every field defaults to an empty string or false, so a missing key yields
                     * that value instead of null and callers need no null checks.
                     */
                    @kotlinx.serialization.Serializable
                    data class FixedArticle(
                        val articleUrl: String = "",
                        val dek: String = "",
                        val imageUrl: String = "",
                        val isVideo: Boolean = false,
                        val title: String = ""
                    )
                }
            }
        }
    }
}

/*
 * Describes the shape of a decoded article-content payload for kotlinx.serialization: a top-level
 * list of results, each with metadata, body components, a thumbnail and a category. Nested classes
 * mirror the JSON nesting, @SerialName maps snake_case keys to Kotlin names, and defaults let an
 * absent key decode to null, an empty list, zero or an empty nested object.
 */
package com.valroto.weather.android.network.json

import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.OffsetDateTimeSerializer

/**
 * When the results key is absent, results stays null rather than an empty list, so callers have to
 * handle both cases.
 */
@Serializable
data class ArticleContentData(
    val results: List<Result>? = null
) {
    /**
     * Title is the only property of Result without a default, so a result whose JSON lacks a title
     * key fails to decode instead of yielding an empty value.
     */
    @Serializable
    data class Result(
        val articleId: String? = null,
        @SerialName("article_slug") val articleSlug: String? = null,
        @SerialName("canonical_url") val canonicalUrl: String? = null,
        val components: List<Component> = emptyList(),
        val dek: String? = null,
        @SerialName("full_span_image") val fullSpanImage: String? = null,
        val pill: String? = null,
        @SerialName("publication_date") @Serializable(OffsetDateTimeSerializer::class)
        val publicationDate: OffsetDateTime? = null,
        val thumbnail: Thumbnail = Thumbnail(),
        val title: String,
        @SerialName("wp__category") val wpCategory: WpCategory = WpCategory()
    ) {
        /**
         * Each component pairs a content_type string with its text, alignment and format, and
         * nothing here restricts which content types may appear.
         */
        @Serializable
        data class Component(
            val content: Content = Content(),
            @SerialName("content_type") val contentType: String? = null
        ) {
            @Serializable
            data class Content(
                val alignment: String? = null,
                val format: String? = null,
                val text: String? = null
            )
        }

        @Serializable
        data class Thumbnail(
            val content: Content = Content(),
            @SerialName("content_type") val contentType: String? = null,
            val url: String? = null
        ) {
            @Serializable
            data class Content(
                val alt: String? = null,
                val caption: String? = null,
                val title: String? = null,
                val url: String? = null,
                @SerialName("wp__origin") val wpOrigin: WpOrigin = WpOrigin()
            ) {
                /**
                 * When blog_id or post_id is absent, blogId or postId defaults to 0, so a real id
                 * of 0 cannot be told apart from a missing one.
                 */
                @Serializable
                data class WpOrigin(
                    @SerialName("blog_id") val blogId: Int = 0,
                    val environment: String? = null,
                    @SerialName("post_id") val postId: Int = 0,
                    @SerialName("post_type") val postType: String? = null,
                    val site: String? = null,
                    val source: String? = null
                )
            }
        }

        @Serializable
        data class Urls(
            val category: Category = Category(),
            val slug: String? = null,
            val url: String? = null
        ) {
            @Serializable
            data class Category(
                val slug: String? = null
            )
        }

        @Serializable
        data class WpCategory(
            val path: String? = null,
            val slug: String? = null,
            val title: String? = null
        )
    }

    /**
     * When its keys are absent, Status decodes to code 0 with success false, which reads the same
     * as an explicit failure.
     */
    @Serializable
    data class Status(
        val code: Int = 0,
        val success: Boolean = false
    )
}

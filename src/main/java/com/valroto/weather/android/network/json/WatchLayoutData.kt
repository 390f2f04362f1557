/*
 * Models a layout response for decoding with kotlinx.serialization. The response holds results,
 * each result holds a list of main components, and each component has a model with display flags,
 * a title, an API endpoint and search criteria. Every property has a default, so a JSON object
 * with any key missing still decodes, using an empty string, empty list, zero, false or a default
 * nested object.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WatchLayoutData(
    val results: List<Result> = emptyList()
) {
    @Serializable
    data class Result(
        val main: List<Component> = emptyList()
    ) {
        /**
         * The component and id strings are kept as raw text, and decoding places no limits on
         * their values.
         */
        @Serializable
        data class Component(
            val component: String = "",
            val id: String = "",
            val model: Model = Model(),
        ) {
            @Serializable
            data class Model(
                val searchCriteria: SearchCriteria = SearchCriteria(),
                val showCategory: Boolean = false,
                val showDescription: Boolean = false,
                val showHero: Boolean = false,
                val showImage: Boolean = false,
                val showTime: Boolean = false,
                val title: String = "",
                val apiEndpoint: String = ""
            ) {
                /**
                 * The selection strings and the three is-flags are separate fields, and decoding
                 * does not check that they agree.
                 */
                @Serializable
                data class SearchCriteria(
                    val contentTypes: List<String> = emptyList(),
                    val fixedArticles: List<FixedArticle> = emptyList(),
                    val isCategory: Boolean = false,
                    val isKeyword: Boolean = false,
                    val isTag: Boolean = false,
                    val offset: Int = 0,
                    val searchCriteriaSelected: String = "",
                    val searchSelected: String = "",
                    val selectedSection: SelectedSection = SelectedSection(),
                    val size: Int = 0
                ) {
                    @Serializable
                    data class FixedArticle(
                        val articleUrl: String = "",
                        val dek: String = "",
                        val imageUrl: String = "",
                        val isVideo: Boolean = false,
                        val title: String = ""
                    )

                    /**
                     * The JSON key created_date maps to createdDate, and the date stays an
                     * unparsed string.
                     */
                    @Serializable
                    data class SelectedSection(
                        @SerialName("created_date")
                        val createdDate: String = "",
                        val description: String = "",
                        val label: String = "",
                        val path: String = "",
                        val slug: String = "",
                        val title: String = "",
                        val type: String = ""
                    )
                }
            }
        }
    }

    /**
     * A missing code decodes to 0 and a missing success decodes to false.
     */
    @Serializable
    data class Status(
        val code: Int = 0,
        val success: Boolean = false
    )
}

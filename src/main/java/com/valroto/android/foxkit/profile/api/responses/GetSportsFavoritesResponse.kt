/*
 * Describes a sports-favorites reply, with explicit favorites, implicit suggestion ids, scored V2
 * suggestions and prediction metadata, each bound to its JSON key by @SerializedName. Every nested
 * type follows one pattern: all properties are nullable and default to null, a companion EMPTY
 * holds the default instance, and isEmpty compares against it.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.google.gson.annotations.SerializedName

import model.ApiModel


data class GetSportsFavoritesResponse(
    @SerializedName("favorites")
    val favorites: List<String>? = null,
    @SerializedName("implicitSuggestions")
    val implicitSuggestions: List<String>? = null,
    @SerializedName("implicitSuggestionsV2")
    val implicitSuggestionsV2: List<ImplicitSuggestionsV2>? = null,
    @SerializedName("predictionMeta")
    val predictionMeta: PredictionMeta? = null
) : ApiModel {

    data class ImplicitSuggestionsV2(
        @SerializedName("entity")
        val entity: String? = null,
        @SerializedName("score")
        val score: Int? = null,
        @SerializedName("interactionCount")
        val interactionCount: Int? = null,
        @SerializedName("interactionPercentage")
        val interactionPercentage: Int? = null,
        @SerializedName("scorePercentage")
        val scorePercentage: Int? = null
    ) : ApiModel {
        companion object {
            val EMPTY = ImplicitSuggestionsV2()
        }

        /**
         * Data-class equality makes this true only when all five fields are null; a score of 0
         * counts as non-empty because 0 is not null.
         */
        override fun isEmpty(): Boolean = this == EMPTY
    }

    data class PredictionMeta(
        @SerializedName("implicitSuggestions")
        val implicitSuggestions: ImplicitSuggestions? = null,
        @SerializedName("locationSuggestions")
        val locationSuggestions: LocationSuggestions? = null
    ) : ApiModel {
        companion object {
            val EMPTY = PredictionMeta()
        }

        override fun isEmpty(): Boolean = this == EMPTY
        
        data class ImplicitSuggestions(
            @SerializedName("requestId")
            val requestId: String? = null,
            @SerializedName("sourceId")
            val sourceId: String? = null,
            @SerializedName("modelId")
            val modelId: String? = null,
            @SerializedName("resultSetId")
            val resultSetId: String? = null
        ) : ApiModel {
            companion object {
                val EMPTY = ImplicitSuggestions()
            }

            override fun isEmpty(): Boolean = this == EMPTY
        }

        /**
         * Not a data class and has no fields, so equality is by reference and isEmpty is true only
         * for the EMPTY instance itself.
         */
        class LocationSuggestions: ApiModel {
            companion object {
                val EMPTY = LocationSuggestions()
            }

            override fun isEmpty(): Boolean = this == EMPTY
        }
    }

    companion object {
        val EMPTY =
            GetSportsFavoritesResponse()
    }

    /**
     * Lists compare element by element, so an empty favorites list differs from null and makes the
     * response non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}

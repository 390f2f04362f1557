package com.valroto.android.foxkit.profile.api.utils

import com.valroto.android.foxkit.profile.api.client.internal.model.ConsolidatedFavoritesDto
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoriteDetails
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse

/**
 * Favorite ids travel as "type:id" strings; format builds them for requests and construct splits
 * them back apart in responses.
 */
object Utils {

    private const val FORMATTED_FAVORITE_ID = "{FAVORITE_TYPE}:{FAVORITE_ID}"
    private const val PLACEHOLDER_FAVORITE_TYPE = "{FAVORITE_TYPE}"
    private const val PLACEHOLDER_FAVORITE_ID = "{FAVORITE_ID}"

    /**
     * This function is used to build the query parameters,
     * joining the given fields into a single comma-separated string.
     *
     * @param params List of fields to be requested in query params.
     */
    fun appendRequestParameters(params: List<String>) = buildString {
        // A trailing comma follows every field and is trimmed afterwards, e.g. ["a","b"] gives
        // "a,b"; an empty list gives "".
        params.forEach {
            append(it)
            append(',')
        }
        if (isNotEmpty()) deleteCharAt(length - 1)
    }

    /**
     * This function takes a string as input and compares it with favoriteId to check if the content is saved by user or not.
     * @param contentId The id of the current content.
     * @param favoriteId The id of the favorite field to be compared.
     * @return true if content is saved by the user and false if only when it is not.
     */
    fun isEqual(contentId: String, favoriteId: String? = null): Boolean {
        // A "type:id" value is compared by its id part only, so "movie:42" matches contentId "42".
        // Anything after a second colon is ignored.
        try {
            val formatId = favoriteId ?: ""
            val parts = formatId.split(":")
            if(parts.size>1){
                return parts[1] == contentId
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
            ex.message
        }
        // Reached when favoriteId has no colon or is null; a null favoriteId never equals
        // contentId.
        return favoriteId == contentId
    }

    /**
     * This function is used to format the consolidated favorite dto request
     *
     * @param favoritesRequest CreateConsolidatedFavoritesRequest object created from createConsolidatedFavorites call.
     * @return List<ConsolidatedFavoritesDto> object to be attached as request body in the endpoint call.
     **/
    fun format(favoritesRequest: CreateConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
        return when {
            // With no favorites list, the single top-level type and id form one entry, e.g. type
            // "show" and id "7" give "show:7".
            favoritesRequest.favorites.isEmpty() -> mutableListOf(
                ConsolidatedFavoritesDto(
                    favoriteOrder = favoritesRequest.favoriteOrder,
                    favoriteId = FORMATTED_FAVORITE_ID
                        .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favoriteType)
                        .replace(PLACEHOLDER_FAVORITE_ID, favoritesRequest.favoriteId)
                )
            )
            else -> {
                val favoritesList: MutableList<ConsolidatedFavoritesDto> = mutableListOf()
                // A missing favoriteOrder falls back to the list position, and a missing type or
                // id becomes empty, so an entry with neither becomes ":".
                for (index in 0 until favoritesRequest.favorites.size) {
                    favoritesList.add(
                        ConsolidatedFavoritesDto(
                            favoriteOrder = favoritesRequest.favorites[index].favoriteOrder
                                ?: index,
                            favoriteId = FORMATTED_FAVORITE_ID
                                .replace(
                                    PLACEHOLDER_FAVORITE_TYPE,
                                    favoritesRequest.favorites[index].favoriteType ?: ""
                                )
                                .replace(
                                    PLACEHOLDER_FAVORITE_ID,
                                    favoritesRequest.favorites[index].favoriteId ?: ""
                                )
                        )
                    )
                }
                favoritesList
            }
        }
    }

    /**
     * This function is used to format the consolidated favorite dto request
     *
     * @param favoritesRequest DeleteConsolidatedFavoritesRequest object created from deleteConsolidatedFavorites call.
     * @return List<ConsolidatedFavoritesDto> object to be attached as request body in the endpoint call.
     **/
    fun format(favoritesRequest: DeleteConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
        return when {
            // Same as the create variant but without any order, since a delete needs only the ids.
            favoritesRequest.favorites.isEmpty() -> mutableListOf(
                ConsolidatedFavoritesDto(
                    favoriteId = FORMATTED_FAVORITE_ID
                        .replace(PLACEHOLDER_FAVORITE_TYPE, favoritesRequest.favoriteType)
                        .replace(PLACEHOLDER_FAVORITE_ID, favoritesRequest.favoriteId)
                )
            )
            else -> {
                val favoritesList: MutableList<ConsolidatedFavoritesDto> = mutableListOf()
                for (index in 0 until favoritesRequest.favorites.size) {
                    favoritesList.add(
                        ConsolidatedFavoritesDto(
                            favoriteId = FORMATTED_FAVORITE_ID
                                .replace(
                                    PLACEHOLDER_FAVORITE_TYPE,
                                    favoritesRequest.favorites[index].favoriteType ?: ""
                                )
                                .replace(
                                    PLACEHOLDER_FAVORITE_ID,
                                    favoritesRequest.favorites[index].favoriteId ?: ""
                                )
                        )
                    )
                }
                favoritesList
            }
        }
    }

    /**
     * Utility function to rebuild the response.
     */
    fun construct(response: ConsolidatedFavoritesResponse): ConsolidatedFavoritesResponse {
        val favoritesList: MutableList<ConsolidatedFavoriteDetails> = mutableListOf()
        // Ids containing a colon are split into type and id, overriding any separate favoriteType;
        // otherwise the separate fields are used as they are.
        for (index in 0 until response.consolidatedFavorites.size) {
            var favoriteType = ""
            var favoriteId: String
            try {
                // A value such as "show:" splits into "show" and "", so the id can come out empty;
                // parts after a second colon are dropped.
                if (response.consolidatedFavorites[index].favoriteId?.contains(":") == true) {
                    val details = response.consolidatedFavorites[index].favoriteId?.split(":")
                    favoriteType = details?.get(0) ?: ""
                    favoriteId = details?.get(1) ?: ""
                } else {
                    favoriteType = response.consolidatedFavorites[index].favoriteType ?: ""
                    favoriteId = response.consolidatedFavorites[index].favoriteId ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
                // If splitting throws, the id is set to empty while any type already read is kept.
                favoriteId = ""
            }
            favoritesList.add(
                ConsolidatedFavoriteDetails(
                    favoriteType = favoriteType,
                    favoriteId = favoriteId,
                    order = response.consolidatedFavorites[index].order,
                    domains = response.consolidatedFavorites[index].domains
                )
            )
        }

        // The response passed in is changed in place and returned, so callers holding it also see
        // the rebuilt entries.
        response.consolidatedFavorites = favoritesList
        return response
    }
}

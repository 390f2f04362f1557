package com.valroto.android.foxkit.profile.api.requests

import com.valroto.android.foxkit.profile.api.model.ConsolidatedFavorites

/**
 * A request names favorites either as a list or as one favoriteId/favoriteType pair, never both.
 * At least one domain is always required.
 */
class CreateConsolidatedFavoritesRequest private constructor(builder: Builder) {
    /**
     * The content ID associated to the consolidated favorite.
     */
    val contentId: String = builder.contentId ?: ""

    /**
     * The list of consolidated favorites.
     */
    val favorites: List<ConsolidatedFavorites>

    /**
     * The order favorite property of the consolidated favorite.
     */
    val favoriteOrder: Int

    /**
     * The type of the favoriteId used in the API request.
     */
    val favoriteType: String

    /**
     * The optional favoriteId that is used in the API request
     */
    val favoriteId: String

    /**
     * Optional declaration on setting the favorites in a one-shot overwrite.
     */
    val isFullList: Boolean

    /**
     * The domains that are used in the API request
     */
    val domains: List<String>

    /**
     * The optional order to use that is used in the API request
     */
    val orderUse: String

    val headers: HashMap<String, String> = builder.headers

    override fun toString(): String {
        return "CreateConsolidatedFavoritesRequest {contentId='$contentId', favorites='$favorites', favoriteOrder='$favoriteOrder', favoriteType='$favoriteType', favoriteId='$favoriteId', isFullList='$isFullList', domains='$domains', orderUse='$orderUse'}"
    }

    /**
     * The builder that is used to create a [CreateConsolidatedFavoritesRequest]
     */
    class Builder {

        /**
         * An unset contentId, favoriteType, favoriteId or orderUse becomes "" on the request, not
         * null.
         */
        internal var contentId: String? = null
        internal var favorites: List<ConsolidatedFavorites> = arrayListOf()
        /**
         * Defaults to 0 when setFavoriteOrder is never called.
         */
        internal var favoriteOrder: Int = 0
        internal var favoriteType: String? = null
        internal var favoriteId: String? = null
        internal var isFullList: Boolean = false
        internal var domains: List<String> = arrayListOf()
        internal var orderUse: String? = null
        internal var headers: HashMap<String, String> = hashMapOf()

        /** Modifiable **/
        fun filterByContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        fun setFavorites(favorites: List<ConsolidatedFavorites>): Builder {
            this.favorites = favorites
            return this
        }

        fun setFavoriteOrder(favoriteOrder: Int): Builder {
            this.favoriteOrder = favoriteOrder
            return this
        }

        fun setFavoriteType(favoriteType: String): Builder {
            this.favoriteType = favoriteType
            return this
        }

        fun setFavoriteId(favoriteId: String): Builder {
            this.favoriteId = favoriteId
            return this
        }

        fun setIsFullList(isFullList: Boolean): Builder {
            this.isFullList = isFullList
            return this
        }

        fun setDomains(domains: List<String>): Builder {
            this.domains = domains
            return this
        }

        fun setOrderUse(orderUse: String): Builder {
            this.orderUse = orderUse
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): CreateConsolidatedFavoritesRequest {
            return CreateConsolidatedFavoritesRequest(this)
        }
    }

    /** Back the request with the builder  **/
    init {
        // Mixed modes are rejected first. A non-empty favorites list with either favoriteId or
        // favoriteType set throws, even when the other one is unset.
        if (!builder.favoriteType.isNullOrEmpty() || !builder.favoriteId.isNullOrEmpty()) {
            if (builder.favorites.isNotEmpty()) {
                throw IllegalArgumentException(MALFORMED_REQUEST_EXCEPTION)
            }
        }
        this.favorites = builder.favorites
        this.favoriteOrder = builder.favoriteOrder

        // With no list, favoriteId and favoriteType must come as a pair. An empty string counts as
        // unset, and leaving both unset is allowed.
        if (builder.favorites.isEmpty()) {
            if (!builder.favoriteId.isNullOrEmpty() && builder.favoriteType.isNullOrEmpty()) {
                throw IllegalArgumentException(FAVORITE_TYPE_REQUIRED)
            }
        }
        this.favoriteType = builder.favoriteType ?: ""

        if (builder.favorites.isEmpty()) {
            if (!builder.favoriteType.isNullOrEmpty() && builder.favoriteId.isNullOrEmpty()) {
                throw IllegalArgumentException(FAVORITE_ID_REQUIRED)
            }
        }

        this.favoriteId = builder.favoriteId ?: ""
        this.isFullList = builder.isFullList

        // This is checked after the favorites rules, so a request that breaks both reports the
        // favorites error.
        if (builder.domains.isEmpty()) {
            throw IllegalArgumentException(DOMAIN_REQUIRED)
        }

        this.domains = builder.domains
        this.orderUse = builder.orderUse ?: ""
    }
}

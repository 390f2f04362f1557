/*
 * Defines the closed set of row kinds a watch section list can hold: category title, hero feature,
 * shelf of cards and ad.
 */
package app.watch

import privacy.AdRequests.AdSize

sealed class WatchSectionItem {
    data class CategoryTitle(val category: String) : WatchSectionItem()
    data class WatchHeroFeature(val headline: String?, val description: String?) : WatchSectionItem()
    class WatchShelf(val shelfCardList: List<WatchShelfItem>) : WatchSectionItem()
    data class WatchAd(val adUnitId: String, val adSize: AdSize, val privacyString: String) :
        WatchSectionItem()
}

/*
 * Models every row the home list can show as one sealed hierarchy, so the adapter can pick a
 * holder from the item's class alone. The weather states form a nested sealed group that the
 * adapter treats as a single row kind.
 */
package app.home.items

import app.article.ui.ArticleUiModel.ArticleContentUiModel
import app.weather.detail.DetailState
import privacy.AdRequests

sealed class HomeAdapterItem {

    /**
     * A *sealed* and hierarchical reference to express the various states of weather content (loading, empty, success, error, etc).
     */
    sealed class WeatherState : HomeAdapterItem() {
        /**
         * Holds the whole forecast card. The precipitation tool and its event data are nullable,
         * so the binder must handle their absence.
         */
        data class Success(
            val locationPillItems: List<LocationPillItem>,
            val backgroundColorResource: Int,
            val illustrationResource: Int,
            val currentConditions: DetailState.CurrentConditions,
            val precipitationTool: DetailState.PrecipitationTool?,
            val precipitationEventData: DetailState.PrecipitationEventData?,
            val modeSelector: DetailState.ForecastModeSelector,
            val graph: DetailState.ForecastGraph,
            val details: DetailState.ForecastDetails
        ) : WeatherState()

        /**
         * Error keeps the location pills next to its title and message, so the pill row can still
         * be drawn.
         */
        data class Error(
            val locationPillItems: List<LocationPillItem>,
            val title: String,
            val message: String
        ) : WeatherState()

        /** No location is saved or chosen yet. */
        object Empty : WeatherState()

        /**
         * Loading and Empty are singletons, so equality and `is` checks match every use of them.
         */
        object Loading : WeatherState()
    }

    data class SectionHeader(val title: String) : HomeAdapterItem()

    data class WeatherTeam(val items: List<AmericasNewsTeamUiModel>) : HomeAdapterItem()

    data class ArticleItem(val article: ArticleContentUiModel) : HomeAdapterItem()

    object Spacer : HomeAdapterItem()

    /**
     * Holds exactly the three values AdViewHolder passes to the ad request builder.
     */
    data class Ad(val adUnitId: String, val adSize: AdRequests.AdSize, val privacyString: String) : HomeAdapterItem()
}

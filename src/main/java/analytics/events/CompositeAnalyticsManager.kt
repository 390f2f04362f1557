/*
 * Fans each analytics call out to a Segment tracker and a Chartbeat screen tracker, and defines
 * the screen and action event types those calls carry. Both trackers go into a private list at
 * construction, and every trackScreen, identify or trackAction call walks that list in order with
 * the same argument. The list is filled only in init and not changed afterwards, so each instance
 * always has the same two receivers. Screen and action events are sealed hierarchies of singleton
 * objects and data classes, so receivers can match them exhaustively with when.
 */
package analytics.events

import app.analytics.segment.SegmentTracker
import app.tracking.ChartbeatScreenTracker

/**
 * Dispatches every call to each of the analytics managers in use.
 */
class CompositeAnalyticsManager constructor(
    segmentAnalyticsManager: SegmentTracker,
    chartbeatAnalyticsManager: ChartbeatScreenTracker,
) : AnalyticsTracker {

    /**
     * Both constructor trackers must implement AnalyticsTracker to be added here, and list order
     * sets call order.
     */
    private val managers = mutableListOf<AnalyticsTracker>()

    /**
     * Segment is added before Chartbeat, so Segment receives every event first.
     */
    init {
        managers += segmentAnalyticsManager
        managers += chartbeatAnalyticsManager
    }

    // region Screen Tracking
    override fun trackScreen(screenType: ScreenType) {
        // Calls run one after another on the caller's thread; if one tracker throws, later
        // trackers are skipped and the exception reaches the caller.
        managers.forEach { manager ->
            manager.trackScreen(screenType = screenType)
        }
    }
    // endregion

    // region User Identification Event Tracking
    override fun identify(identifyParameters: IdentifyParameters) {
        // The same IdentifyParameters instance is passed to each tracker, so all of them see
        // identical identifiers.
        managers.forEach { manager ->
            manager.identify(identifyParameters)
        }
    }
    // endregion

    // region User Action Event Tracking
    override fun trackAction(actionType: ActionType) {
        managers.forEach { manager ->
            manager.trackAction(actionType)
        }
    }
    // endregion

    sealed class ScreenType {
        object HomeScreen : ScreenType()
        object ShowScreen : ScreenType()
        object ProfileScreen : ScreenType()
        object SearchScreen : ScreenType()
        object WatchlistScreen : ScreenType()
        object VideoScreen : ScreenType()
        object SettingsScreen : ScreenType()

        /**
         * Page type is one of:
         * __ current location
         * __ custom location
         *
         * Page category is one of:
         * __ hourly
         * __ 14-day
         */
        data class HomeSectionLanding(
            val pageCount: Int,
            val pagePosition: Int,
            val pageType: PageType,
            val pageCategory: PageCategory,
            val pageWeatherCondition: String?,
            val pageWeatherTemperature: String?,
        ) : ScreenType() {

            /**
             * label holds the text form of each category; DAILY's label is "14-day", so it does
             * not follow from the constant name.
             */
            enum class PageCategory(val label: String) {
                HOURLY("hourly"),
                DAILY("14-day")
            }

            /**
             * Both labels contain a space, so they differ from the constant names.
             */
            enum class PageType(val label: String) {
                CURRENT_LOCATION("current location"),
                CUSTOM_LOCATION("custom location")
            }
        }

        /** Screen event for a stories section. */
        data class Stories(val section: String): ScreenType()
    }

    /**
     * Action events mix payload-free singletons with data classes whose equality compares every
     * constructor property.
     */
    sealed class ActionType {
        /**
         * Grouping the four playback actions under ContentAction lets a receiver handle them with
         * a single is ContentAction check.
         */
        sealed class ContentAction : ActionType() {
            object PlayAction : ContentAction()
            object SeekAction : ContentAction()
            object PauseAction : ContentAction()
            object FullscreenAction : ContentAction()
        }

        object SwipeAction : ActionType()
        object ClickAction : ActionType()
        object ScrollAction : ActionType()
        object BackAction : ActionType()

        /**
         * Property values are typed as non-null Any, so receivers get untyped values keyed by
         * name.
         */
        data class VideoAdEvent(
            val eventName: String,
            val properties: Map<String, Any>,
        ) : ActionType()

        /**
         * Carries only the shared webview data; ReadWebview adds a section on top of the same
         * data.
         */
        data class HomeWebview(
            val webviewActionData: WebviewActionData,
        ) : ActionType()

        /**
         * Webview action carrying the properties of [WebviewActionData] plus a section.
         *
         * @param section Track the type of section.
         */
        data class ReadWebview(
            val webviewActionData: WebviewActionData,
            val section: String,
        ) : ActionType()

        data class LiveReadScreen(
            val section: String
        ) : ActionType()

        /**
         * Watch Shelf Module
         */
        data class WatchShelfItemAction(
            var numberOfShelves: Int = 0,
            var selectedShelfPosition: Int = 0,
            var shelfSize: Int = 0,
            var shelfTitle: String = "",
            var itemTitle: String = "",
            var itemSubtitle: String = "",
            var itemPositionWithinShelf: Int = 0,
            var itemVideoId: String = ""
        ) : ActionType()

        /**
         * Hero Module
         */
        data class HeroItemSelection(
            var pageItemState: String = "",
            var pageItemContainerTitle: String = "",
            var pageItemTitle: String = "",
            var pageItemSubtitle: String = "",
            var pageCollectionTitle: String = "",
            var pageItemCC: String = "",
            var pageItemVolume: String = "",
            var pageActionType: String = "",
            var pageVideoUid: String = "",
            var collectionCount: Int = 0
        ) : ActionType()

        /**
         * Not an ActionType itself: it is the payload shared by HomeWebview and ReadWebview, and
         * sponsor defaults to null when omitted.
         */
        data class WebviewActionData(
            val url: String,
            val title: String,
            val subtitle: String?,
            val type: String,
            val sponsor: String? = null
        )
    }
}

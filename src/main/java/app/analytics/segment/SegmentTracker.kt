/*
 * Turns the app's screen and action types into Segment calls on the injected Analytics client.
 * trackScreen and trackAction each map their input to a SegmentMetadata through a when expression,
 * wrap it in EventProperties to get the property map, and pass that to the client. identify hands
 * its parameters to SegmentTraits instead. Screens that map to null, and actions whose metadata
 * has no event, send nothing.
 */
package app.analytics.segment

import analytics.events.CompositeAnalyticsManager as ActionManager
import analytics.events.AnalyticsTracker
import analytics.events.IdentifyParameters
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SegmentTracker(
    private val analytics: Analytics,
) : AnalyticsTracker {

    override fun trackScreen(screenType: ActionManager.ScreenType) {
        // No screen branch sets an event, so screen properties carry no event key. The screen name
        // is sent both as the call's name and as the name property.
        val screenMetadata = screenType.buildScreenMetadata()
        screenMetadata?.let {
            analytics.screen(screenMetadata.screenName, EventProperties(screenMetadata).getProperties)
        }
    }

    override fun identify(identifyParameters: IdentifyParameters) {
        analytics.identify(SegmentTraits.buildTraits(identifyParameters))
    }

    override fun trackAction(actionType: ActionManager.ActionType) {
        // The metadata is built twice: once to read the event as a gate, and again for the
        // properties, so each call gets a fresh Properties map. A null event skips tracking.
        actionType.buildActionMetadata().event?.let {
            analytics.track(it, EventProperties(actionType.buildActionMetadata()).getProperties)
        }
    }

    /**
     * As a returned when expression this must cover every ActionType, so a new subtype needs a
     * branch here.
     */
    private fun ActionManager.ActionType.buildActionMetadata(): SegmentMetadata {
        return when (this) {
            is ActionManager.ActionType.ClickAction -> {
                // ClickAction and ScrollAction share every page field and differ only in
                // page_item_title.
                val properties = Properties().apply {
                    put("page_item_title", "settings")
                }
                SegmentMetadata(
                    event = "Global Nav Clicked",
                    screenName = "Home Section Landing",
                    pageName = "acmeforecast:android:home:landing",
                    pageType = "home",
                    additionalProperties = properties
                )
            }
            is ActionManager.ActionType.ScrollAction -> {
                val properties = Properties().apply {
                    put("page_item_title", "live")
                }
                SegmentMetadata("Global Nav Clicked", "Home Section Landing", "acmeforecast:android:home:landing", "home",  properties)
            }
            is ActionManager.ActionType.ContentAction -> SegmentMetadata(
                event = "Button Link Selected",
                screenName = "Home Section Landing",
                pageName = "acmeforecast:android:home:landing",
                pageType = "home",
                additionalProperties = Properties().apply {
                    // The inner when has no else, so it must list every ContentAction subtype.
                    // Each subtype maps to its own page_text_button value.
                    put("page_text_button", when (this@buildActionMetadata) {
                        ActionManager.ActionType.ContentAction.PlayAction -> "search"
                        ActionManager.ActionType.ContentAction.SeekAction -> "custom location"
                        ActionManager.ActionType.ContentAction.PauseAction -> "current location"
                        ActionManager.ActionType.ContentAction.FullscreenAction -> "add location"
                    })
                }
            )
            is ActionManager.ActionType.BackAction -> {
                // BackAction and LiveReadScreen reuse ScrollAction's event and title but report
                // the plan and stories pages.
                val properties = Properties().apply {
                    put("page_item_title", "live")
                }
                SegmentMetadata("Global Nav Clicked", "Plan Section Landing", "acmeforecast:android:plan:landing", "plan", properties)
            }
            is ActionManager.ActionType.LiveReadScreen -> {
                val properties = Properties().apply {
                    put("page_item_title", "live")
                }
                SegmentMetadata("Global Nav Clicked", "Stories Section Landing", "acmeforecast:android:stories:landing", "stories", properties)
            }
            is ActionManager.ActionType.SwipeAction -> SegmentMetadata("Map Zoomed", "Track Section Landing", "acmeforecast:android:track:landing", "track", null)
            is ActionManager.ActionType.ReadWebview -> {
                // The url, title and type keys are always written, while sponsor and subtitle are
                // added only when non-null.
                val properties = Properties().apply {
                    put("page_webview_url", webviewActionData.url)
                    put("page_item_title", webviewActionData.title)
                    put("page_item_type", webviewActionData.type)
                    webviewActionData.sponsor?.let { put("page_sponsor", it) }
                    webviewActionData.subtitle?.let { put("page_item_subtitle", webviewActionData.subtitle) }

                }
                // The action's section becomes the last colon-separated part of the page name,
                // while screenName and pageType stay fixed.
                SegmentMetadata("WebView Opened", "Stories Section Landing", "acmeforecast:android:stories:$section", "stories",  properties)
            }
            is ActionManager.ActionType.HomeWebview -> {
                // This uses the same properties as ReadWebview, but with page type showcase and a
                // fixed home landing page name.
                val properties = Properties().apply {
                    put("page_webview_url", webviewActionData.url)
                    put("page_item_title", webviewActionData.title)
                    put("page_item_type", webviewActionData.type)
                    webviewActionData.sponsor?.let { put("page_sponsor", it) }
                    webviewActionData.subtitle?.let { put("page_item_subtitle", webviewActionData.subtitle) }
                }
                SegmentMetadata("WebView Opened", "Home Section Landing", "acmeforecast:android:home:landing", "showcase", properties)
            }
            is ActionManager.ActionType.VideoAdEvent -> {
                val properties = Properties().apply {
                    // The qualified receiver reads the action's own properties, not the map being
                    // built by apply. It is copied first, so the two business-unit keys put
                    // afterwards replace same-named keys from it.
                    putAll(this@buildActionMetadata.properties)
                    put("video_primary_business_unit", "news")
                    put("video_secondary_business_unit", "acme forecast")
                }
                SegmentMetadata(eventName, "Watch Section Landing", "acmeforecast:android:watch:landing", "watch", properties)
            }
            is ActionManager.ActionType.WatchShelfItemAction -> {
                val properties = Properties().apply {
                    put("page_action_type", "watch")
                    put("page_collection_title", shelfTitle)
                    put("page_item_title", itemTitle)
                    // An empty subtitle is left out rather than sent.
                    if (itemSubtitle.isNotEmpty()) {
                        put("page_item_subtitle", itemSubtitle)
                    }
                    // The shelf position is shifted by 2 and the item position by 1, so shelf 0,
                    // item 0 reports vertical 2 and horizontal 1. The hero selection below reports
                    // a fixed vertical 1.
                    put("page_item_vertical_position", (selectedShelfPosition + 2).toString())
                    put("page_item_horizontal_position", (itemPositionWithinShelf + 1).toString())
                    put("page_playlist_length", shelfSize.toString())
                    put("page_collection_count", numberOfShelves.toString())
                    put("page_video_uid", itemVideoId)
                }
                SegmentMetadata("Playlist Button Action", "Watch Section Landing", "acmeforecast:android:watch:landing", "watch", properties)
            }
            is ActionManager.ActionType.HeroItemSelection -> {
                // Positions, playlist length and collection title are fixed. Only the container
                // title, titles, pageItemCC, pageItemVolume, collection count and video uid come
                // from the action.
                val properties = Properties().apply {
                    put("page_item_type", "showcase")
                    put("page_item_state", "live video")
                    put("page_item_container_title", pageItemContainerTitle)
                    put("page_item_vertical_position", "1")
                    put("page_item_horizontal_position", "1")
                    put("page_item_title", pageItemTitle)
                    if (pageItemSubtitle.isNotEmpty()) {
                        put("page_item_subtitle", pageItemSubtitle)
                    }
                    put("page_item_cc", pageItemCC)
                    put("page_item_volume", pageItemVolume)
                    put("page_collection_title", "showcase")
                    put("page_playlist_length", "1")
                    put("page_collection_count", collectionCount.toString())
                    put("page_action_type", "watch")
                    put("page_video_uid", pageVideoUid)
                }
                SegmentMetadata("Hero Item Select Action", "Watch Section Landing", "acmeforecast:android:watch:landing", "watch", properties)
            }
        }
    }

    /**
     * Returns null for screens that are not reported. As a when expression it must list every
     * ScreenType.
     */
    private fun ActionManager.ScreenType.buildScreenMetadata(): SegmentMetadata? {
        return when (this) {
            is ActionManager.ScreenType.SearchScreen -> SegmentMetadata(null, "Plan Section Landing", "acmeforecast:android:plan:landing", "plan", null)
            is ActionManager.ScreenType.HomeSectionLanding -> {
                // These two labels form both the page type and the page name suffix, so labels a
                // and b give page type a:b and a page name ending in home:a:b.
                val type = pageType.label
                val category = pageCategory.label

                val properties = Properties().apply {
                    // The position is sent one-based, so pagePosition 0 becomes 1. Weather values
                    // are added only when present.
                    put("page_item_horizontal_position", (pagePosition + 1).toString())
                    put("page_playlist_length", pageCount.toString())
                    pageWeatherCondition?.let { put("page_weather_condition", it.toString()) }
                    pageWeatherTemperature?.let { put("page_weather_temperature", it.toString()) }
                }

                SegmentMetadata(null, "Home Section Landing", "acmeforecast:android:home:$type:$category", "$type:$category", properties)
            }
            // These screens produce no metadata, so trackScreen sends nothing for them.
            ActionManager.ScreenType.HomeScreen, ActionManager.ScreenType.ShowScreen, ActionManager.ScreenType.SettingsScreen -> null
            ActionManager.ScreenType.ProfileScreen -> SegmentMetadata(null, "Settings Section Landing", "acmeforecast:android:settings:landing", "settings:section-front", null)
            is ActionManager.ScreenType.Stories -> SegmentMetadata(null, "Stories Section Landing", "acmeforecast:android:stories:$section", "stories", null)
            ActionManager.ScreenType.VideoScreen -> SegmentMetadata(null, "Track Section Landing", "acmeforecast:android:track:landing", "track", null)
            is ActionManager.ScreenType.WatchlistScreen -> SegmentMetadata(null, "Watch Section Landing", "acmeforecast:android:watch:landing", "watch", null)
        }
    }

    /**
     * Every field defaults to null. EventProperties skips null strings and null extra properties,
     * and trackAction sends nothing when event is null.
     */
    data class SegmentMetadata(
        val event: String? = null,
        val screenName: String? = null,
        val pageName: String? = null,
        val pageType: String? = null,
        val additionalProperties: Properties? = null
    )

    companion object
}

/*
 * Drives the Watch screen: fetchWatchContent loads the layout, then concurrently resolves
 * live-stream metadata, builds livestream player parameters from it, and fetches a shelf for each
 * category article-list component, publishing results through two state flows. The shelf flow gets
 * an optional hero feature followed by title and shelf pairs, with banner ads spliced in by
 * insertAds. The player flow is emitted after it. watchShelfItemAnalytics reads the shelf flow to
 * describe where a tapped video sits among the shelves.
 */
package com.valroto.weather.android.ui.watch

import analytics.events.CompositeAnalyticsManager.ActionType.WatchShelfItemAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import apiresult.combine
import apiresult.map
import apiresult.valueOrNull
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.weather.android.network.json.FoxVideoData
import com.valroto.weather.android.network.json.WatchLayoutData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import privacy.AdRequests
import privacy.PrivacyRepository
import app.repository.WatchContentRepository
import app.watch.WatchSectionItem
import app.watch.WatchShelfMapper

/**
 * ViewModel for the Watch screen.
 *
 * Fetches watch video content, live stream metadata,
 * and emits unified UI state.
 */
class WatchViewModel(
    private val watchContentRepository: WatchContentRepository,
    private val playerParametersFactory: PlayerParametersFactory,
    private val privacyStringPersistence: PrivacyRepository,
) : ViewModel() {
    /**
     * Starts as Empty and is replaced once per fetch by either an Error from the layout or a
     * Loaded list that may be empty.
     */
    private val _shelfUiModels = MutableStateFlow<ApiResult<List<WatchSectionItem>>>(ApiResult.Empty)
    val shelfUiModelsFlow: Flow<ApiResult<List<WatchSectionItem>>> = _shelfUiModels.asStateFlow()

    /**
     * Holds the livestream player setup. An Error here can come from the layout, the metadata
     * lookup or the parameter factory.
     */
    private val _playerParams = MutableStateFlow<ApiResult<DefaultPlayerFragmentParameters>>(ApiResult.Empty)
    val playerParamsFlow: StateFlow<ApiResult<DefaultPlayerFragmentParameters>> = _playerParams.asStateFlow()

    /**
     * Runs in viewModelScope. The layout fetch runs first because every later step branches on it.
     * Metadata and player parameters run as chained async jobs while the shelves are fetched in
     * the launching coroutine, and both flows are emitted at the end.
     */
    @Suppress("CyclomaticComplexMethod")
    fun fetchWatchContent(
        resetExistingContent: Boolean,
    ) {
        viewModelScope.launch {
            if (!resetExistingContent) {
                // When resetExistingContent is false, both flows drop back to Empty before
                // loading. When it is true, the old content stays visible until the new results
                // are emitted.
                _shelfUiModels.emit(ApiResult.Empty)
                _playerParams.emit(ApiResult.Empty)
            }

            val layoutResult = watchContentRepository.getWatchLayoutContent()

            // Only the first layout result's main components are searched for the livestream, so a
            // layout with no results yields an empty component list and thus a missing-endpoint
            // Error.
            val metaDataDeferred: Deferred<ApiResult<FoxVideoData.Panels.Member.Items.EpgMember>> =
                async {
                    when (layoutResult) {
                        is ApiResult.Error -> layoutResult
                        ApiResult.Empty -> ApiResult.Empty
                        is ApiResult.ReadStateLoaded -> {
                            val components = layoutResult.value.results.firstOrNull()?.main ?: emptyList()
                            getLiveStreamMetaData(components)
                        }
                    }
                }

            // Waits on the metadata job, so an Error or Empty metadata passes straight through as
            // the player result.
            val playerParamsDeferred: Deferred<ApiResult<DefaultPlayerFragmentParameters>> =
                async {
                    when (val metaData = metaDataDeferred.await()) {
                        is ApiResult.Error -> metaData
                        ApiResult.Empty -> ApiResult.Empty
                        is ApiResult.ReadStateLoaded -> {
                            // Any exception thrown while building parameters becomes an Error
                            // value, so the later awaits of this job return it instead of
                            // throwing.
                            try {
                                ApiResult.ReadStateLoaded(
                                    playerParametersFactory.buildParameters(
                                        videoId = metaData.value.id,
                                        playerType = PlayerParametersFactory.PlayerType.LIVESTREAM,
                                        autoPlay = true,
                                        playerConfig = {
                                            showFullScreenButton(true)
                                            showBackButton(false)
                                            handleOrientation(false)
                                            shouldShowPlayerControls(false)
                                            showMuteButton(true)
                                        },
                                    ),
                                )
                            } catch (e: Throwable) {
                                ApiResult.Error(e)
                            }
                        }
                    }
                }

            // Computed while the two async jobs run. Shelves of different layout results are
            // fetched one result after another.
            val shelvesResult =
                when (layoutResult) {
                    is ApiResult.Error -> ApiResult.Error(layoutResult.exception)
                    ApiResult.Empty -> ApiResult.Empty
                    is ApiResult.ReadStateLoaded -> {
                        val shelves = mutableListOf<WatchSectionItem>()

                        layoutResult.value.results.forEach { result ->
                            val modelsToFetch =
                                result.main
                                    .filter { it.component == "article-list" }
                                    .map { it.model }
                                    .filter { it.searchCriteria.isCategory }

                            val fetchedShelves =
                                modelsToFetch
                                    .map { model ->
                                        async {
                                            // Shelf fetches within one result run concurrently.
                                            // When valueOrNull gives null for a model, that model
                                            // adds nothing to the list and the failure is not
                                            // reported.
                                            val data =
                                                watchContentRepository
                                                    .getWatchVideoContent(
                                                        model.searchCriteria.size,
                                                        model.searchCriteria.selectedSection.path,
                                                    ).valueOrNull()
                                            // The model travels with its data so its title can be
                                            // used after awaitAll, which keeps the input order.
                                            Pair(model, data)
                                        }
                                    }.awaitAll()

                            shelves +=
                                fetchedShelves.flatMap { (model, data) ->
                                    data
                                        ?.let {
                                            val wshelf = WatchShelfMapper.toWatchShelf(data)
                                            // A shelf with no cards is dropped together with its
                                            // title, so a CategoryTitle never appears without a
                                            // shelf after it.
                                            if (wshelf.shelfCardList.isEmpty()) {
                                                emptyList<WatchSectionItem>()
                                            } else {
                                                listOf(
                                                    WatchSectionItem.CategoryTitle(model.title),
                                                    wshelf,
                                                )
                                            }
                                        }.orEmpty()
                                }
                        }

                        // Loaded even when no shelves survive, so the screen can still show the
                        // hero feature.
                        ApiResult.ReadStateLoaded(shelves)
                    }
                }

            // A layout Error or Empty is passed on as is, and the live-stream jobs are only
            // awaited in the Loaded branch.
            val shelfResult =
                when (shelvesResult) {
                    is ApiResult.Error -> ApiResult.Error(shelvesResult.exception)
                    ApiResult.Empty -> ApiResult.Empty
                    is ApiResult.ReadStateLoaded -> {
                        val shelves = shelvesResult.value
                        val params = playerParamsDeferred.await()
                        val metaData = metaDataDeferred.await()

                        // The lambda keeps only the metadata, so the hero feature is built from
                        // the headline and description. When the combination gives no value, the
                        // elvis leaves liveList empty and no hero is shown.
                        val combined = params.combine(metaData) { _, metaData -> metaData }

                        val liveList =
                            combined.map {
                                listOf(
                                    WatchSectionItem.WatchHeroFeature(
                                        headline = it.headline,
                                        description = it.description,
                                    ),
                                )
                            } ?: emptyList()

                        // The hero comes first, so it counts as the first content item for ad
                        // placement. first() suspends until the privacy repository emits a string.
                        ApiResult.ReadStateLoaded(
                            insertAds(
                                liveList + shelves,
                                privacyStringPersistence.getPrivacyString().first(),
                            ),
                        )
                    }
                }

            // Shelves are published before the player parameters. On the error path the player job
            // is still awaited and emitted.
            _shelfUiModels.emit(shelfResult)
            _playerParams.emit(playerParamsDeferred.await())
        }
    }

    companion object {
        /**
         * The two banner builders differ only in ad unit id. Both use the medium-rectangle size
         * and carry the privacy string for the ad request.
         */
        fun buildTopBannerAd(privacyString: String): WatchSectionItem.WatchAd =
            WatchSectionItem.WatchAd(
                adUnitId = "YOUR_WATCH_BANNER_1_AD_UNIT_ID",
                adSize = AdRequests.AdSize.MEDIUM_RECTANGLE,
                privacyString = privacyString,
            )

        fun buildBottomBannerAd(privacyString: String): WatchSectionItem.WatchAd =
            WatchSectionItem.WatchAd(
                adUnitId = "YOUR_WATCH_BANNER_2_AD_UNIT_ID",
                adSize = AdRequests.AdSize.MEDIUM_RECTANGLE,
                privacyString = privacyString,
            )

        fun isNotCategoryTitle(item: WatchSectionItem): Boolean = item !is WatchSectionItem.CategoryTitle

        /**
         * Worked example: for [Hero, Title, Shelf, Title, Shelf, Title, Shelf, Title, Shelf,
         * Title, Shelf] the counts run 1 to 6 over Hero and the shelves, so a top banner follows
         * the first shelf (count 2) and a bottom banner follows the fifth shelf (count 6). An
         * empty input gives an empty output.
         */
        fun insertAds(
            items: List<WatchSectionItem>,
            privacyString: String,
        ): List<WatchSectionItem> {
            val result = mutableListOf<WatchSectionItem>()
            var contentCount = 0

            // Ads follow the 2nd content item, then the 6th and every 4th one after it.
            items.forEach { item ->

                if (isNotCategoryTitle(item)) contentCount++

                when {
                    // Titles are copied without counting or ads, so an ad always lands after a
                    // content item and never between a title and its shelf.
                    !isNotCategoryTitle(item) -> {
                        result.add(item)
                    }

                    contentCount == 2 -> {
                        result.add(item)
                        result.add(buildTopBannerAd(privacyString))
                    }

                    // For count 10 the remainder (10 - 6) % 4 is 0, so a bottom banner follows.
                    // Counts 7 to 9 fall through to the plain add.
                    contentCount >= 6 && (contentCount - 6) % 4 == 0 -> {
                        result.add(item)
                        result.add(buildBottomBannerAd(privacyString))
                    }

                    else -> {
                        result.add(item)
                    }
                }
            }

            return result
        }
    }

    /**
     * Uses the first livestream component's apiEndpoint. A missing component, model or endpoint,
     * or a null repository result, all give the same Error message.
     */
    suspend fun getLiveStreamMetaData(
        components: List<WatchLayoutData.Result.Component>,
    ): ApiResult<FoxVideoData.Panels.Member.Items.EpgMember> {
        val liveStreamEndpoint =
            components
                .firstOrNull { it.component == "livestream" }
                ?.model
                ?.apiEndpoint

        return if (liveStreamEndpoint != null) {
            watchContentRepository.getLiveStreamData(liveStreamEndpoint)
                ?: ApiResult.Error(Exception("Live Stream Endpoint Not Present"))
        } else {
            ApiResult.Error(Exception("Live Stream Endpoint Not Present"))
        }
    }

    /**
     * Returns the action object at once. A collector launched in viewModelScope fills its fields
     * from the current shelf list and again on each later emission, until the scope is cancelled.
     */
    fun watchShelfItemAnalytics(videoId: String): WatchShelfItemAction {
        val watchShelfItemAction = WatchShelfItemAction()
        viewModelScope.launch {
            shelfUiModelsFlow.collect { result ->
                result.map { uiModelList ->
                    watchShelfItemAction.numberOfShelves = uiModelList.count { it is WatchSectionItem.WatchShelf }
                    // The index used below counts only WatchShelf items, not titles, ads or the
                    // hero.
                    val shelfList = uiModelList.filterIsInstance<WatchSectionItem.WatchShelf>()

                    shelfList
                        .mapIndexed { index, shelf ->
                            val matches = shelf.shelfCardList.filter { it.videoId == videoId }
                            // If the video appears in several shelves, each matching shelf
                            // overwrites the fields, so the last one wins.
                            if (matches.isNotEmpty()) {
                                watchShelfItemAction.itemTitle = matches.first().thumbnailCaption.toString()
                                watchShelfItemAction.itemSubtitle = matches.first().category.toString()
                                watchShelfItemAction.shelfSize = shelf.shelfCardList.size
                                watchShelfItemAction.selectedShelfPosition = index
                                // Relies on a title sitting directly before its shelf, as
                                // fetchWatchContent and insertAds arrange. indexOf finds the first
                                // equal shelf.
                                val shelfTitleIndex = uiModelList.indexOf(shelf) - 1

                                if (shelfTitleIndex >= 0 && uiModelList[shelfTitleIndex] is WatchSectionItem.CategoryTitle) {
                                    watchShelfItemAction.shelfTitle =
                                        (uiModelList[shelfTitleIndex] as WatchSectionItem.CategoryTitle).category
                                }

                                // With several matching cards, the last match sets the fields.
                                // indexOf reports the first equal card's position.
                                matches.map {
                                    watchShelfItemAction.itemPositionWithinShelf = shelf.shelfCardList.indexOf(it)
                                    watchShelfItemAction.itemVideoId = it.videoId.toString()
                                }
                            }
                        }
                }
            }
        }
        return watchShelfItemAction
    }
}

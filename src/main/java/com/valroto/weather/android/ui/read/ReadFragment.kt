/*
 * Shows article categories as tabs over a pager, and a live-stream button, all driven by
 * ReadViewModel's read state flow. When the view is created, it binds the layout and connects the
 * live button to a local handler. That handler logs an analytics action for the selected tab and
 * then navigates to the livestream screen. It then collects read state while the view is started.
 * A loaded state with categories builds the pager adapter and links the tabs to the pages, while
 * an error or an empty category list shows the error view with a refresh button that calls
 * viewModel.refresh().
 */
package com.valroto.weather.android.ui.read

import analytics.events.CompositeAnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.network.ApiResult
import app.article.ui.ArticleUiModel
import article.BaseReadFragment
import app.article.ui.CategoriesPagerAdapter
import app.article.ui.ReadFragmentDirections
import com.valroto.weather.R
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ReadPagerBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import app.watch.LiveButtonViewBinder

@AndroidEntryPoint
class ReadFragment : BaseReadFragment(R.layout.read_fragment) {
    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    private val viewModel: ReadViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the fragment resumes, not only when it is first shown.
        analyticsManager.trackScreen(CompositeAnalyticsManager.ScreenType.SettingsScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ReadPagerBinding.bind(view)

        /**
         * Helper class to handle live stream button clicks.
         *
         * This class encapsulates the logic for starting a live stream and tracking the action.
         */
        class StreamClickHandler {
            @Suppress("UNCHECKED_CAST")
            fun onStreamSelected(streamId: String) {
                // Reads the state at click time, so the action is logged only if content is loaded
                // then; navigation below happens either way.
                val currentState = viewModel.readState().value
                if (currentState is ApiResult.ReadStateLoaded) {
                    // A null value skips the analytics call but not the navigation.
                    val articleCategoryUiModel =
                        currentState.value as ArticleUiModel.ArticleCategoryUiModel?
                    articleCategoryUiModel?.let {
                        // The selected tab position indexes categoryData; for example, with tab 2
                        // selected, categoryData[2].title is logged.
                        analyticsManager.trackAction(
                            CompositeAnalyticsManager.ActionType.LiveReadScreen(
                                it.categoryData[binding.tabLayout.selectedTabPosition].title
                            )
                        )
                    }
                }

                // Navigate to the StandaloneVideoFragment with the selected stream ID
                this@ReadFragment.findNavController().navigate(
                    ReadFragmentDirections.toLivestream(
                        streamId = streamId,
                        streamType = StandaloneVideoFragment.StreamType.LIVESTREAM
                    )
                )
            }
        }


        //iniit livestream button
        viewModel.also {
            // The binder gets the view lifecycle scope rather than the fragment's, and a method
            // reference on a new StreamClickHandler as its click callback.
            LiveButtonViewBinder(
                liveButtonView = binding.liveButtonInclude.liveButton,
                viewLifecycleScope = viewLifecycleOwner.lifecycleScope,
                onLiveButtonClicked = StreamClickHandler()::onStreamSelected
            ).bindWith(it)
        }

        // Collection is suspended while the view is below STARTED and continues when it is started
        // again; it ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.readState().collect { result ->
                when (result) {
                    is ApiResult.ReadStateLoaded -> {
                        // Each loaded emission first shows the content views; an empty category
                        // list below switches back to the error view.
                        binding.readArticleError.root.isVisible = false
                        binding.pager.isVisible = true
                        binding.tabLayout.isVisible = true

                        @Suppress("UNCHECKED_CAST")
                        (result.value as ArticleUiModel.ArticleCategoryUiModel?)?.let { articleCategoryUiModel ->
                            articleCategoryUiModel.categoryData?.let { categoryData ->
                                if (categoryData.isEmpty()) {
                                    binding.readArticleError.root.isVisible = true
                                    binding.pager.isVisible = false
                                    binding.tabLayout.isVisible = false
                                    // setOnClickListener replaces any listener set by an earlier
                                    // emission.
                                    binding.readArticleError.refreshButton.setOnClickListener {
                                        viewModel.refresh()
                                    }
                                } else {
                                    // A new adapter is built for each loaded emission that has
                                    // data, replacing the pages shown before.
                                    val adapter =
                                        CategoriesPagerAdapter(
                                            this@ReadFragment,
                                            categoryData
                                        )
                                    binding.pager.adapter = adapter

                                    binding.tabLayout.addOnTabSelectedListener(object :
                                        TabLayout.OnTabSelectedListener {
                                        override fun onTabSelected(tab: TabLayout.Tab?) {
                                            tab?.let {
                                                val tabIndex = it.position
                                                // Tab selection jumps straight to the page at the
                                                // same index without smooth scrolling; for example,
                                                // tapping tab 3 shows page 3 at once.
                                                binding.pager.setCurrentItem(tabIndex, false)
                                            }
                                        }

                                        override fun onTabUnselected(tab: TabLayout.Tab?) {

                                        }

                                        override fun onTabReselected(tab: TabLayout.Tab?) {
                                        }
                                    })

                                    // The mediator is attached only after the adapter is set,
                                    // because it builds one tab per adapter page and titles tab N
                                    // from categoryData[N].
                                    TabLayoutMediator(
                                        binding.tabLayout,
                                        binding.pager,
                                        object : TabLayoutMediator.TabConfigurationStrategy {
                                            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                                                tab.text = categoryData[position].title
                                            }
                                        }).attach()
                                }
                            }
                        }
                    }

                    is ApiResult.Error -> {
                        // An error gets the same error view and refresh wiring as an empty
                        // category list.
                        binding.readArticleError.root.isVisible = true
                        binding.pager.isVisible = false
                        binding.tabLayout.isVisible = false
                        binding.readArticleError.refreshButton.setOnClickListener {
                            viewModel.refresh()
                        }
                    }

                    is ApiResult.Empty -> {
                        // do nothing
                    }

                    else -> {}
                }
            }
        }
    }
}

/*
 * Shows one tab's article list and drives it from the view model's result stream. An error shows
 * an error panel with a retry button, Empty shows the loading view, and loaded data fills the
 * list. The tab title from the fragment arguments labels both screen and tap analytics. Tapping an
 * article with a parseable URL records an action and opens the link in a custom tab. Create the
 * fragment through newInstance so its arguments hold the key that onViewCreated reads.
 */
package app.article.ui

import analytics.events.CompositeAnalyticsManager.ActionType
import analytics.events.CompositeAnalyticsManager
import analytics.events.CompositeAnalyticsManager.ScreenType
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.push.CustomTabsHelper
import app.network.ApiResult
import app.ui.binding.ReadTabFragmentBinding
import com.valroto.weather.R
import com.valroto.weather.android.ui.read.ReadTabViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReadTabFragment: BaseFragment(R.layout.read_tab_fragment) {
    private val viewModel: ReadTabViewModel by viewModels()

    /**
     * Set in onViewCreated from the launch arguments; while it is null, no screen or action
     * tracking is sent.
     */
    private var tabId: String? = null

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ReadTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this tab counts as another screen view.
        tabId?.let { analyticsManager.trackScreen(ScreenType.Stories(it)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ReadTabFragmentBinding.bind(view)
        // Reads the key written by newInstance; a fragment built without it leaves tabId null.
        tabId = arguments?.getParcelable<ArticleSearchArgs>("READ_TAB_ARGS")?.title

        val adapter =
            ArticleListAdapter { url, title, source ->
                val parsedUrl = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    null
                }
                if (parsedUrl != null) {
                    tabId?.let {
                        analyticsManager.trackAction(
                            ActionType.ReadWebview(
                                ActionType.WebviewActionData(
                                    url = url,
                                    title = title,
                                    subtitle = source,
                                    type = "external article"
                                ),
                                it
                            )
                        )
                    }
                    // Opens the parsed URL in a custom tab using the view's context.
                    CustomTabsHelper.createCustomTabsIntent(resources)
                        .launchUrl(binding.root.context, parsedUrl)
                }
            }

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        // Tied to the view lifecycle so that results stop reaching this binding once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.items
                .onEach {
                    // Each result replaces the visible state, so only one of the error panel,
                    // loader and list is shown.
                    when(it) {
                        is ApiResult.Error -> {
                            showError(binding)
                        }
                        ApiResult.Empty -> {
                            // Empty is treated as still loading.
                            showLoading(binding)
                        }
                        is ApiResult.ReadStateLoaded -> {
                            showArticles(binding, adapter, it.data)
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun showError(binding: ReadTabFragmentBinding) {
        binding.errorContent.root.visibility = View.VISIBLE
        // Retry calls the same refresh as pull-to-refresh.
        binding.errorContent.refreshButton.setOnClickListener {
            viewModel.refresh()
        }
        binding.readLoading.root.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        // Stops the pull spinner so a failed refresh does not leave it spinning.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showLoading(binding: ReadTabFragmentBinding) {
        // During a pull-to-refresh the swipe spinner already shows progress, so the current list
        // stays on screen instead of being swapped for the full-screen loader.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.readLoading.root.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
            binding.errorContent.root.visibility = View.GONE
        }
    }

    private fun showArticles(
        binding: ReadTabFragmentBinding,
        adapter: ArticleListAdapter,
        articles: List<ArticleUiModel>
    ) {
        binding.readLoading.root.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.errorContent.root.visibility = View.GONE
        adapter.updateItems(articles)
        // Ends the pull-to-refresh spinner after new items arrive; an error also ends it in
        // showError.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    companion object {
        /**
         * Stores the args under "READ_TAB_ARGS", the key that onViewCreated reads back.
         */
        fun newInstance(articleArgs: ArticleSearchArgs) = ReadTabFragment().apply {
            arguments = Bundle().apply {
                putParcelable("READ_TAB_ARGS", articleArgs)
            }
        }
    }
}

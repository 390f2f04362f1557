/*
 * Shows the user's saved plans in a swipe-to-refresh list and wires each row's click, share and
 * expand actions to navigation, image sharing or the view model. In onViewCreated it builds the
 * adapter, then, while the view lifecycle is started, collects three view-model flows. The plan
 * items decide which of the loader, empty view and list are visible. A boolean picks the click
 * handler for both add buttons, and the privacy text rebuilds the banner ad request. Sharing draws
 * an off-screen layout into a bitmap, caches it and opens a chooser.
 */
package com.valroto.weather.android.ui.plan

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ads.AdCallbacks
import analytics.events.CompositeAnalyticsManager
import com.valroto.weather.R
import com.valroto.weather.android.ui.watch.StandaloneVideoFragment
import app.ui.binding.SavedPlansBinding
import app.ui.binding.SharePlanContainerBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network.ApiResult
import app.plan.PlanFragmentBase
import app.plan.PlanFragmentDirections
import app.plan.PlanListAdapter
import privacy.AdRequests
import app.push.ShareImageHelper
import app.watch.LiveButtonViewBinder

class PlanFragment : PlanFragmentBase(R.layout.plan_fragment) {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    private val viewModel: PlanViewModel by viewModels()

    @Inject
    lateinit var analyticsManager: CompositeAnalyticsManager

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreen(CompositeAnalyticsManager.ScreenType.SearchScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SavedPlansBinding.bind(view)
        // The binder runs in the view lifecycle scope, so its work stops when the view is
        // destroyed; the value its callback receives becomes the livestream navigation argument.
        val liveButtonViewBinder = LiveButtonViewBinder(binding.liveButton.liveButton, viewLifecycleOwner.lifecycleScope) {
            analyticsManager.trackAction(CompositeAnalyticsManager.ActionType.BackAction)
            findNavController().navigate(
                PlanFragmentDirections.actionToLivestream(
                    it,
                    StandaloneVideoFragment.StreamType.LIVESTREAM,
                )
            )
        }
        liveButtonViewBinder.bindWith(viewModel)

        val navController = findNavController()

        // Both handlers are built once and only swapped onto the buttons by the shortPlanList
        // collector below, so a tap follows the latest emitted value.
        val newPlan: (View) -> Unit = { navController.navigate(R.id.action_nav_plan_to_new_plan) }
        val maxPlansReached: (View) -> Unit = { navController.navigate(R.id.action_nav_plan_to_max_plans_dialog_fragment) }

        // The spinner started here is cleared only when an Error or ReadStateLoaded result
        // arrives.
        binding.swipeRefresh.setOnRefreshListener { viewModel.forceRefresh() }

        // Share goes through context?.let, so a tap while the fragment is detached does nothing.
        val adapter = PlanListAdapter(
            onPlanClicked = { planId ->
                navController.navigate(
                    PlanFragmentDirections.actionToNewPlan(planId)
                )
            },
            onSharePlanClicked = { cardDrawable ->
                context?.let { shareCard(it, cardDrawable) }
            },
            onExpandCollapsePlanClicked = { planId ->
                viewModel.togglePlanExpanded(planId)
            }
        )

        // 350 ms change and move durations make expand/collapse toggles and reorders animate
        // visibly.
        val animator = DefaultItemAnimator()
        animator.changeDuration = 350
        animator.moveDuration = 350
        binding.recycler.itemAnimator = animator
        binding.recycler.adapter = adapter

        // launchIn(this) makes all three collectors children of this coroutine, so they pause
        // below STARTED and are cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.planItems
                .onEach { items ->
                    when (items) {
                        is ApiResult.Error -> {
                            // An error hides the loader and stops refreshing but keeps whatever
                            // list was already shown; no message is displayed.
                            binding.loading.visibility = View.GONE
                            binding.swipeRefresh.isRefreshing = false
                            binding.swipeRefresh.visibility = View.VISIBLE
                        }
                        ApiResult.Empty -> {
                            // During a pull-to-refresh an Empty state keeps the current list
                            // instead of swapping to the full-screen loader.
                            if (!binding.swipeRefresh.isRefreshing) {
                                binding.loading.visibility = View.VISIBLE
                                binding.swipeRefresh.visibility = View.GONE
                                binding.noSavedPlans.root.visibility = View.GONE
                            }
                        }
                        is ApiResult.ReadStateLoaded -> {
                            binding.loading.visibility = View.GONE
                            binding.swipeRefresh.isRefreshing = false
                            // With no plans the empty view replaces the list and the floating add
                            // button, and its own action button becomes the way to add.
                            if (items.value.isEmpty()) {
                                binding.noSavedPlans.root.visibility = View.VISIBLE
                                binding.swipeRefresh.visibility = View.GONE
                                binding.addNewPlan.visibility = View.GONE
                            } else {
                                binding.noSavedPlans.root.visibility = View.GONE
                                binding.swipeRefresh.visibility = View.VISIBLE
                                adapter.updateItems(items.value)
                                // One failed item hides the add button, e.g. [plan, ErrorPlan]
                                // gives GONE while [plan, plan] gives VISIBLE.
                                binding.addNewPlan.visibility = when {
                                    items.value.any { it is PlanItem.ErrorPlan } -> View.GONE
                                    else -> View.VISIBLE
                                }
                            }
                        }
                    }
                }
                .launchIn(this)

            viewModel.shortPlanList
                .onEach { available ->
                    when (available) {
                        // true routes both add buttons to the new-plan screen, false routes both
                        // to the max-plans dialog.
                        true -> {
                            binding.addNewPlan.setOnClickListener(newPlan)
                            binding.noSavedPlans.actionButton.setOnClickListener(newPlan)
                        }
                        false -> {
                            binding.addNewPlan.setOnClickListener(maxPlansReached)
                            binding.noSavedPlans.actionButton.setOnClickListener(maxPlansReached)
                        }
                    }
                }
                .launchIn(this)

            viewModel.privacyText
                .onEach {
                    // Each privacy text emission builds a fresh banner request with it;
                    // requireContext runs only while the view is started, so the fragment is
                    // attached.
                    binding.adView.setAdType(
                        AdRequests.buildAdRequest(
                            requireContext(),
                            "/YOUR_NETWORK_CODE/YOUR_AD_UNIT_PATH",
                            AdRequests.AdSize.BANNER,
                            it
                        )
                    )
                    // The listener is replaced on every emission, and any progress callback hides
                    // the ad view.
                    binding.adView.setFoxAdListener(object : AdCallbacks {
                        override fun onProgress(progress: Int) {
                            super.onProgress(progress)
                            binding.adView.visibility = View.GONE
                        }
                    })
                }
                .launchIn(this)
        }
    }

    private fun shareCard(context: Context, cardDrawable: Drawable) {
        // Inflated without a parent, the view gets no size from a layout pass, so it needs
        // explicit params, measure and layout before it can be drawn.
        val shareViewBinding = SharePlanContainerBinding.inflate(LayoutInflater.from(context), null, false)
        val shareView = shareViewBinding.root

        shareViewBinding.cardImage.setImageDrawable(cardDrawable)

        shareView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // UNSPECIFIED specs with size 0 let the view take its wrap-content size, and layout then
        // places it at the origin so the captured bitmap has that size.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)

        // Capture happens outside the try, so a failure here is not turned into the toast.
        val bitmap = ShareImageHelper.captureView(shareView)
        try {
            // A null cache URI skips sharing silently; an exception while saving, building the
            // intent or starting the chooser shows the error toast instead.
            ShareImageHelper.saveBitmapToCache(context, bitmap)?.let { fileUri ->
                val shareIntent = ShareImageHelper.createShareIntent(context, fileUri)
                startActivity(Intent.createChooser(shareIntent, null))
            }
        } catch (e: Exception) {
            Toast.makeText(context, R.string.share_event_error, Toast.LENGTH_SHORT).show()
        }
    }

    companion object

}

/*
 * Builds a side menu whose buttons are shown in a RecyclerView over a blurred, outline-clipped
 * background. onCreateView must run first: it inflates the layout and checks each required child
 * by hand before assigning the lateinit binding. onViewCreated then marks the button already
 * chosen in SideMenuViewModel as selected, attaches the adapter and launches three collectors on
 * the view lifecycle. A click logs analytics, stores the button in the view model and navigates
 * through its screenRouter. setItemsFocusable relies on recyclerView, which is assigned in
 * onViewCreated, so calling it earlier throws.
 */
package com.valroto.weather.ui.sidemenu

import analytics.Analytics
import common.BaseFragment
import common.FocusSearchListener
import common.SideMenuOutlineProvider
import decoration.SpaceItemDecoration
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valroto.weather.R
import eightbitlab.com.blurview.BlurView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavCommand
import databinding.SideMenuBinding

class SideMenuFragment : BaseFragment() {

    val viewModel: SideMenuViewModel by viewModels()
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: SideMenuBinding

    /**
     * children covers only the item views currently attached, and nothing changes while one of
     * them holds focus.
     */
    fun setItemsFocusable(isFocusable: Boolean) {
        if (recyclerView.children.none { it.isFocused }) {
            recyclerView.children.forEach { it.isFocusable = isFocusable }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup blur
        val rootView = binding.root.rootView as ViewGroup
        binding.blurView.setupWith(rootView)
            .setBlurRadius(7f)

        binding.blurView.outlineProvider = SideMenuOutlineProvider()
        binding.blurView.clipToOutline = true

        //Setup menu items
        val items = listOf(
            SideMenuViewModel.MenuButton.PrimaryButton,
            SideMenuViewModel.MenuButton.SecondaryButton,
            SideMenuViewModel.MenuButton.TertiaryButton
        )

        // NoneButton is not in items, so it marks every entry unselected; with SecondaryButton
        // chosen the flags are false, true, false.
        val menuUiStates = mutableListOf<SideMenuViewModel.MenuUiState>()
        val selectedButton = viewModel.menuButton.value
        if (selectedButton == SideMenuViewModel.MenuButton.NoneButton) {
            items.forEach { menuUiStates.add(SideMenuViewModel.MenuUiState(it, it == SideMenuViewModel.MenuButton.NoneButton)) }
        } else {
            items.forEach { menuUiStates.add(SideMenuViewModel.MenuUiState(it, it == selectedButton)) }
        }

        recyclerView = binding.menuItemRecyclerview
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SideMenuFragment.context)
            // With COMPLEX_UNIT_PX the value is returned unchanged, so itemGap is 0.
            val itemGap = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                0f,
                requireContext().resources.displayMetrics
            ).toInt()
            addItemDecoration(SpaceItemDecoration(itemGap))
        }

        // Clicks are routed back through onMenuItemClick with the item's position, title and
        // button.
        val adapter = SideMenuAdapter(requireContext(), menuUiStates, ::onMenuItemClick)
        recyclerView.adapter = adapter

        binding.root.setOnFocusSearchListener(FocusSearchListener(this))

        //Set up collectors
        viewLifecycleOwner.lifecycleScope.launch {
            collectMenuItems(adapter, this@SideMenuFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectMenuState(adapter, this@SideMenuFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            collectMenuVisibility(adapter, this@SideMenuFragment)
        }
    }

    /**
     * missingId is advanced before each lookup, so the exception names the first required view not
     * found; if blur_view is absent, the message reports blur_view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.side_menu, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.menu_item_recyclerview
        val recycler = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.menu_item_recyclerview)
        if (recycler != null) {
            missingId = R.id.blur_view
            val blurView = ViewBindings.findChildViewById<BlurView>(rootView, R.id.blur_view)
            if (blurView != null) {
                // The layout root must be a BrowseFrameLayout, or this cast throws
                // ClassCastException.
                val browseFrame = rootView as BrowseFrameLayout
                missingId = R.id.side_menu_item_layout
                // This child is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.side_menu_item_layout) != null) {
                    missingId = R.id.selected_item_container
                    val selectedItemContainer =
                        ViewBindings.findChildViewById<ImageView>(rootView, R.id.selected_item_container)
                    if (selectedItemContainer != null) {
                        binding = SideMenuBinding(browseFrame, recycler, blurView, selectedItemContainer)

                        return browseFrame
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Adding DEFAULT_INDEX, which is 0, keeps positions zero-based; position 2 is reported as "2,
     * 1", and the title is lowercased.
     */
    private fun onMenuItemClick(position: Int, title: String, menuButton : SideMenuViewModel.MenuButton) {
        viewModel.configInteractor.analytics().trackAction(
            eventType = Analytics.ClickType.Navigation,
            listItemName = null,
            params = listOf(
                Analytics.Param("selected_item_type", "navigation item"),
                Analytics.Param("selected_item_title", title.lowercase()),
                Analytics.Param("selected_component_title", "navigation"),
                Analytics.Param("selected_item_in_component_position", "${position + DEFAULT_INDEX}, 1"),
                Analytics.Param("selected_component_position", "1, 1"),
            )
        )

        // The selection is stored even when navigation is skipped below, so the highlighted button
        // still changes while the menu is loading.
        viewModel.mutableMenuButton.update { menuButton }

        // Navigation happens only when the menu is not LOADING and a real destination was chosen;
        // NoneButton has no screen.
        if (viewModel.menuState.value !is SideMenuViewModel.MenuState.LOADING &&
            menuButton !is SideMenuViewModel.MenuButton.NoneButton
        ) {
            // The chosen button's viewId becomes the navigation destination.
            val viewId = menuButton.viewId
            val screen = NavCommand.Destination(viewId)
            viewModel.screenRouter.navigate(screen)
        }
    }

    companion object {
        /**
         * Offset added to adapter positions in the analytics parameter.
         */
        const val DEFAULT_INDEX = 0
    }
}

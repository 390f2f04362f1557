/*
 * Builds a settings screen that pairs a list of items with a ViewPager2 of pages, plus a
 * logout/sign-in button, a debug menu button and a title. Flows from the view model are collected
 * only while the view is at least STARTED. They set the account button's label, click handler and
 * visibility, the debug button's visibility and the title text. Each item's position in the list
 * is handed to its focus and click listeners. An optional "init_page_index" argument picks the
 * starting page and focused item just before the first draw. Both the account and the loading
 * collectors call updateLogoutFocus, so the last item's down-focus follows whether the button is
 * shown.
 */
package com.valroto.weather.ui.sidemenu.settings

import dagger.hilt.android.AndroidEntryPoint
import I5.BaseFragment
import I5.ItemClickListener
import I5.FocusChangeListener
import I5.LoginClickListener
import I5.LogoutClickListener
import I5.PageChangeCallback
import I5.PrimaryClickListener
import I5.SecondaryClickListener
import J5.SettingsPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.valroto.weather.R
import profile.ProfileAccount
import kotlinx.coroutines.launch
import u5.SettingsBinding

@AndroidEntryPoint
class SettingsFragment : BaseFragment(R.layout.settings) {
    override val viewModel: SettingsViewModel by viewModels()
    private lateinit var binding: SettingsBinding
    private lateinit var settingsPagerAdapter: SettingsPagerAdapter
    /**
     * Each item's index is checked against this value when the view is created, and the matching
     * item requests focus. With the default of 0, the first item gets focus.
     */
    private var focusIndex = defaultIndex

    private lateinit var viewPager: ViewPager2

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a state that has an account changes the button. Without an account, the
                // button keeps its previous label and listener.
                viewModel.configInteractor.profileStore().state.collect {
                    if (it.account.hasAccount()) {
                        // The cast depends on hasAccount() being true only for the HasAccount
                        // type.
                        if ((it.account as ProfileAccount.HasAccount).isLinked) {
                            binding.logoutButton.text = getText(R.string.logout)
                            binding.logoutButton.setOnClickListener(LogoutClickListener(this@SettingsFragment))
                        } else {
                            binding.logoutButton.text = getText(R.string.sign_in)
                            binding.logoutButton.setOnClickListener(LoginClickListener(this@SettingsFragment))
                        }
                        updateLogoutFocus()
                    }
                }
            }
        }
        // Pointing down-focus at itself keeps focus on the button when down is pressed, since
        // nothing sits below it.
        binding.logoutButton.nextFocusDownId = binding.logoutButton.id

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isReady.collect { ready ->
                    binding.debugMenuButton.visibility = if (ready) View.VISIBLE else View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collect { loading ->
                    binding.logoutButton.visibility = if (loading) View.GONE else View.VISIBLE
                    // Hiding the button would leave the last item pointing down at a GONE view, so
                    // the focus link is recomputed on every loading change.
                    updateLogoutFocus()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.versionLabelState.collect { text ->
                    binding.titleText.text = text
                }
            }
        }

        // Children are visited in layout order, so the index is the item's position. For example,
        // the third child is given index 2 for both its focus and click listener.
        binding.settingsItems.children.forEachIndexed { itemIndex, itemView ->
            if (itemIndex == focusIndex) {
                itemView.requestFocus()
            }
            itemView.setOnFocusChangeListener(FocusChangeListener(this, itemIndex))
            val onClickListener =
                when (itemView.id) {
                    binding.primaryButton.id ->
                        PrimaryClickListener(
                            fragment = this,
                            clickIndex = itemIndex,
                        )

                    binding.secondaryButton.id ->
                        SecondaryClickListener(
                            fragment = this,
                            clickIndex = itemIndex,
                        )

                    else ->
                        ItemClickListener(
                            fragment = this,
                            clickIndex = itemIndex,
                        )
                }
            itemView.setOnClickListener(onClickListener)
        }
        settingsPagerAdapter = SettingsPagerAdapter(this)
        viewPager = binding.settingsContentPager
        viewPager.adapter = settingsPagerAdapter
        // Keeps up to three pages on each side of the current one created, so nearby pages are not
        // rebuilt when switching.
        viewPager.offscreenPageLimit = 3
        viewPager.registerOnPageChangeCallback(PageChangeCallback(this))
        // The debug menu button (shown once both counters passed) shows the debug menu page, as the items show theirs.
        binding.debugMenuButton.setOnClickListener(ItemClickListener(this, SettingsPagerAdapter.DEBUG_MENU_PAGE))
        binding.debugMenuButton.onFocusChangeListener = FocusChangeListener(this, SettingsPagerAdapter.DEBUG_MENU_PAGE)
        // The containsKey check matters because getInt falls back to 0 for a missing key, which
        // would look like a real request for the first page.
        if (arguments?.containsKey("init_page_index") == true) {
            val init_page_index = arguments?.getInt("init_page_index")
            if (init_page_index != null) {
                val initRunnable = Runnable {
                    viewPager.currentItem = init_page_index
                    binding.settingsItems.getChildAt(init_page_index)
                        .requestFocus()
                }
                // The runnable runs once, right before the next draw, when the pager and the items
                // exist in the laid-out hierarchy. For example, an argument of 2 shows page 2 and
                // focuses the third item.
                OneShotPreDrawListener.add(binding.root, initRunnable)
            }
        }
    }

    // Links the last settings item down to the logout button when it is shown, otherwise to itself.
    private fun updateLogoutFocus() {
        // An empty item list leaves nothing to link, so the method returns without changes.
        val lastChild = binding.settingsItems.children.lastOrNull() ?: return
        lastChild.nextFocusDownId =
            if (binding.logoutButton.visibility == View.VISIBLE) {
                binding.logoutButton.id
            } else {
                lastChild.id
            }
    }
}

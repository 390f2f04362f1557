/*
 * Hosts a debug settings screen: it inflates and binds the layout, then in onViewCreated starts
 * one coroutine per collector and attaches listeners, each of which is handed the fragment itself.
 * All collectors run in the view lifecycle scope, so they stop when the view is destroyed and
 * start again the next time onViewCreated runs. The fragment gets its state from
 * DebugMenuViewModel, and when the fragment pauses it passes the text of b to that view model's
 * ConfigInteractor.
 */
package com.valroto.weather.ui.sidemenu.settings.pager.debugmenu

import dagger.hilt.android.AndroidEntryPoint
import common.BaseFragment
import fragments.ClearClickListener
import fragments.FlagCheckedListener
import fragments.FocusSearchListener
import fragments.ModeCheckedListener
import fragments.ResetClickListener
import fragments.SaveClickListener
import fragments.collectConfig
import fragments.collectEnvironments
import fragments.collectProgressStyle
import fragments.collectSavedLocations
import fragments.collectWeatherIcons
import adapters.WeatherIconAdapter
import databinding.FragmentDebugMenuBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valroto.weather.R
import com.valroto.weather.ui.layout.HorizontalLayoutManager
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DebugMenuFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any read before that, including from onPause or onViewCreated,
     * depends on the view having been created first, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDebugMenuBinding
    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    val viewModel by viewModels<DebugMenuViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_debug_menu, container, false)
        // Binds to the view that was already inflated, so the view returned below and binding.root
        // are the same object.
        binding = FragmentDebugMenuBinding.bind(view)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Only a non-empty trace id is stored
        if (binding.b.text.toString().isNotEmpty()) {
            viewModel.configInteractor.debugSettings().saveTraceId(binding.b.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector gets its own launch, so one that suspends indefinitely does not keep the
        // following ones from starting.
        viewLifecycleOwner.lifecycleScope.launch { collectSavedLocations() }
        viewLifecycleOwner.lifecycleScope.launch { collectEnvironments() }
        viewLifecycleOwner.lifecycleScope.launch { collectConfig() }
        viewLifecycleOwner.lifecycleScope.launch { collectProgressStyle() }
        // Every listener takes the fragment itself, so the listeners can reach the binding and
        // view model through it.
        binding.m.setOnCheckedChangeListener(FlagCheckedListener(this))
        binding.d.setOnClickListener(SaveClickListener(this))
        binding.w.layoutManager = HorizontalLayoutManager(requireContext())
        viewLifecycleOwner.lifecycleScope.launch { collectWeatherIcons() }
        binding.u.setOnCheckedChangeListener(ModeCheckedListener(this))
        binding.t.setOnClickListener(ResetClickListener(this))
        binding.c.setOnClickListener(ClearClickListener(this))
        // Builds 48 entries, 0 through 47 inclusive, as the adapter's items; the element type is
        // nullable, but every entry added here is non-null.
        val input: MutableList<Int?> = mutableListOf()
        for(i in 0..47) {
            input.add(i)
        }

        binding.w.adapter = WeatherIconAdapter(requireContext(), input)
        binding.l.setOnFocusSearchListener(FocusSearchListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

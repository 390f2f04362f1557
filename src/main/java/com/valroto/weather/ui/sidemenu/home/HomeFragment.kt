/*
 * Home screen that hands each emitted list of layout components to a HomeAdapter and toggles the
 * network error message, with both collectors tied to the view's started state.
 */
package com.valroto.weather.ui.sidemenu.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import common.BaseFragment
import com.valroto.weather.R
import com.valroto.weather.ui.common.FoxRecyclerView
import com.valroto.weather.ui.layout.VerticalLayoutManager
import kotlinx.coroutines.launch

/**
 * The TV home: the home layout's components, one row each.
 */
class HomeFragment : BaseFragment() {

    val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<FoxRecyclerView>(R.id.home_list)
        // Each view gets a new adapter, so a recreated view shows no rows until the content flow
        // emits.
        val adapter = HomeAdapter()
        list.layoutManager = VerticalLayoutManager(requireContext())
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view stops and start over when it starts again; the
            // error collector runs in its own child coroutine so the content collect below it is
            // not blocked.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // the message shows while the network error flow says false
                launch { viewModel.networkErrorFlow.collect { view.findViewById<View>(R.id.home_network_error).isVisible = !it } }
                viewModel.mutableContent.collect { adapter.submit(it) }
            }
        }
    }
}

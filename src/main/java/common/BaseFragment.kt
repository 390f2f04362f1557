/*
 * The base for fragments that take their layout by id. Their view models come from
 * ViewModelFactory, which is given the application's ConfigInteractor and the fragment itself.
 */
package common

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valroto.weather.FoxApplication
import viewmodel.ViewModelFactory

/**
 * A TV screen: its view models are built by the app's factory.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {
    /**
     * Each read of the getter builds a new factory. It needs an attached activity, because
     * requireActivity throws otherwise, and the application must be a FoxApplication or the cast
     * fails.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory((requireActivity().application as FoxApplication).configInteractor, this)
}

/*
 * Narrows the inherited viewModel to SearchViewModel, so subclasses must supply one and the text
 * watcher can reach its queryState.
 */
package searchscreen

import I5.BaseFragment
import androidx.annotation.LayoutRes
import com.valroto.weather.ui.sidemenu.search.SearchViewModel

/**
 * The search screen's base: a TV screen whose view model is the search view model.
 */
abstract class BaseSearchFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    abstract override val viewModel: SearchViewModel
}

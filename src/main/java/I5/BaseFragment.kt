/*
 * Declares the abstract TV screen base over common.BaseFragment. The layout id passes straight up,
 * and each subclass must supply its view model.
 */
package I5

import androidx.annotation.LayoutRes
import viewmodel.BaseViewModel

/**
 * A TV screen that names its view model (built, like every TV screen's, by the app's factory).
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : common.BaseFragment(contentLayoutId) {
    abstract val viewModel: BaseViewModel
}

/*
 * Declares a fragment base that takes its layout id and makes each subclass supply its view model.
 */
package base

import androidx.annotation.LayoutRes
import viewmodel.BaseViewModel

/**
 * A TV screen (built, like each TV screen, by the app's view model factory) that hands over its
 * view model.
 */
abstract class ErrorLogger(@LayoutRes contentLayoutId: Int) : common.BaseFragment(contentLayoutId) {
    abstract fun provideViewModel(): BaseViewModel
}

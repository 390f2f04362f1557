package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the phone app's screens: a fragment with an optional content layout.
 */
open class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}

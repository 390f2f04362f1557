/*
 * A view click callback that ignores the view it is given and does nothing.
 */
package com.valroto.weather.ui.widget.pagingshelf

import android.view.View

internal object NoOpListener : (View) -> Unit {
    override fun invoke(view: View) {
        // no-op
    }
}

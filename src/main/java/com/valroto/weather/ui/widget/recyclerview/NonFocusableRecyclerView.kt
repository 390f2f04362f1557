/*
 * A RecyclerView that cannot take focus itself, in key or touch mode; the focusability of its
 * children is left unchanged.
 */
package com.valroto.weather.ui.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NonFocusableRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    init {
        isFocusable = false
        isFocusableInTouchMode = false
    }
}

/*
 * Lays out two text views in a row: the title takes the spare width and the value sits wrapped at
 * the end. The title is read once from android:text at inflation, and the value is set later
 * through setValue.
 */
package com.valroto.weather.android.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of a settings screen: its title (the layout's android:text) and, at the end, the value
 * chosen for it.
 */
class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val value = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        // Index 0 of the returned array is the one requested attribute, android:text. Without it
        // the title is null, and the array must be recycled after reading.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = a.getText(0)
        a.recycle()
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setValue(text: String?) {
        value.text = text
    }
}

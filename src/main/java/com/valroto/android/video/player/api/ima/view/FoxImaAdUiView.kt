/*
 * A FrameLayout that fills itself from a layout resource as soon as it is built, whichever of its
 * three constructors the caller or an XML inflater uses.
 */
package com.valroto.android.video.player.api.ima.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.valroto.android.video.player.api.R

class FoxImaAdUiView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated views as children of this layout.
        View.inflate(context, R.layout.layout_ima_sdk_ad_view, this)
    }
}

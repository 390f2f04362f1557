/*
 * View binding for the default live preview layout: inflate creates the view tree and looks up the
 * overlay and preview views by id once, so callers reach them as fields.
 */
package com.valroto.weather.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout live_preview_default.
 */
class LivePreviewDefaultBinding(
    private val rootView: View,
    val previewContainer: View,
    val overlayTitle: AppCompatTextView,
    val overlaySubtitle: AppCompatTextView,
    val overlayThumb: ImageView,
    val overlaySwitcher: ViewSwitcher,
    val previewHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LivePreviewDefaultBinding {
            // The parent supplies the layout params, but the inflater never attaches the view;
            // attaching is done by hand on the next line.
            val view = inflater.inflate(R.layout.live_preview_default, parent, false)
            if (attachToParent) parent.addView(view)
            // The root is passed twice, as root and as previewContainer, so both fields refer to
            // the same view.
            return LivePreviewDefaultBinding(
                view, view, view.findViewById(R.id.overlay_title), view.findViewById(R.id.overlay_subtitle),
                view.findViewById(R.id.overlay_thumb), view.findViewById(R.id.overlay_switcher),
                view.findViewById(R.id.preview_host),
            )
        }
    }
}

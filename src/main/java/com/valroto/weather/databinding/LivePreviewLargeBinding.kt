/*
 * View binding for the large live preview layout. It is built like the default one but uses
 * rot_-prefixed ids and adds a replay icon, and each field is looked up once at inflation.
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
 * Binding of layout live_preview_large.
 */
class LivePreviewLargeBinding(
    private val rootView: View,
    val rotOverlayTitle: AppCompatTextView,
    val rotOverlaySubtitle: AppCompatTextView,
    val rotOverlayThumb: ImageView,
    val rotOverlayReplayIcon: ImageView,
    val rotOverlaySwitcher: ViewSwitcher,
    val rotPreviewHost: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LivePreviewLargeBinding {
            val view = inflater.inflate(R.layout.live_preview_large, parent, false)
            // With attachToParent the view is added as the parent's last child; otherwise the
            // caller must add the root.
            if (attachToParent) parent.addView(view)
            // Here the root is only the root; this layout has no separate preview container field.
            return LivePreviewLargeBinding(
                view, view.findViewById(R.id.rot_overlay_title), view.findViewById(R.id.rot_overlay_subtitle),
                view.findViewById(R.id.rot_overlay_thumb), view.findViewById(R.id.rot_overlay_replay_icon),
                view.findViewById(R.id.rot_overlay_switcher), view.findViewById(R.id.rot_preview_host),
            )
        }
    }
}

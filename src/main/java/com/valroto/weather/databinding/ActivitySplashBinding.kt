/*
 * View binding for the splash layout that exposes only its root view.
 */
package com.valroto.weather.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.valroto.weather.R

/**
 * Binding of layout activity_splash.
 */
class ActivitySplashBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with no parent and left unattached, so the caller must attach the root itself.
         */
        fun inflate(inflater: LayoutInflater) = ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false))
    }
}

/*
 * Copies a live preview's dependencies from the application's config interactor in its
 * constructor, which runs before any subclass initializer.
 */
package preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valroto.weather.FoxApplication
import com.valroto.weather.ui.widget.livepreview.LivePreviewView

/**
 * Base of the live preview: as an injecting view base does, it sets the preview's injected fields
 * (the app's config interactor, screen router, network errors, device data and stream loader) while
 * the preview is built, before the preview's own fields are.
 */
abstract class BaseLivePreviewView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        val app = (context.applicationContext as FoxApplication).configInteractor
        // The cast expects every instance to be a LivePreviewView, and any other subclass throws
        // ClassCastException here; the application context must likewise be a FoxApplication.
        with(this as LivePreviewView) {
            configInteractor = app
            screenRouter = app.screenRouter
            networkErrorDelegate = app.networkErrorDelegate
            deviceData = app.deviceData
            streamLoaderInteractor = app.streamLoaderInteractor
        }
    }
}

/*
 * Provides a square cast button view whose icon, visibility, clickability and accessibility text
 * follow a CastingState. That state is derived from singletons: whether BelsarioContext is active,
 * the DeviceRegistry device count, and the current CastSessionManager session state. While
 * attached to a window it listens on LocalBroadcastManager for three actions and re-derives the
 * state on each one; it also re-derives when window visibility changes. The state moves
 * updateCastingState → updateForDevices → updateFromSession → setCastingState, which redraws only
 * on a real change. A plain click opens the device-selection flow on the hosting Activity; a click
 * with a video builds a SmartPlaySession whose MetadataCallback opens the flow when metadata
 * arrives or fails.
 */
package tv.belsario.api

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.ContextCompat
import tv.belsario.R as BelsarioResources
import tv.belsario.devices.discovery.registry.DeviceRegistry
import tv.belsario.devices.session.core.CastSession
import tv.belsario.devices.session.core.CastSessionManager
import tv.belsario.devices.session.tracking.SmartPlayTracker
import tv.belsario.themes.ImageLoader
import tv.belsario.playback.SmartPlaySession
import tv.belsario.ui.UiController
import tv.belsario.ui.state.UiStateManager
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError
import java.lang.ref.WeakReference

/**
 * Cast button that reflects the current casting state and opens the device selection flow.
 */
open class RemoteButton : FrameLayout {

    /**
     * Starts as DEACTIVATED. Because setCastingState skips equal states, a first evaluation that
     * also gives DEACTIVATED leaves the constructor's GONE visibility and null drawable as they
     * are.
     */
    private var castingState: CastingState = CastingState.DEACTIVATED
    /**
     * Chosen by applyCastingState and drawn by applyIcon. It is null until the first state change,
     * so applyIcon draws nothing before then.
     */
    private var currentDrawable: Drawable? = null
    private var iconView: TextView? = null

    // Decide whether the button is shown when no devices are available
    private var showWhenNoDevices: Boolean = false
    /**
     * When true, shouldShowUnavailable asks UiStateManager instead of reading showWhenNoDevices.
     * Both flags start true in the constructor, and resetState clears both.
     */
    private var checkDevicesInUi: Boolean = false

    /**
     * Filled by registerExternalSignals so that onDetachedFromWindow can unregister each receiver
     * and empty the list.
     */
    private val receivers = ArrayList<BroadcastReceiver>()

    /**
     * Applied to the current drawable with SRC_ATOP in applyIcon. setDrawableTintColor re-runs
     * applyCastingState so the new tint shows at once.
     */
    private var tintColor: Int = 0
    private var iconSize: Int = 0
    /**
     * One icon serves the DEACTIVATED, UNAVAILABLE and DISCONNECTED states.
     */
    private val notConnectedIcon: Drawable?
    private val connectingAnimation: AnimationDrawable
    private val connectedIcon: Drawable?
    private var measuredSize: Int = 0

    /**
     * Passes null attributes, so only the theme and the fallback resources below supply values.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        BelsarioResources.attr.vzb_remoteButtonStyle
    )

    /**
     * Builds the icon TextView, reads the styled attributes with fallback resources and computes
     * the button size. The view stays GONE until a state change shows it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Set content description
        contentDescription =
            resources.getString(BelsarioResources.string.vzb_cast_icon)
        // Both flags start true, so UNAVAILABLE visibility is decided by UiStateManager until
        // resetState clears them.
        showWhenNoDevices = true
        checkDevicesInUi = true

        // Setup the text view to show the icon.
        iconView = TextView(context)
        val iconLP = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        iconLP.gravity = Gravity.CENTER
        iconView!!.layoutParams = iconLP
        iconView!!.compoundDrawablePadding = 0
        addView(iconView)

        // Set as the frame's foreground, so it draws over the icon child rather than under it.
        foreground = ContextCompat.getDrawable(
            context,
            BelsarioResources.drawable.vzb_cast_icon_background
        )

        // The defStyle given to this constructor is not passed here, so values come from the XML
        // attributes and theme, or else from the fallbacks named below.
        val a =
            context.obtainStyledAttributes(
                attrs,
                BelsarioResources.styleable.VZBRemoteButton
            )

        // Extract the color attribute from the theme. It should be a color
        tintColor = a.getColor(
            BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonTint,
            ImageLoader.getThemeColor(context, BelsarioResources.attr.vzb_castIconColor)
        )

        val dm = getContext().resources.displayMetrics
        // 24dp in pixels; for example, density 2.0 gives 48 px when no icon size attribute is set.
        val defaultIconSize = (24 * dm.density).toInt()
        iconSize = a.getDimension(
            BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconSize,
            defaultIconSize.toFloat()
        ).toInt()

        notConnectedIcon = ContextCompat.getDrawable(
            context,
            a.getResourceId(
                BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconNotConnected,
                BelsarioResources.drawable.vzb_ic_media_route_off_mono_dark
            )
        )

        // A looping cycle of frames 0, 1, 2, 1 at 500 ms each, so one pass takes 2 s; it is shown
        // while CONNECTING.
        connectingAnimation = AnimationDrawable()
        connectingAnimation.isOneShot = false
        connectingAnimation.addFrame(
            ContextCompat.getDrawable(
                context, a.getResourceId(
                    BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconConnecting0,
                    BelsarioResources.drawable.vzb_ic_media_route_on_0_mono_dark
                )
            )!!, CLEAR_ANIMATION_DELAY_MILLIS
        )

        connectingAnimation.addFrame(
            ContextCompat.getDrawable(
                context, a.getResourceId(
                    BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconConnecting1,
                    BelsarioResources.drawable.vzb_ic_media_route_on_1_mono_dark
                )
            )!!, CLEAR_ANIMATION_DELAY_MILLIS
        )

        connectingAnimation.addFrame(
            ContextCompat.getDrawable(
                context, a.getResourceId(
                    BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconConnecting2,
                    BelsarioResources.drawable.vzb_ic_media_route_on_2_mono_dark
                )
            )!!, CLEAR_ANIMATION_DELAY_MILLIS
        )

        // Repeating frame 1 here makes the cycle step back before it restarts at frame 0.
        connectingAnimation.addFrame(
            ContextCompat.getDrawable(
                context, a.getResourceId(
                    BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconConnecting1,
                    BelsarioResources.drawable.vzb_ic_media_route_on_1_mono_dark
                )
            )!!, CLEAR_ANIMATION_DELAY_MILLIS
        )

        connectedIcon = ContextCompat.getDrawable(
            context, a.getResourceId(
                BelsarioResources.styleable.VZBRemoteButton_vzb_remoteButtonIconConnected,
                BelsarioResources.drawable.vzb_ic_media_route_on_mono_dark
            )
        )
        // Released once every attribute has been read; the TypedArray must not be used after this.
        a.recycle()

        // Enforce a minimum size of MIN_PADDING_SIZE_DP around the icon.
        val minSize = (MIN_PADDING_SIZE_DP * dm.density).toInt() * 2

        // Side length used by onMeasure. For example, at density 2.0 the padding is 24 px per
        // side, 48 px in all, plus a 48 px icon, giving 96 px.
        measuredSize = minSize + iconSize
        // Calls super because this class's own setVisibility ignores every call; the button starts
        // hidden until a state is applied.
        super.setVisibility(View.GONE)

        // In the layout editor the button is forced visible and set to DISCONNECTED, so the off
        // icon shows in the preview.
        if (isInEditMode) {
            // In case this is running in editor mode, set state
            super.setVisibility(View.VISIBLE)
            setCastingState(CastingState.DISCONNECTED)
        }
    }

    private fun logVerbose(message: String) {
        Logger.v(logTag, decorateLogMessage(message))
    }

    private fun logInfo(message: String) {
        Logger.i(logTag, decorateLogMessage(message))
    }

    private fun logWarning(message: String) {
        Logger.w(logTag, decorateLogMessage(message))
    }

    private fun logDebug(message: String) {
        Logger.d(logTag, decorateLogMessage(message))
    }

    /**
     * Prefixes the parent's simple class name. A LinearLayout parent gives "[context:
     * LinearLayout] msg", and a view with no parent gives "[context: ] msg".
     */
    private fun decorateLogMessage(message: String): String {
        val variableContext = StringBuilder()
        val parent = parent
        variableContext.append("[context: ")
            .append(if (parent != null) parent.javaClass.simpleName else "")
            .append("] ")

        return variableContext.append(message).toString()
    }

    /**
     * Clears the flags that decide whether the button is shown when no devices are available.
     */
    fun resetState() {
        // Takes effect the next time UNAVAILABLE is applied; it does not re-apply the current
        // state itself.
        showWhenNoDevices = false
        checkDevicesInUi = false
    }

    /**
     * Causes the RemoteButton to be clicked and shows the device selection flow.
     *
     */
    fun click() {
        logVerbose("In click")
        // The sound is played here, so calling click() from code gives the same feedback as a tap
        // routed through performClick.
        playSoundEffect(SoundEffectConstants.CLICK)
        showCastDialog()
    }

    /**
     * Fetches the metadata for the given video and then shows the device selection flow.
     */
    fun click(appVideo: Any?, startPosition: Long) {
        logVerbose("In click with video")
        // This method never opens the flow itself; only MetadataCallback's onSuccess and onFailure
        // handlers do.
        val smartPlaySession = SmartPlaySession()
        smartPlaySession.appVideo = appVideo
        // MetadataCallback holds the context and the session only weakly, so it does nothing if
        // either has been collected by the time it runs.
        smartPlaySession.callback = MetadataCallback(context, smartPlaySession, startPosition)
    }

    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        logVerbose(
            "External signal - Window visibility changed = " + visibility
                    + " with isSDKActive = " + BelsarioContext.getInstance().isActive
                    + " and deviceCount = " + DeviceRegistry.getInstance().deviceCount
        )

        // Re-derives the state on every window visibility change, in addition to the broadcasts
        // registered on attach.
        updateCastingState()
    }

    fun setDrawableTintColor(color: Int) {
        // Takes a color resource ID, not a color value; resources.getColor resolves it without a
        // theme.
        tintColor = resources.getColor(color)
        applyCastingState()
    }

    fun setDrawableTintColor(color: String) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        tintColor = Color.parseColor(color)
        applyCastingState()
    }

    private fun registerReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        // Track these receivers in this view
        receivers.add(receiver)
        // Uses the in-process LocalBroadcastManager, so only broadcasts sent through it reach this
        // receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)

        // Run the receiver once right away so the current state is applied
        val startupIntent = Intent()
        // Calls the receiver directly with an empty Intent. The three receivers here ignore the
        // intent and call refresh, so attaching applies the current state at once.
        receiver.onReceive(context, startupIntent)
    }

    /**
     * Always returns true. When the context chain holds no Activity, the flow is simply not shown.
     */
    private fun showCastDialog(): Boolean {
        logVerbose("showSelectCard invoked")
        getActivity()?.let { activity -> UiController.getInstance().flowLauncher.show(activity) }
        return true
    }

    private fun applyIcon() {
        if (currentDrawable != null) {
            // mutate() gives this drawable its own state before the filter is set, so the tint
            // does not spread to other users of the same resource.
            currentDrawable!!.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            // setCompoundDrawables draws with the bounds already set on the drawable, so the icon
            // must be given a square iconSize box first.
            currentDrawable!!.setBounds(0, 0, iconSize, iconSize)
            iconView!!.setCompoundDrawables(currentDrawable, null, null, null)

            // Stop the connecting animation before the current drawable may start its own
            connectingAnimation.stop()

            // Locks on the class object, which every RemoteButton shares. Any exception from
            // start() is logged as a warning and not rethrown.
            synchronized(RemoteButton::class.java) {
                if (currentDrawable is AnimationDrawable) {
                    try {
                        (currentDrawable as AnimationDrawable?)!!.start()
                    } catch (e: Exception) {
                        logWarning("Drawable animation exception $e")
                    }
                }
            }
        }
    }

    /**
     * Each of the three actions triggers a full re-derivation through refresh. The logged values
     * are read from the singletons when the broadcast arrives.
     */
    private fun registerExternalSignals() {
        logVerbose("Registering for external signals")
        registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    logExternalSignal(
                        this@RemoteButton, "External signal - SDK mode changed with isSDKActive = "
                                + BelsarioContext.getInstance().isActive
                    )
                    refresh(this@RemoteButton)
                }
            },
            IntentFilter("tv.belsario.action.SDK_MODE_CHANGED")
        )

        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                logExternalSignal(
                    this@RemoteButton,
                    "External signal - Selected device state changed = " +
                            CastSessionManager.getCurrentSession().state
                )
                refresh(this@RemoteButton)
            }
        }, IntentFilter("tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED"))

        registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    logExternalSignal(
                        this@RemoteButton, "External signal - Device cache changed with deviceCount = "
                                + DeviceRegistry.getInstance().deviceCount
                    )
                    refresh(this@RemoteButton)
                }
            },
            IntentFilter("tv.belsario.action.DEVICE_CACHE_CHANGED")
        )
    }

    private fun unregisterExternalSignals() {
        logVerbose("Unregistering from external signals")
        // Unregister all receivers
        for (receiver in receivers) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
        // Clearing the list lets a later attach register fresh receivers without keeping old
        // entries.
        receivers.clear()
    }

    private fun updateCastingState() {
        // Top of the derivation chain: when the context is inactive, the result is DEACTIVATED
        // whatever the devices or session are.
        if (BelsarioContext.getInstance().isActive) {
            // Check if any available devices
            updateForDevices()
        } else {
            setCastingState(CastingState.DEACTIVATED)
        }
    }

    private fun getActivity(): Activity? {
        var context = this.context
        // Follows baseContext links until it finds an Activity. It returns null when the chain
        // ends at a context that is not a wrapper, for example when the view was built with an
        // application context.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun updateForDevices() {
        // Zero devices gives UNAVAILABLE even if a session exists; the session is read only when
        // at least one device is known.
        if (DeviceRegistry.getInstance().deviceCount == 0) {
            setCastingState(CastingState.UNAVAILABLE)
        } else {
            updateFromSession()
        }
    }

    private fun updateFromSession() {
        val session = CastSessionManager.getCurrentSession()

        // The five in-progress screen states map to CONNECTING, SCREEN_CONNECTED maps to
        // CONNECTED, and every other state maps to DISCONNECTED.
        val newState: CastingState = when (session.state) {
            CastSession.ScreenState.SCREEN_SELECTED, CastSession.ScreenState.SCREEN_PAIRING_STARTED, CastSession.ScreenState.SCREEN_INSTALL_STARTED, CastSession.ScreenState.SCREEN_APP_LAUNCH_STARTED, CastSession.ScreenState.SCREEN_CONNECTION_STARTED -> CastingState.CONNECTING
            CastSession.ScreenState.SCREEN_CONNECTED -> CastingState.CONNECTED
            else -> CastingState.DISCONNECTED
        }
        setCastingState(newState)
    }

    /**
     * Method does not change the state being managed but updates button UI accordingly.
     */
    private fun applyCastingState() {
        // Each branch sets the accessibility text, visibility (through super), clickability and
        // drawable. Alpha is reset to 1 only in the three visible states; DEACTIVATED and
        // UNAVAILABLE leave it unchanged.
        when (castingState) {
            CastingState.DEACTIVATED -> {
                contentDescription = context.getString(BelsarioResources.string.vzb_cast_icon_deactivated)
                super.setVisibility(View.GONE)

                isClickable = false
                currentDrawable = notConnectedIcon
            }

            CastingState.UNAVAILABLE -> {
                contentDescription = context.getString(BelsarioResources.string.vzb_cast_icon_unavailable)
                // Visibility and clickability depend on shouldShowUnavailable here; the off icon
                // is assigned either way.
                applyUnavailableState()
                currentDrawable = notConnectedIcon
            }

            CastingState.DISCONNECTED -> {
                contentDescription = context.getString(BelsarioResources.string.vzb_cast_icon_disconnected)
                super.setVisibility(View.VISIBLE)
                isClickable = true
                alpha = 1.0f
                currentDrawable = notConnectedIcon
            }

            CastingState.CONNECTING -> {
                contentDescription = context.getString(BelsarioResources.string.vzb_cast_icon_connecting)
                super.setVisibility(View.VISIBLE)
                isClickable = true
                alpha = 1.0f
                currentDrawable = connectingAnimation
            }

            CastingState.CONNECTED -> {
                contentDescription = context.getString(BelsarioResources.string.vzb_cast_icon_connected)
                super.setVisibility(View.VISIBLE)
                isClickable = true
                alpha = 1.0f
                currentDrawable = connectedIcon
            }

            else -> {}
        }
        // Runs after every branch, so a state change also stops or restarts the connecting
        // animation.
        applyIcon()
    }

    private fun applyUnavailableState() {
        val show = shouldShowUnavailable()
        logVerbose("No available devices - shouldShowOnNoAvailableDevices = $show")
        super.setVisibility(if (show) View.VISIBLE else View.GONE)
        // Clickability follows visibility, so a hidden button takes no clicks.
        isClickable = show
    }

    private fun shouldShowUnavailable(): Boolean {
        // checkDevicesInUi takes precedence: while it is true, showWhenNoDevices is never read.
        return if (checkDevicesInUi) {
            UiStateManager.getInstance().shouldShowWhenNoDevices()
        } else {
            showWhenNoDevices
        }
    }

    private fun setCastingState(newState: CastingState) {
        // Equal states are skipped, so repeated broadcasts cause no extra UI work or animation
        // restarts. setDrawableTintColor calls applyCastingState directly and so goes around this
        // check.
        if (newState != castingState) {
            logDebug("Changing state from [$castingState] to [$newState]")
            castingState = newState
            applyCastingState()
        }
    }

    fun getCastingState(): CastingState {
        return castingState!!
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        logVerbose("Window attached")
        // Receivers exist only while the view is attached. Registering them also applies the
        // current state at once through the startup intents.
        registerExternalSignals()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        logVerbose("Window detached")
        // Unregisters every receiver, so broadcasts stop reaching the view once it is detached.
        unregisterExternalSignals()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure still measures the icon child before the button's own size replaces the
        // result below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Asks for measuredSize on both axes. resolveSizeAndState returns the spec size under
        // EXACTLY and clamps under AT_MOST; for example, 96 px under AT_MOST 80 gives 80 with
        // MEASURED_STATE_TOO_SMALL set.
        val width = resolveSizeAndState(measuredSize, widthMeasureSpec, 0)

        val height = resolveSizeAndState(measuredSize, heightMeasureSpec, 0)
        setMeasuredDimension(width, height)
    }

    override fun performClick(): Boolean {
        logVerbose("In performClick")
        // Call the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        val handled = super.performClick()
        // A registered OnClickListener takes the place of the built-in behaviour: click() runs
        // only when no listener handled the tap.
        if (!handled) {
            // Handle the action for the custom click here

            click()
        }

        return handled
    }

    override fun performLongClick(): Boolean {
        logVerbose("In performLongClick")
        // Call the super implementation, which generates an AccessibilityEvent
        // and calls the onLongClick() listener on the view, if any
        var handled = super.performLongClick()
        // A long-click listener that handles the event stops the toast from showing.
        if (handled) {
            return true
        }

        // Only perform the action if the view has a content description assigned
        val contentDescription = contentDescription
        if (TextUtils.isEmpty(contentDescription)) {
            logVerbose("No cheat sheet")
            return false
        }

        // Handle the long-click specifically for the cheat sheet
        handled = true
        val screenPos = IntArray(2)
        val displayFrame = Rect()
        getLocationOnScreen(screenPos)
        getWindowVisibleDisplayFrame(displayFrame)

        val context = context
        val width = width
        val height = height
        // Vertical centre of the button in screen coordinates, compared with the visible frame's
        // height to choose where the toast goes.
        val midy = screenPos[1] + height / 2
        val screenWidth = context.resources.displayMetrics.widthPixels

        val cheatSheet = Toast.makeText(context, contentDescription, Toast.LENGTH_SHORT)
        // Example: a 100 px-tall button at screen y 200 gives midy 250, which is under an 1800 px
        // frame, so the toast goes top-end. With screen width 1080, x 900 and width 100, the x
        // offset is 1080−900−50 = 130 px from the right edge, which is the button's centre.
        if (midy < displayFrame.height()) {
            // Show along the top
            cheatSheet.setGravity(
                Gravity.TOP or Gravity.END,
                screenWidth - screenPos[0] - width / 2, height
            )
        } else {
            // Show along the bottom center
            cheatSheet.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, height)
        }

        cheatSheet.show()
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        return handled
    }

    /**
     * Internal code calls super.setVisibility directly, so visibility follows only the casting
     * state and never outside callers.
     */
    override fun setVisibility(visibility: Int) {
        // NO-OP: visibility is managed by the button itself
    }

    override fun toString(): String {
        return "Casting state: $castingState"
    }

    /**
     * Completion handler for a metadata request. On success it stores the metadata, starts
     * tracking and opens the flow; on failure it only opens the flow. Both paths do nothing if the
     * context or session has been collected.
     */
    class MetadataCallback(
        context: Context,
        callback: SmartPlaySession,
        startPosition: Long
    ) : ICommandCallback<Any?> {

        private val contextRef: WeakReference<Context> = WeakReference(context)
        private val callbackRef: WeakReference<SmartPlaySession> = WeakReference(callback)
        private val startPosition: Long

        init {
            this.startPosition = startPosition
        }

        /**
         * Same walk as the outer getActivity, but over the stored context, since this nested class
         * has no view to read one from.
         */
        private fun findActivity(context: Context): Activity? {
            var current: Context? = context
            while (current is ContextWrapper) {
                if (current is Activity) {
                    return current
                }
                current = current.baseContext
            }
            return null
        }

        /**
         * The flow is shown only when an Activity is found in the context's wrapper chain.
         */
        fun handleMetadata(metadata: VideoMetadata?) {
            val context: Context? = contextRef.get()
            val callback: SmartPlaySession? = callbackRef.get()
            // Both weak references must still be live; otherwise the result is dropped without any
            // log.
            if (context != null && callback != null) {
                // 1. Add metadata to the callback
                callback.videoMetadata = metadata

                // 2. Track using this CallBack
                SmartPlayTracker.getInstance().onSmartPlayStarted(callback, startPosition)

                // 3. Show the Flow
                findActivity(context)?.let { activity -> UiController.getInstance().flowLauncher.show(activity) }
            }
        }

        override fun onFailure(error: BelsarioError?) {
            val context: Context? = contextRef.get()
            val callback: SmartPlaySession? = callbackRef.get()
            // Opens the flow without metadata or tracking, and leaves the session's videoMetadata
            // unchanged.
            if (context != null && callback != null) {
                // There was an error while trying to fetch metadata.
                // In that case we just failover to Cast Icon entry point
                Logger.d(
                    RemoteButton.getLogTag(), String.format(
                        "Got error while trying to fetch metadata for %s. Failing over to regular Cast Icon entry point",
                        callback
                    )
                )
                findActivity(context)?.let { activity -> UiController.getInstance().flowLauncher.show(activity) }
            }
        }

        override fun onSuccess(metadata: Any?) {
            // A null result passes the cast and is stored as null metadata; a non-null value of
            // another type throws ClassCastException.
            handleMetadata(metadata as VideoMetadata?)
        }
    }

    companion object {

        /**
         * Returns the log tag to be used for logging.
         *
         * @return the log tag
         */
        @JvmStatic
        fun getLogTag(): String {
            return logTag
        }

        /**
         * Fixed tag shared by all instances, and read by MetadataCallback through getLogTag.
         */
        private val logTag = "RemoteButton"

        /**
         * Primary drawable tap target (padding only)
         */
        private val MIN_PADDING_SIZE_DP = 12

        /**
         * Time each connecting-animation frame is shown, in milliseconds.
         */
        private val CLEAR_ANIMATION_DELAY_MILLIS = 500

        /**
         * Update the state of the remote button
         */
        @JvmStatic
        fun refresh(remoteButton: RemoteButton) {
            // Called by each receiver; runs the full active, device and session derivation.
            remoteButton.updateCastingState()
        }

        /**
         * Log the External signal
         */
        @JvmStatic
        fun logExternalSignal(remoteButton: RemoteButton, message: String) {
            remoteButton.logInfo(message)
        }
    }
}

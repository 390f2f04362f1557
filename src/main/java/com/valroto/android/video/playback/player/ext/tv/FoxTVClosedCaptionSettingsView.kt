/*
 * Shows a TV caption-settings panel built from stacked menus, keeps a captions on/off flag plus
 * nine caption style values in the default SharedPreferences, and applies them to an ExoPlayer
 * SubtitleView. The property initializers load every value from preferences when the view is
 * constructed. onFinishInflate then looks up all child rows, attaches one shared click listener
 * and draws the first checkmarks. Each click goes through captionSettingsListener, which pushes a
 * submenu onto menuList, pops one through onBackButtonClicked, or changes one value; after that it
 * rebuilds the derived colors and typeface, writes all values back, redraws checkmarks and
 * restyles the subtitles. setParent must run before restyling has any visible effect, because the
 * player and subtitle view stay null until then.
 */
package com.valroto.android.video.playback.player.ext.tv

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView

class FoxTVClosedCaptionSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // Main menu
    private var mainMenu: LinearLayout? = null

    // Sub menus
    private var captionStyleOptionsMenu: LinearLayout? = null
    /**
     * Each submenu is a LinearLayout found in onFinishInflate. showNextMenu pushes it onto
     * menuList and gives it a z equal to the stack depth at push time, and onBackButtonClicked
     * pops it again. A menu whose id is missing from the layout stays null, and its opening row
     * then does nothing.
     */
    private var captionSizeMenu: LinearLayout? = null
    private var fontFamilyMenu: LinearLayout? = null
    private var fontOpacityMenu: LinearLayout? = null
    private var fontColorMenu: LinearLayout? = null
    private var backgroundOpacityMenu: LinearLayout? = null
    private var backgroundColorMenu: LinearLayout? = null
    private var windowOpacityMenu: LinearLayout? = null
    private var windowColorMenu: LinearLayout? = null
    private var edgeTypeMenu: LinearLayout? = null

    // Caption toggle icon
    private var captionImageView: ImageView? = null

    // Main menu views
    private var backButtonView: ImageButton? = null
    /**
     * Enable and disable only flip isCaptionsEnabled. The flag reaches the player through
     * setCaptionStyleSettingsFromSharedPreferences after each click, but it reaches the CC icon
     * only when the back button closes the whole panel.
     */
    private var disableCaptionsView: TextView? = null
    private var enableCaptionsView: TextView? = null
    private var captionStyleSettingsOptionsView: TextView? = null
    private var resetSettingsView: TextView? = null

    // Caption style settings options views
    private var captionSizeView: TextView? = null
    /**
     * Rows of the style options menu. Each one only opens its matching submenu and changes no
     * value.
     */
    private var fontFamilyView: TextView? = null
    private var fontOpacityView: TextView? = null
    private var fontColorView: TextView? = null
    private var backgroundOpacityView: TextView? = null
    private var backgroundColorView: TextView? = null
    private var windowOpacityView: TextView? = null
    private var windowColorView: TextView? = null
    private var edgeTypeView: TextView? = null

    // Caption size views
    private var captionSizeFiftyPercentView: TextView? = null
    /**
     * Size rows map to multiples of defaultTextSize: 0.5, 0.75, 1, 1.5 and 2 give 28.75, 43.125,
     * 57.5, 86.25 and 115 pixels.
     */
    private var captionSizeSeventyFivePercentView: TextView? = null
    private var captionSizeOneHundredPercentView: TextView? = null
    private var captionSizeOneHundredFiftyPercentView: TextView? = null
    private var captionSizeTwoHundredPercentView: TextView? = null

    // Caption font family views
    private var fontFamilySansSerifView: TextView? = null
    /**
     * Font rows store an R.font resource id, not a Typeface, because the int is what goes into
     * preferences; the Typeface is rebuilt from the id after every click.
     */
    private var fontFamilySansSerifCondensedView: TextView? = null
    private var fontFamilySansSerifMonospaceView: TextView? = null
    private var fontFamilySansSerifSmallCapsView: TextView? = null
    private var fontFamilySerifView: TextView? = null
    private var fontFamilySerifMonospaceView: TextView? = null
    private var fontFamilyCasualView: TextView? = null

    // Caption font opacity views
    private var fontOpacityZeroPercentView: TextView? = null
    /**
     * Opacity rows set 0.0, 0.25, 0.5, 0.75 or 1.0. These must equal the keys in getColorResource
     * exactly, because that method matches on them with float equality.
     */
    private var fontOpacityTwentyFivePercentView: TextView? = null
    private var fontOpacityFiftyPercentView: TextView? = null
    private var fontOpacitySeventyFivePercentView: TextView? = null
    private var fontOpacityOneHundredPercentView: TextView? = null

    // Caption font color views
    private var fontColorBlackView: TextView? = null
    /**
     * Color rows set a plain Color constant as the parent value. It acts as a lookup key, not as
     * the drawn color; the ARGB actually used comes from getColorResource combined with the
     * matching opacity.
     */
    private var fontColorGrayView: TextView? = null
    private var fontColorWhiteView: TextView? = null
    private var fontColorRedView: TextView? = null
    private var fontColorYellowView: TextView? = null
    private var fontColorGreenView: TextView? = null
    private var fontColorBlueView: TextView? = null
    private var fontColorCyanView: TextView? = null
    private var fontColorMagentaView: TextView? = null

    // Caption background opacity views
    private var backgroundOpacityZeroPercentView: TextView? = null
    /**
     * Background opacity rows follow the same five steps and the same exact-match rule as the font
     * opacity rows.
     */
    private var backgroundOpacityTwentyFivePercentView: TextView? = null
    private var backgroundOpacityFiftyPercentView: TextView? = null
    private var backgroundOpacitySeventyFivePercentView: TextView? = null
    private var backgroundOpacityOneHundredPercentView: TextView? = null

    // Caption background color views
    private var backgroundColorBlackView: TextView? = null
    /**
     * Background color rows set only currentBackgroundColorParent; the drawn background color is
     * looked up afterward.
     */
    private var backgroundColorGrayView: TextView? = null
    private var backgroundColorWhiteView: TextView? = null
    private var backgroundColorRedView: TextView? = null
    private var backgroundColorYellowView: TextView? = null
    private var backgroundColorGreenView: TextView? = null
    private var backgroundColorBlueView: TextView? = null
    private var backgroundColorCyanView: TextView? = null
    private var backgroundColorMagentaView: TextView? = null

    // Caption window opacity views
    private var windowOpacityZeroPercentView: TextView? = null
    /**
     * A window opacity of 0.0 makes getColorResource return 0, so the caption window is drawn
     * fully transparent.
     */
    private var windowOpacityTwentyFivePercentView: TextView? = null
    private var windowOpacityFiftyPercentView: TextView? = null
    private var windowOpacitySeventyFivePercentView: TextView? = null
    private var windowOpacityOneHundredPercentView: TextView? = null

    // Caption window color views
    private var windowColorBlackView: TextView? = null
    /**
     * Window color rows set only currentWindowColorParent, in the same way as the font and
     * background rows.
     */
    private var windowColorGrayView: TextView? = null
    private var windowColorWhiteView: TextView? = null
    private var windowColorRedView: TextView? = null
    private var windowColorYellowView: TextView? = null
    private var windowColorGreenView: TextView? = null
    private var windowColorBlueView: TextView? = null
    private var windowColorCyanView: TextView? = null
    private var windowColorMagentaView: TextView? = null

    // Caption edge type views
    private var edgeTypeNoneView: TextView? = null
    /**
     * Edge rows store the ints 0 to 4, which are the values of CaptionStyleCompat EDGE_TYPE_NONE,
     * EDGE_TYPE_OUTLINE, EDGE_TYPE_DROP_SHADOW, EDGE_TYPE_RAISED and EDGE_TYPE_DEPRESSED.
     */
    private var edgeTypeOutlineView: TextView? = null
    private var edgeTypeDropShadowView: TextView? = null
    private var edgeTypeRaisedView: TextView? = null
    private var edgeTypeDepressedView: TextView? = null

    /**
     * Set by setParent. Until then every call made through it is skipped by the null-safe
     * operator, including setClosedCaptioning and showControls.
     */
    private var foxTVPlayer: FoxTVPlayer? = null

    // Subtitle View
    private var subtitleView: SubtitleView? = null

    // Defaults
    private val defaultTextSize = 57.5f
    /**
     * defaultTextSize above is in raw pixels, because setCaptionStyleSettingsFromSharedPreferences
     * applies it with COMPLEX_UNIT_PX. The reset row uses these defaults, and some of them are
     * also fallbacks when a preference has never been written.
     */
    private val defaultFontFamilyInt = R.font.roboto_light
    private val defaultFontOpacity = 1.0f
    private val defaultFontColor = Color.WHITE
    private val defaultBackgroundOpacity = 1.0f
    private val defaultBackgroundColor = Color.BLACK
    private val defaultWindowColor = Color.BLACK
    /**
     * 0 is CaptionStyleCompat EDGE_TYPE_NONE, so by default captions have no edge effect.
     */
    private val defaultEdgeType = 0
    /**
     * With this default, getColorResource returns 0 for the window color, so a fresh install shows
     * no window behind the caption background.
     */
    private val defaultWindowOpacity = 0.0f

    /**
     * Default SharedPreferences for this context. The initializers below read from it once, at
     * construction, and later reads come from the in-memory fields, not from preferences.
     */
    private val sharedPrefs: SharedPreferences =
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * One Editor is created here and reused for every write. Each click puts all ten values and
     * calls apply, which updates the in-memory preferences at once and writes them to disk in the
     * background.
     */
    private val editor: SharedPreferences.Editor = sharedPrefs.edit()

    /**
     * Every preference key is the string resource's value, so stored settings keep their keys when
     * the resource ids are renumbered.
     */
    private var isCaptionsEnabled: Boolean = sharedPrefs.getBoolean(context.getString(R.string.captions_enabled_pref), false)
    /**
     * The stored size is not checked against the five offered sizes. A value that matches none of
     * them is still applied as is, and setCheckmarks then marks the 200% row through its else
     * branch.
     */
    private var currentTextSize: Float = sharedPrefs.getFloat(context.getString(R.string.caption_size_pref), defaultTextSize)
    // A stored id that no longer names a font (ids renumbered by an app update) gives the default font.
    private var currentFontFamilyInt =
        sharedPrefs.getInt(context.getString(R.string.caption_font_family_pref), defaultFontFamilyInt)
            .takeIf { runCatching { resources.getResourceTypeName(it) }.getOrNull() == "font" } ?: defaultFontFamilyInt
    /**
     * This line must follow the id check above. Only a validated font id is passed to getFont, so
     * a stale id cannot reach the font lookup here.
     */
    private var currentFontFamily: Typeface? = ResourcesCompat.getFont(context, currentFontFamilyInt)
    /**
     * The fallback literal 1.0f equals defaultFontOpacity, so a fresh install draws fully opaque
     * text.
     */
    private var currentFontOpacity = sharedPrefs.getFloat(context.getString(R.string.caption_font_opacity_pref), 1.0f)
    /**
     * Parent colors are stored as plain Color constants, and both getColorResource and
     * setCheckmarks match on those exact ints.
     */
    private var currentFontColorParent = sharedPrefs.getInt(context.getString(R.string.caption_font_color_parent_pref), Color.WHITE)
    private var currentBackgroundColorParent = sharedPrefs.getInt(context.getString(R.string.caption_background_color_parent_pref), Color.BLACK)
    private var currentBackgroundOpacity = sharedPrefs.getFloat(context.getString(R.string.caption_background_opacity_pref), 1.0f)
    /**
     * The window opacity falls back to defaultWindowOpacity (0.0f), unlike the font and background
     * opacities, which fall back to 1.0f.
     */
    private var currentWindowOpacity = sharedPrefs.getFloat(context.getString(R.string.caption_window_opacity_pref), defaultWindowOpacity)
    private var currentWindowColorParent = sharedPrefs.getInt(context.getString(R.string.caption_window_color_parent_pref), Color.BLACK)
    /**
     * The stored edge type is used as is; a value outside 0 to 4 gets no checkmark but is still
     * passed to CaptionStyleCompat.
     */
    private var currentEdgeType = sharedPrefs.getInt(context.getString(R.string.caption_edge_type_pref), defaultEdgeType)

    /**
     * These three lines must stay below the opacity and parent fields, because property
     * initializers run in declaration order. If they moved above, they would read 0.0f and 0;
     * getColorResource would send 0 to its magenta else branch and return 0 for the 0.0f opacity.
     */
    private var currentFontColor = getColorResource(currentFontOpacity, currentFontColorParent)
    private var currentBackgroundColor = getColorResource(currentBackgroundOpacity, currentBackgroundColorParent)
    private var currentWindowColor = getColorResource(currentWindowOpacity, currentWindowColorParent)

    // Holds each menu
    private var menuList: MutableList<View> = ArrayList()

    // Used for checkmarks
    private var listOfViews: MutableList<TextView?> = ArrayList()

    /**
     * Maps a parent Color constant and an opacity to a color resource, such as (0.5f, Color.RED)
     * to caption_redOp50. Only the eight named constants get their own branch, and any other int,
     * Color.MAGENTA included, uses the magenta resources. The opacity must be exactly 1.0, 0.75,
     * 0.5 or 0.25; anything else, 0.0 included, returns 0, a fully transparent ARGB value. For
     * example, (0.0f, Color.WHITE) gives 0. The resources are read with a null theme.
     */
    private fun getColorResource(transparency: Float, color: Int): Int {
        return when (color) {
            Color.BLACK -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_black, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_blackOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_blackOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_blackOp25, null)
                else -> 0
            }
            Color.BLUE -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_blue, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_blueOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_blueOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_blueOp25, null)
                else -> 0
            }
            Color.GREEN -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_green, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_greenOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_greenOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_greenOp25, null)
                else -> 0
            }
            Color.CYAN -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_cyan, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_cyanOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_cyanOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_cyanOp25, null)
                else -> 0
            }
            Color.GRAY -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_gray, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_grayOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_grayOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_grayOp25, null)
                else -> 0
            }
            Color.RED -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_red, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_redOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_redOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_redOp25, null)
                else -> 0
            }
            Color.YELLOW -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_yellow, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_yellowOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_yellowOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_yellowOp25, null)
                else -> 0
            }
            Color.WHITE -> when (transparency) {
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_white, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_whiteOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_whiteOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_whiteOp25, null)
                else -> 0
            }
            else -> when (transparency) {
                // Reached by Color.MAGENTA and by any parent value not handled above, for example
                // an unexpected int read from preferences.
                1.0f -> ResourcesCompat.getColor(resources, R.color.caption_magenta, null)
                0.75f -> ResourcesCompat.getColor(resources, R.color.caption_magentaOp75, null)
                0.5f -> ResourcesCompat.getColor(resources, R.color.caption_magentaOp50, null)
                0.25f -> ResourcesCompat.getColor(resources, R.color.caption_magentaOp25, null)
                else -> 0
            }
        }
    }

    /**
     * Copies the menu's tag into its own child with id caption_menu_title, so each menu layout
     * needs both a tag and that child. A null menu is skipped. The title is set when the panel is
     * inflated (main menu), when a menu is pushed, and again on the popped menu during back
     * navigation.
     */
    private fun setMenuTitle(menu: View?) {
        if (menu != null) {
            menu.findViewById<TextView>(R.id.caption_menu_title).text = menu.tag.toString()
        }
    }

    /**
     * One listener serves every row. The when compares the clicked view with the fields using
     * equality, and the first match wins. A field left null never matches, because the clicked
     * view is never null. Whatever branch runs, including navigation and back, the code after the
     * when then rebuilds the derived values, saves all settings, redraws checkmarks and restyles
     * the subtitles.
     */
    private val captionSettingsListener = View.OnClickListener { view ->
        when (view) {
            backButtonView -> {
                // Back either pops one submenu or closes the panel; the shared code after the when
                // still runs afterward.
                onBackButtonClicked()
            }
            disableCaptionsView -> {
                // Only the flag changes here; after the when, the player receives it through
                // setCaptionStyleSettingsFromSharedPreferences.
                isCaptionsEnabled = false
            }
            enableCaptionsView -> {
                isCaptionsEnabled = true
            }
            captionStyleSettingsOptionsView -> {
                // The nullable property is copied into a local val because Kotlin does not
                // smart-cast a mutable property; another write could change it between the null
                // check and the call.
                val menu = captionStyleOptionsMenu
                if (menu != null) {
                    showNextMenu(menu)
                    // showNextMenu has already asked the menu itself for focus, and this moves
                    // focus on to the size row, the first style option.
                    captionSizeView?.requestFocus()
                }
            }
            resetSettingsView -> {
                // Reset restores the nine style values but leaves isCaptionsEnabled as it is. The
                // plain Color values given to the three color fields are replaced after the when
                // by getColorResource, so only the parents and opacities decide the result. For
                // example, font (1.0f, WHITE) becomes caption_white and window (0.0f, BLACK)
                // becomes 0.
                currentTextSize = defaultTextSize
                currentFontFamilyInt = defaultFontFamilyInt
                currentFontOpacity = defaultFontOpacity

                currentFontColor = defaultFontColor
                // The parent takes Color.WHITE, the value just assigned to currentFontColor, so
                // the later lookup yields caption_white.
                currentFontColorParent = currentFontColor

                currentBackgroundOpacity = defaultBackgroundOpacity

                currentBackgroundColor = defaultBackgroundColor
                currentBackgroundColorParent = currentBackgroundColor

                currentWindowOpacity = defaultWindowOpacity

                currentWindowColor = defaultWindowColor
                currentWindowColorParent = currentWindowColor

                currentEdgeType = defaultEdgeType
            }
            // Each style option row opens its submenu only if that menu was found in the layout.
            captionSizeView -> {
                val menu = captionSizeMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            fontFamilyView -> {
                val menu = fontFamilyMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            fontOpacityView -> {
                val menu = fontOpacityMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            fontColorView -> {
                val menu = fontColorMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            backgroundOpacityView -> {
                val menu = backgroundOpacityMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            backgroundColorView -> {
                val menu = backgroundColorMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            windowOpacityView -> {
                val menu = windowOpacityMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            windowColorView -> {
                val menu = windowColorMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            edgeTypeView -> {
                val menu = edgeTypeMenu
                if (menu != null) {
                    showNextMenu(menu)
                }
            }
            captionSizeSeventyFivePercentView -> {
                // The size is computed with the same expressions that setCheckmarks compares
                // against, so its float equality finds the row again: 57.5 times 0.75 gives 43.125
                // pixels in both places.
                currentTextSize = defaultTextSize * 0.75f
            }
            captionSizeFiftyPercentView -> {
                currentTextSize = defaultTextSize * 0.5f
            }
            captionSizeOneHundredPercentView -> {
                currentTextSize = defaultTextSize
            }
            captionSizeOneHundredFiftyPercentView -> {
                currentTextSize = defaultTextSize * 1.5f
            }
            captionSizeTwoHundredPercentView -> {
                currentTextSize = defaultTextSize * 2.0f
            }
            fontFamilySansSerifView -> {
                // The font id is saved as an int after the when, and the Typeface is rebuilt from
                // it with getFont.
                currentFontFamilyInt = R.font.roboto_light
            }
            fontFamilySansSerifCondensedView -> {
                currentFontFamilyInt = R.font.roboto_condensed
            }
            fontFamilySansSerifMonospaceView -> {
                currentFontFamilyInt = R.font.roboto_monospace
            }
            fontFamilySansSerifSmallCapsView -> {
                currentFontFamilyInt = R.font.smallcaps
            }
            fontFamilySerifView -> {
                currentFontFamilyInt = R.font.roboto_serif
            }
            fontFamilySerifMonospaceView -> {
                currentFontFamilyInt = R.font.serif_monospace
            }
            fontFamilyCasualView -> {
                currentFontFamilyInt = R.font.casual
            }
            fontOpacityZeroPercentView -> {
                // An opacity of 0.0f makes getColorResource return 0, so the caption text becomes
                // fully transparent.
                currentFontOpacity = 0.0f
            }
            fontOpacityTwentyFivePercentView -> {
                currentFontOpacity = 0.25f
            }
            fontOpacityFiftyPercentView -> {
                currentFontOpacity = 0.5f
            }
            fontOpacitySeventyFivePercentView -> {
                currentFontOpacity = 0.75f
            }
            fontOpacityOneHundredPercentView -> {
                currentFontOpacity = 1.0f
            }
            fontColorBlackView -> {
                // Only the parent changes here. The drawn color is rebuilt after the when from
                // this parent and the current opacity, so a chosen opacity is kept: with opacity
                // 0.5, picking YELLOW gives caption_yellowOp50.
                currentFontColorParent = Color.BLACK
            }
            fontColorGrayView -> {
                currentFontColorParent = Color.GRAY
            }
            fontColorWhiteView -> {
                currentFontColorParent = Color.WHITE
            }
            fontColorRedView -> {
                currentFontColorParent = Color.RED
            }
            fontColorYellowView -> {
                currentFontColorParent = Color.YELLOW
            }
            fontColorGreenView -> {
                currentFontColorParent = Color.GREEN
            }
            fontColorBlueView -> {
                currentFontColorParent = Color.BLUE
            }
            fontColorCyanView -> {
                currentFontColorParent = Color.CYAN
            }
            fontColorMagentaView -> {
                currentFontColorParent = Color.MAGENTA
            }
            backgroundOpacityZeroPercentView -> {
                // Background opacity steps follow the same exact-match rule as the font opacity
                // steps, and 0.0f again gives a color of 0.
                currentBackgroundOpacity = 0.0f
            }
            backgroundOpacityTwentyFivePercentView -> {
                currentBackgroundOpacity = 0.25f
            }
            backgroundOpacityFiftyPercentView -> {
                currentBackgroundOpacity = 0.5f
            }
            backgroundOpacitySeventyFivePercentView -> {
                currentBackgroundOpacity = 0.75f
            }
            backgroundOpacityOneHundredPercentView -> {
                currentBackgroundOpacity = 1.0f
            }
            backgroundColorBlackView -> {
                // Like the font color rows, the background color rows set only the parent key.
                currentBackgroundColorParent = Color.BLACK
            }
            backgroundColorGrayView -> {
                currentBackgroundColorParent = Color.GRAY
            }
            backgroundColorWhiteView -> {
                currentBackgroundColorParent = Color.WHITE
            }
            backgroundColorRedView -> {
                currentBackgroundColorParent = Color.RED
            }
            backgroundColorYellowView -> {
                currentBackgroundColorParent = Color.YELLOW
            }
            backgroundColorGreenView -> {
                currentBackgroundColorParent = Color.GREEN
            }
            backgroundColorBlueView -> {
                currentBackgroundColorParent = Color.BLUE
            }
            backgroundColorCyanView -> {
                currentBackgroundColorParent = Color.CYAN
            }
            backgroundColorMagentaView -> {
                currentBackgroundColorParent = Color.MAGENTA
            }
            windowOpacityZeroPercentView -> {
                // Window opacity 0.0f is also the default and gives a window color of 0.
                currentWindowOpacity = 0.0f
            }
            windowOpacityTwentyFivePercentView -> {
                currentWindowOpacity = 0.25f
            }
            windowOpacityFiftyPercentView -> {
                currentWindowOpacity = 0.5f
            }
            windowOpacitySeventyFivePercentView -> {
                currentWindowOpacity = 0.75f
            }
            windowOpacityOneHundredPercentView -> {
                currentWindowOpacity = 1.0f
            }
            windowColorBlackView -> {
                // The window color only shows if the window opacity is 0.25f or more; at 0.0f the
                // lookup returns 0 whatever the parent.
                currentWindowColorParent = Color.BLACK
            }
            windowColorGrayView -> {
                currentWindowColorParent = Color.GRAY
            }
            windowColorWhiteView -> {
                currentWindowColorParent = Color.WHITE
            }
            windowColorRedView -> {
                currentWindowColorParent = Color.RED
            }
            windowColorYellowView -> {
                currentWindowColorParent = Color.YELLOW
            }
            windowColorGreenView -> {
                currentWindowColorParent = Color.GREEN
            }
            windowColorBlueView -> {
                currentWindowColorParent = Color.BLUE
            }
            windowColorCyanView -> {
                currentWindowColorParent = Color.CYAN
            }
            windowColorMagentaView -> {
                currentWindowColorParent = Color.MAGENTA
            }
            edgeTypeNoneView -> {
                // These ints go straight into CaptionStyleCompat as its edge type, and 0 to 4
                // match its EDGE_TYPE constants in order.
                currentEdgeType = 0
            }
            edgeTypeOutlineView -> {
                currentEdgeType = 1
            }
            edgeTypeDropShadowView -> {
                currentEdgeType = 2
            }
            edgeTypeRaisedView -> {
                currentEdgeType = 3
            }
            edgeTypeDepressedView -> {
                currentEdgeType = 4
            }
        }

        // The derived typeface and colors are rebuilt on every click, so the branches above only
        // need to set the source fields (ids, opacities and parents), including for reset.
        currentFontFamily = ResourcesCompat.getFont(context, currentFontFamilyInt)
        currentFontColor = getColorResource(currentFontOpacity, currentFontColorParent)
        currentBackgroundColor = getColorResource(currentBackgroundOpacity, currentBackgroundColorParent)
        currentWindowColor = getColorResource(currentWindowOpacity, currentWindowColorParent)

        // All ten values are written on every click, not only the one that changed. Each key is
        // the value of its string resource, the same key the initializers read.
        editor.putBoolean(context.getString(R.string.captions_enabled_pref), isCaptionsEnabled)

        // The font id is written as an int, and the next construction checks it against the font
        // resource type before using it.
        editor.putInt(context.getString(R.string.caption_font_family_pref), currentFontFamilyInt)
        editor.putFloat(context.getString(R.string.caption_size_pref), currentTextSize)

        editor.putFloat(context.getString(R.string.caption_font_opacity_pref), currentFontOpacity)
        // The parent Color constant is saved, not the derived ARGB, so the next construction can
        // rebuild the color from this parent and its opacity.
        editor.putInt(context.getString(R.string.caption_font_color_parent_pref), currentFontColorParent)

        editor.putFloat(context.getString(R.string.caption_background_opacity_pref), currentBackgroundOpacity)
        editor.putInt(context.getString(R.string.caption_background_color_parent_pref), currentBackgroundColorParent)

        editor.putFloat(context.getString(R.string.caption_window_opacity_pref), currentWindowOpacity)
        editor.putInt(context.getString(R.string.caption_window_color_parent_pref), currentWindowColorParent)

        editor.putInt(context.getString(R.string.caption_edge_type_pref), currentEdgeType)
        // apply writes in the background, and later reads through the same SharedPreferences see
        // the new values at once.
        editor.apply()

        // Checkmarks are redrawn before the style is applied, and both read the in-memory fields
        // just updated, not preferences.
        setCheckmarks()
        setCaptionStyleSettingsFromSharedPreferences()
    }

    /**
     * Pops the top submenu off menuList, resets its z to 0, hides it and shows the menu below it,
     * or the main menu once the stack is empty. When nothing is left to pop, the whole panel is
     * hidden instead, the CC icon is set from isCaptionsEnabled, and showControls(true) is called
     * in both cases. Focus is not moved by this method.
     */
    private fun onBackButtonClicked() {
        if (menuList.isNotEmpty()) {
            val view = menuList.last()
            // The z is cleared so that, if this menu is pushed again later, it takes its new stack
            // depth from showNextMenu.
            view.z = 0f
            view.visibility = View.GONE
            menuList.removeLast()
            // The title is set on the popped menu itself, from its own tag.
            setMenuTitle(view)

            // The next menu down is shown, and so are any menus above it in the layout.
            if (menuList.isNotEmpty()) {
                menuList.last().visibility = View.VISIBLE
            } else {
                mainMenu?.visibility = View.VISIBLE
            }
        } else {
            // Hides this whole panel; menuList is already empty here, so the next opening starts
            // from the main menu.
            visibility = View.GONE
            if (isCaptionsEnabled) {
                captionImageView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.player_vector_ic_cc_on
                    )
                )
                foxTVPlayer?.showControls(true)
            } else {
                captionImageView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.player_vector_ic_cc_off
                    )
                )
                foxTVPlayer?.showControls(true)
            }
        }
    }

    /**
     * Clears the checkmark from every row in listOfViews, then marks exactly one row per group
     * from the current fields. The size, font and opacity groups end in an else, so an unmatched
     * value marks the last row (200%, casual or 100%). The color and edge groups use a when
     * without else, so an unmatched value marks no row.
     */
    private fun setCheckmarks() {
        val checkmark: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.exo_ic_check, null)
        // setCompoundDrawables uses the drawable's own bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds, so the 35 by 35 pixel bounds must be set before
        // the drawable is attached.
        checkmark?.setBounds(0, 0, 35, 35)

        // Only rows in listOfViews are cleared, so a new option row must be added there or its old
        // checkmark stays.
        for (view in listOfViews) {
            view?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        if (isCaptionsEnabled) {
            enableCaptionsView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            disableCaptionsView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // Example: a stored size of 86.25 matches defaultTextSize times 1.5 and marks the 150%
        // row.
        if (currentTextSize == defaultTextSize * 0.5f) {
            captionSizeFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentTextSize == defaultTextSize * 0.75f) {
            captionSizeSeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentTextSize == defaultTextSize) {
            captionSizeOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentTextSize == defaultTextSize * 1.5f) {
            captionSizeOneHundredFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            captionSizeTwoHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // The roboto_light row comes first, matching defaultFontFamilyInt, so a freshly reset font
        // marks the sans serif row.
        if (currentFontFamilyInt == R.font.roboto_light) {
            fontFamilySansSerifView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontFamilyInt == R.font.roboto_condensed) {
            fontFamilySansSerifCondensedView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontFamilyInt == R.font.roboto_monospace) {
            fontFamilySansSerifMonospaceView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontFamilyInt == R.font.smallcaps) {
            fontFamilySansSerifSmallCapsView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontFamilyInt == R.font.roboto_serif) {
            fontFamilySerifView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontFamilyInt == R.font.serif_monospace) {
            fontFamilySerifMonospaceView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            fontFamilyCasualView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // The opacity checks use float equality with the same literals the rows assign, so they
        // match exactly.
        if (currentFontOpacity == 0.0f) {
            fontOpacityZeroPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontOpacity == 0.25f) {
            fontOpacityTwentyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontOpacity == 0.5f) {
            fontOpacityFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentFontOpacity == 0.75f) {
            fontOpacitySeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            fontOpacityOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // Matched on the parent key, not on currentFontColor, because the derived ARGB differs for
        // each opacity.
        when (currentFontColorParent) {
            Color.BLACK -> fontColorBlackView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GRAY -> fontColorGrayView?.setCompoundDrawables(null, null, checkmark, null)
            Color.WHITE -> fontColorWhiteView?.setCompoundDrawables(null, null, checkmark, null)
            Color.RED -> fontColorRedView?.setCompoundDrawables(null, null, checkmark, null)
            Color.YELLOW -> fontColorYellowView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GREEN -> fontColorGreenView?.setCompoundDrawables(null, null, checkmark, null)
            Color.BLUE -> fontColorBlueView?.setCompoundDrawables(null, null, checkmark, null)
            Color.CYAN -> fontColorCyanView?.setCompoundDrawables(null, null, checkmark, null)
            Color.MAGENTA -> fontColorMagentaView?.setCompoundDrawables(null, null, checkmark, null)
        }

        if (currentBackgroundOpacity == 0.0f) {
            backgroundOpacityZeroPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentBackgroundOpacity == 0.25f) {
            backgroundOpacityTwentyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentBackgroundOpacity == 0.5f) {
            backgroundOpacityFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentBackgroundOpacity == 0.75f) {
            backgroundOpacitySeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            backgroundOpacityOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // As with the font colors, the background check matches on the parent key, and an unknown
        // value marks no row.
        when (currentBackgroundColorParent) {
            Color.BLACK -> backgroundColorBlackView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GRAY -> backgroundColorGrayView?.setCompoundDrawables(null, null, checkmark, null)
            Color.WHITE -> backgroundColorWhiteView?.setCompoundDrawables(null, null, checkmark, null)
            Color.RED -> backgroundColorRedView?.setCompoundDrawables(null, null, checkmark, null)
            Color.YELLOW -> backgroundColorYellowView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GREEN -> backgroundColorGreenView?.setCompoundDrawables(null, null, checkmark, null)
            Color.BLUE -> backgroundColorBlueView?.setCompoundDrawables(null, null, checkmark, null)
            Color.CYAN -> backgroundColorCyanView?.setCompoundDrawables(null, null, checkmark, null)
            Color.MAGENTA -> backgroundColorMagentaView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // A window opacity of 0.0f, the default, marks the 0% row.
        if (currentWindowOpacity == 0.0f) {
            windowOpacityZeroPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentWindowOpacity == 0.25f) {
            windowOpacityTwentyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentWindowOpacity == 0.5f) {
            windowOpacityFiftyPercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else if (currentWindowOpacity == 0.75f) {
            windowOpacitySeventyFivePercentView?.setCompoundDrawables(null, null, checkmark, null)
        } else {
            windowOpacityOneHundredPercentView?.setCompoundDrawables(null, null, checkmark, null)
        }

        when (currentWindowColorParent) {
            Color.BLACK -> windowColorBlackView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GRAY -> windowColorGrayView?.setCompoundDrawables(null, null, checkmark, null)
            Color.WHITE -> windowColorWhiteView?.setCompoundDrawables(null, null, checkmark, null)
            Color.RED -> windowColorRedView?.setCompoundDrawables(null, null, checkmark, null)
            Color.YELLOW -> windowColorYellowView?.setCompoundDrawables(null, null, checkmark, null)
            Color.GREEN -> windowColorGreenView?.setCompoundDrawables(null, null, checkmark, null)
            Color.BLUE -> windowColorBlueView?.setCompoundDrawables(null, null, checkmark, null)
            Color.CYAN -> windowColorCyanView?.setCompoundDrawables(null, null, checkmark, null)
            Color.MAGENTA -> windowColorMagentaView?.setCompoundDrawables(null, null, checkmark, null)
        }

        // An edge type outside 0 to 4 leaves the edge group with no checkmark.
        when (currentEdgeType) {
            0 -> edgeTypeNoneView?.setCompoundDrawables(null, null, checkmark, null)
            1 -> edgeTypeOutlineView?.setCompoundDrawables(null, null, checkmark, null)
            2 -> edgeTypeDropShadowView?.setCompoundDrawables(null, null, checkmark, null)
            3 -> edgeTypeRaisedView?.setCompoundDrawables(null, null, checkmark, null)
            4 -> edgeTypeDepressedView?.setCompoundDrawables(null, null, checkmark, null)
        }
    }

    /**
     * Public entry point; it applies the current in-memory fields, which mirror preferences
     * because they are loaded from them at construction and written back on every click. It passes
     * the captions flag to the player, rebuilds the typeface and sets a CaptionStyleCompat and a
     * fixed pixel size on the subtitle view. Before setParent both targets are null and the calls
     * do nothing.
     */
    fun setCaptionStyleSettingsFromSharedPreferences() {
        foxTVPlayer?.setClosedCaptioning(getCaptionsEnabled())
        // Rebuilt here as well, so a direct call, not only one made after a click, uses the
        // current font id.
        currentFontFamily = ResourcesCompat.getFont(context, currentFontFamilyInt)
        // CaptionStyleCompat takes foreground, background and window colors, then edge type, edge
        // color and typeface, in that order; the edge color is always black here.
        val captionStyle = CaptionStyleCompat(
            currentFontColor,
            currentBackgroundColor,
            currentWindowColor,
            currentEdgeType,
            Color.BLACK,
            currentFontFamily
        )
        subtitleView?.setStyle(captionStyle)
        // COMPLEX_UNIT_PX makes the size raw pixels that do not scale with screen density; for
        // example, the 100% setting draws 57.5 pixel text.
        subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
    }

    private fun getCaptionsEnabled(): Boolean {
        return isCaptionsEnabled
    }

    /**
     * Pushes a submenu onto menuList. The main menu is hidden only when the first submenu is
     * pushed. Every menu already on the stack is hidden, and the new one gets a z equal to the
     * depth before the push: the first submenu gets z 0, the next z 1, and so on. The new menu is
     * then shown, focused and titled.
     */
    private fun showNextMenu(nextView: View) {
        if (menuList.isEmpty()) {
            mainMenu?.visibility = View.GONE
        }

        // Hide previous menu if present
        for (view in menuList) {
            // Hiding every stacked menu, not just the top one, keeps exactly one menu visible at
            // any depth.
            view.visibility = View.GONE
        }
        // New menu on top (so 0 is starting view)
        nextView.z = menuList.size.toFloat()
        // The z is taken from the size before the add below, which gives the 0-based depth.
        nextView.visibility = View.VISIBLE
        // Focus goes to the menu view itself; a caller that wants a particular row focused
        // requests it after this returns.
        nextView.requestFocus()
        // Each menu's title comes from its own tag through setMenuTitle.
        setMenuTitle(nextView)
        // The push comes last, so the z set above and the hiding loop both used the stack as it
        // was before this menu.
        menuList.add(nextView)
    }

    /**
     * Runs after the layout has added all children. It looks up every menu and row, attaches the
     * shared listener, fills listOfViews and draws the checkmarks for the values loaded at
     * construction. Any id missing from the layout leaves its field null, and the null-safe calls
     * then skip that row.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // FOCUS_RIGHT is passed as the direction hint for this view's focus request.
        requestFocus(FOCUS_RIGHT)

        // The main menu is not pushed onto menuList; it is the base that showNextMenu hides and
        // onBackButtonClicked shows again.
        mainMenu = findViewById(R.id.caption_main_menu_parent)
        captionStyleOptionsMenu = findViewById(R.id.caption_style_options_parent)
        captionSizeMenu = findViewById(R.id.caption_size_parent)
        fontFamilyMenu = findViewById(R.id.caption_font_family_parent)
        fontOpacityMenu = findViewById(R.id.caption_font_opacity_parent)
        fontColorMenu = findViewById(R.id.caption_font_color_parent)
        backgroundOpacityMenu = findViewById(R.id.caption_background_opacity_parent)
        backgroundColorMenu = findViewById(R.id.caption_background_color_parent)
        windowOpacityMenu = findViewById(R.id.caption_window_opacity_parent)
        windowColorMenu = findViewById(R.id.caption_window_color_parent)
        edgeTypeMenu = findViewById(R.id.caption_edge_type_parent)

        // Setting main menu title
        setMenuTitle(mainMenu)

        // caption image used to toggle CC icon on player controls
        captionImageView = findViewById(R.id.image_captions)

        // Main Menu Views
        backButtonView = findViewById(R.id.caption_back_button)
        disableCaptionsView = findViewById(R.id.disable_captions_view)
        enableCaptionsView = findViewById(R.id.enable_captions_view)
        captionStyleSettingsOptionsView = findViewById(R.id.caption_style_settings_view)
        resetSettingsView = findViewById(R.id.caption_settings_reset_view)

        // Caption Style Settings Options Views
        captionSizeView = findViewById(R.id.caption_size_view)
        fontFamilyView = findViewById(R.id.caption_font_family_view)
        fontOpacityView = findViewById(R.id.caption_font_opacity_view)
        fontColorView = findViewById(R.id.caption_font_color_view)
        backgroundOpacityView = findViewById(R.id.caption_background_opacity_view)
        backgroundColorView = findViewById(R.id.caption_background_color_view)
        windowOpacityView = findViewById(R.id.caption_window_opacity_view)
        windowColorView = findViewById(R.id.caption_window_color_view)
        edgeTypeView = findViewById(R.id.caption_edge_type_view)

        // Caption Size Views
        captionSizeFiftyPercentView = findViewById(R.id.caption_size_50_percent_view)
        captionSizeSeventyFivePercentView = findViewById(R.id.caption_size_75_percent_view)
        captionSizeOneHundredPercentView = findViewById(R.id.caption_size_100_percent_view)
        captionSizeOneHundredFiftyPercentView = findViewById(R.id.caption_size_150_percent_view)
        captionSizeTwoHundredPercentView = findViewById(R.id.caption_size_200_percent_view)

        // Caption Font Family Views
        fontFamilySansSerifView = findViewById(R.id.caption_font_sans_serif_view)
        fontFamilySansSerifCondensedView = findViewById(R.id.caption_font_sans_serif_condensed_view)
        fontFamilySansSerifMonospaceView = findViewById(R.id.caption_font_sans_serif_monospace_view)
        fontFamilySansSerifSmallCapsView = findViewById(R.id.caption_font_sans_serif_smallcaps_view)
        fontFamilySerifView = findViewById(R.id.caption_font_serif_view)
        fontFamilySerifMonospaceView = findViewById(R.id.caption_font_serif_monospace_view)
        fontFamilyCasualView = findViewById(R.id.caption_font_casual_view)

        // Caption Font Opacity Views
        fontOpacityZeroPercentView = findViewById(R.id.caption_font_opacity_0_percent_view)
        fontOpacityTwentyFivePercentView = findViewById(R.id.caption_font_opacity_25_percent_view)
        fontOpacityFiftyPercentView = findViewById(R.id.caption_font_opacity_50_percent_view)
        fontOpacitySeventyFivePercentView = findViewById(R.id.caption_font_opacity_75_percent_view)
        fontOpacityOneHundredPercentView = findViewById(R.id.caption_font_opacity_100_percent_view)

        // Caption Font Color Views
        fontColorBlackView = findViewById(R.id.caption_font_color_black_view)
        fontColorGrayView = findViewById(R.id.caption_font_color_gray_view)
        fontColorWhiteView = findViewById(R.id.caption_font_color_white_view)
        fontColorRedView = findViewById(R.id.caption_font_color_red_view)
        fontColorYellowView = findViewById(R.id.caption_font_color_yellow_view)
        fontColorGreenView = findViewById(R.id.caption_font_color_green_view)
        fontColorBlueView = findViewById(R.id.caption_font_color_blue_view)
        fontColorCyanView = findViewById(R.id.caption_font_color_cyan_view)
        fontColorMagentaView = findViewById(R.id.caption_font_color_magenta_view)

        // Caption Background Opacity Views
        backgroundOpacityZeroPercentView = findViewById(R.id.caption_background_opacity_0_percent_view)
        backgroundOpacityTwentyFivePercentView = findViewById(R.id.caption_background_opacity_25_percent_view)
        backgroundOpacityFiftyPercentView = findViewById(R.id.caption_background_opacity_50_percent_view)
        backgroundOpacitySeventyFivePercentView = findViewById(R.id.caption_background_opacity_75_percent_view)
        backgroundOpacityOneHundredPercentView = findViewById(R.id.caption_background_opacity_100_percent_view)

        // Caption Background Color Views
        backgroundColorBlackView = findViewById(R.id.caption_background_color_black_view)
        backgroundColorGrayView = findViewById(R.id.caption_background_color_gray_view)
        backgroundColorWhiteView = findViewById(R.id.caption_background_color_white_view)
        backgroundColorRedView = findViewById(R.id.caption_background_color_red_view)
        backgroundColorYellowView = findViewById(R.id.caption_background_color_yellow_view)
        backgroundColorGreenView = findViewById(R.id.caption_background_color_green_view)
        backgroundColorBlueView = findViewById(R.id.caption_background_color_blue_view)
        backgroundColorCyanView = findViewById(R.id.caption_background_color_cyan_view)
        backgroundColorMagentaView = findViewById(R.id.caption_background_color_magenta_view)

        // Caption Window Opacity Views
        windowOpacityZeroPercentView = findViewById(R.id.caption_window_opacity_0_percent_view)
        windowOpacityTwentyFivePercentView = findViewById(R.id.caption_window_opacity_25_percent_view)
        windowOpacityFiftyPercentView = findViewById(R.id.caption_window_opacity_50_percent_view)
        windowOpacitySeventyFivePercentView = findViewById(R.id.caption_window_opacity_75_percent_view)
        windowOpacityOneHundredPercentView = findViewById(R.id.caption_window_opacity_100_percent_view)

        // Caption Window Color Views
        windowColorBlackView = findViewById(R.id.caption_window_color_black_view)
        windowColorGrayView = findViewById(R.id.caption_window_color_gray_view)
        windowColorWhiteView = findViewById(R.id.caption_window_color_white_view)
        windowColorRedView = findViewById(R.id.caption_window_color_red_view)
        windowColorYellowView = findViewById(R.id.caption_window_color_yellow_view)
        windowColorGreenView = findViewById(R.id.caption_window_color_green_view)
        windowColorBlueView = findViewById(R.id.caption_window_color_blue_view)
        windowColorCyanView = findViewById(R.id.caption_window_color_cyan_view)
        windowColorMagentaView = findViewById(R.id.caption_window_color_magenta_view)

        // Caption Edge Type Views
        edgeTypeNoneView = findViewById(R.id.caption_edge_type_none_view)
        edgeTypeOutlineView = findViewById(R.id.caption_edge_type_outline_view)
        edgeTypeDropShadowView = findViewById(R.id.caption_edge_type_drop_shadow_view)
        edgeTypeRaisedView = findViewById(R.id.caption_edge_type_raised_view)
        edgeTypeDepressedView = findViewById(R.id.caption_edge_type_depressed_view)

        // Every row registered here must also have a branch in captionSettingsListener, or its
        // click only re-saves and reapplies the unchanged values.
        backButtonView?.setOnClickListener(captionSettingsListener)
        disableCaptionsView?.setOnClickListener(captionSettingsListener)
        enableCaptionsView?.setOnClickListener(captionSettingsListener)
        captionStyleSettingsOptionsView?.setOnClickListener(captionSettingsListener)
        resetSettingsView?.setOnClickListener(captionSettingsListener)
        captionSizeView?.setOnClickListener(captionSettingsListener)
        fontFamilyView?.setOnClickListener(captionSettingsListener)
        fontOpacityView?.setOnClickListener(captionSettingsListener)
        fontColorView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityView?.setOnClickListener(captionSettingsListener)
        backgroundColorView?.setOnClickListener(captionSettingsListener)
        windowOpacityView?.setOnClickListener(captionSettingsListener)
        windowColorView?.setOnClickListener(captionSettingsListener)
        edgeTypeView?.setOnClickListener(captionSettingsListener)
        captionSizeFiftyPercentView?.setOnClickListener(captionSettingsListener)
        captionSizeSeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        captionSizeOneHundredPercentView?.setOnClickListener(captionSettingsListener)
        captionSizeOneHundredFiftyPercentView?.setOnClickListener(captionSettingsListener)
        captionSizeTwoHundredPercentView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifCondensedView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifMonospaceView?.setOnClickListener(captionSettingsListener)
        fontFamilySansSerifSmallCapsView?.setOnClickListener(captionSettingsListener)
        fontFamilySerifView?.setOnClickListener(captionSettingsListener)
        fontFamilySerifMonospaceView?.setOnClickListener(captionSettingsListener)
        fontFamilyCasualView?.setOnClickListener(captionSettingsListener)
        fontOpacityZeroPercentView?.setOnClickListener(captionSettingsListener)
        fontOpacityTwentyFivePercentView?.setOnClickListener(captionSettingsListener)
        fontOpacityFiftyPercentView?.setOnClickListener(captionSettingsListener)
        fontOpacitySeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        fontOpacityOneHundredPercentView?.setOnClickListener(captionSettingsListener)
        fontColorBlackView?.setOnClickListener(captionSettingsListener)
        fontColorGrayView?.setOnClickListener(captionSettingsListener)
        fontColorWhiteView?.setOnClickListener(captionSettingsListener)
        fontColorRedView?.setOnClickListener(captionSettingsListener)
        fontColorYellowView?.setOnClickListener(captionSettingsListener)
        fontColorGreenView?.setOnClickListener(captionSettingsListener)
        fontColorBlueView?.setOnClickListener(captionSettingsListener)
        fontColorCyanView?.setOnClickListener(captionSettingsListener)
        fontColorMagentaView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityZeroPercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityTwentyFivePercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityFiftyPercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacitySeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        backgroundOpacityOneHundredPercentView?.setOnClickListener(captionSettingsListener)
        backgroundColorBlackView?.setOnClickListener(captionSettingsListener)
        backgroundColorGrayView?.setOnClickListener(captionSettingsListener)
        backgroundColorWhiteView?.setOnClickListener(captionSettingsListener)
        backgroundColorRedView?.setOnClickListener(captionSettingsListener)
        backgroundColorYellowView?.setOnClickListener(captionSettingsListener)
        backgroundColorGreenView?.setOnClickListener(captionSettingsListener)
        backgroundColorBlueView?.setOnClickListener(captionSettingsListener)
        backgroundColorCyanView?.setOnClickListener(captionSettingsListener)
        backgroundColorMagentaView?.setOnClickListener(captionSettingsListener)
        windowOpacityZeroPercentView?.setOnClickListener(captionSettingsListener)
        windowOpacityTwentyFivePercentView?.setOnClickListener(captionSettingsListener)
        windowOpacityFiftyPercentView?.setOnClickListener(captionSettingsListener)
        windowOpacitySeventyFivePercentView?.setOnClickListener(captionSettingsListener)
        windowOpacityOneHundredPercentView?.setOnClickListener(captionSettingsListener)
        windowColorBlackView?.setOnClickListener(captionSettingsListener)
        windowColorGrayView?.setOnClickListener(captionSettingsListener)
        windowColorWhiteView?.setOnClickListener(captionSettingsListener)
        windowColorRedView?.setOnClickListener(captionSettingsListener)
        windowColorYellowView?.setOnClickListener(captionSettingsListener)
        windowColorGreenView?.setOnClickListener(captionSettingsListener)
        windowColorBlueView?.setOnClickListener(captionSettingsListener)
        windowColorCyanView?.setOnClickListener(captionSettingsListener)
        windowColorMagentaView?.setOnClickListener(captionSettingsListener)
        edgeTypeNoneView?.setOnClickListener(captionSettingsListener)
        edgeTypeOutlineView?.setOnClickListener(captionSettingsListener)
        edgeTypeDropShadowView?.setOnClickListener(captionSettingsListener)
        edgeTypeRaisedView?.setOnClickListener(captionSettingsListener)
        edgeTypeDepressedView?.setOnClickListener(captionSettingsListener)

        // Only option rows that can carry a checkmark are listed, with no navigation rows;
        // setCheckmarks clears exactly these before marking the current values.
        listOfViews.add(disableCaptionsView)
        listOfViews.add(enableCaptionsView)
        listOfViews.add(captionSizeFiftyPercentView)
        listOfViews.add(captionSizeSeventyFivePercentView)
        listOfViews.add(captionSizeOneHundredPercentView)
        listOfViews.add(captionSizeOneHundredFiftyPercentView)
        listOfViews.add(captionSizeTwoHundredPercentView)
        listOfViews.add(fontFamilySansSerifView)
        listOfViews.add(fontFamilySansSerifCondensedView)
        listOfViews.add(fontFamilySansSerifMonospaceView)
        listOfViews.add(fontFamilySansSerifSmallCapsView)
        listOfViews.add(fontFamilySerifView)
        listOfViews.add(fontFamilySerifMonospaceView)
        listOfViews.add(fontFamilyCasualView)
        listOfViews.add(fontOpacityZeroPercentView)
        listOfViews.add(fontOpacityTwentyFivePercentView)
        listOfViews.add(fontOpacityFiftyPercentView)
        listOfViews.add(fontOpacitySeventyFivePercentView)
        listOfViews.add(fontOpacityOneHundredPercentView)
        listOfViews.add(fontColorBlackView)
        listOfViews.add(fontColorGrayView)
        listOfViews.add(fontColorWhiteView)
        listOfViews.add(fontColorRedView)
        listOfViews.add(fontColorYellowView)
        listOfViews.add(fontColorGreenView)
        listOfViews.add(fontColorBlueView)
        listOfViews.add(fontColorCyanView)
        listOfViews.add(fontColorMagentaView)
        listOfViews.add(backgroundOpacityZeroPercentView)
        listOfViews.add(backgroundOpacityTwentyFivePercentView)
        listOfViews.add(backgroundOpacityFiftyPercentView)
        listOfViews.add(backgroundOpacitySeventyFivePercentView)
        listOfViews.add(backgroundOpacityOneHundredPercentView)
        listOfViews.add(backgroundColorBlackView)
        listOfViews.add(backgroundColorGrayView)
        listOfViews.add(backgroundColorWhiteView)
        listOfViews.add(backgroundColorRedView)
        listOfViews.add(backgroundColorYellowView)
        listOfViews.add(backgroundColorGreenView)
        listOfViews.add(backgroundColorBlueView)
        listOfViews.add(backgroundColorCyanView)
        listOfViews.add(backgroundColorMagentaView)
        listOfViews.add(windowOpacityZeroPercentView)
        listOfViews.add(windowOpacityTwentyFivePercentView)
        listOfViews.add(windowOpacityFiftyPercentView)
        listOfViews.add(windowOpacitySeventyFivePercentView)
        listOfViews.add(windowOpacityOneHundredPercentView)
        listOfViews.add(windowColorBlackView)
        listOfViews.add(windowColorGrayView)
        listOfViews.add(windowColorWhiteView)
        listOfViews.add(windowColorRedView)
        listOfViews.add(windowColorYellowView)
        listOfViews.add(windowColorGreenView)
        listOfViews.add(windowColorBlueView)
        listOfViews.add(windowColorCyanView)
        listOfViews.add(windowColorMagentaView)
        listOfViews.add(edgeTypeNoneView)
        listOfViews.add(edgeTypeOutlineView)
        listOfViews.add(edgeTypeDropShadowView)
        listOfViews.add(edgeTypeRaisedView)
        listOfViews.add(edgeTypeDepressedView)

        // Checkmarks reflect the loaded preferences from the start. The subtitle style is not
        // applied here; that needs setParent and then a call to
        // setCaptionStyleSettingsFromSharedPreferences or a click.
        setCheckmarks()
    }

    fun setInitialFocus() {
        // Focus is requested on the main menu with FOCUS_RIGHT as the direction hint.
        mainMenu?.requestFocus(FOCUS_RIGHT)
    }

    /**
     * Links the panel to the player and to the subtitle view with id leanback_subtitles inside
     * playbackView. If that id is absent, subtitleView stays null and styling does nothing. Call
     * it before setCaptionStyleSettingsFromSharedPreferences.
     */
    fun setParent(foxTVPlayer: FoxTVPlayer, playbackView: View) {
        this.foxTVPlayer = foxTVPlayer
        subtitleView = playbackView.findViewById(R.id.leanback_subtitles)
    }
}

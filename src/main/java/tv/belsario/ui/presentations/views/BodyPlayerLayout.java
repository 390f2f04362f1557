/*
 * Lays out a player body made of an image with an overlay on top of it, plus up to three control
 * views, and forwards playback state and a device controller to those controls. Construction
 * inflates the image view and overlay from a layout, adds a status widget centred in the overlay,
 * then reads styled attributes that pick the default image, its tint and alpha, the maximum image
 * aspect ratio, the dimmer colour and which controls are shown. onMeasure sizes the image to fit
 * the space left after the visible seek bars while keeping the drawable's aspect ratio, and
 * onLayout then places every child by hand. loadImage replaces the default image with a downloaded
 * bitmap only when the bitmap is not wider than the allowed ratio. The drawable's intrinsic size
 * is the state shared between image loading and measuring.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import tv.belsario.config.controller.DebugLogger;
import tv.belsario.R;
import tv.belsario.api.BelsarioContext;
import tv.belsario.devices.instance.model.CastDevice2;
import tv.belsario.images.ImageLoader;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Acts as a VideoStatusReceiver so that one status message can be sent to this view and reach the
 * status widget, the playback buttons and the video seek bar.
 */
public class BodyPlayerLayout extends ConstraintLayout implements VideoStatusReceiver {
    private static final String TAG = "BodyPlayerLayout";

    private ConstraintLayout overlayContainer;
    private VideoStatusWidget videoStatusWidget;
    private PlaybackControlsView playbackControlsView;
    private AudioControlSeekBar audioControlsSeekBar;
    private VideoControlsSeekBar videoControlsSeekBar;

    private BelsarioImageView imageView;
    /**
     * Intrinsic size of the drawable shown in the image view, set by applyDefaultImage and
     * loadImage and read by onMeasure. A zero in either value makes onMeasure use an aspect ratio
     * of 1.
     */
    private int drawableIntrinsicHeight;
    private int drawableIntrinsicWidth;
    /**
     * The default image, tint, alpha and dimmer values hold -1 when the attribute was not given,
     * and each user of these fields checks for that value before applying it.
     */
    private int defaultImageResId;
    private int defaultImageTint;
    private float defaultImageAlpha;
    /**
     * Largest width/height ratio that loadImage accepts. The default of 1 admits only square or
     * portrait bitmaps, so a 1280x720 bitmap (ratio 1.78) is rejected and a 600x800 bitmap (0.75)
     * is shown.
     */
    private float maxAllowedAspectRatio;
    private int imageOverlayDimmerColor;

    /**
     * Chooses in onLayout whether the audio seek bar sits above the image or below the video seek
     * bar.
     */
    private boolean showAudioControlsAboveImage;


    /**
     * Chains to the two-argument constructor so that code-created instances still pick up the
     * theme style.
     */
    public BodyPlayerLayout(Context context) {
        this(context, null);
    }

    /**
     * Falls back to the vzb_bodyPlayerLayoutStyle theme attribute when no style attribute is
     * supplied.
     */
    public BodyPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_bodyPlayerLayoutStyle);
    }

    /**
     * Passes defStyleRes as 0, so attributes that are missing from the XML and from the theme
     * style take the hard-coded defaults in applyAttributeSet.
     */
    public BodyPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init the layout, apply the attrs and default image
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflate the layout
     * Extract the widgets list from the attrs and init the corresponding controls
     * Apply other attrs (default image, aspect ratio, dimmer, ...)
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's children directly to this
        // view, which is why findViewById below can find the image and overlay.
        inflater.inflate(R.layout.vzb_layout_body_player, this);

        int actionBarHeight = getActionBarHeight(context);
        
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        Logger.d(TAG, "paddingLeft = " + paddingLeft+ " paddingTop = " + paddingTop + " paddingRight = " + paddingRight + " paddingBottom = " + paddingBottom + " actionBarHeight = " + actionBarHeight);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        imageView = findViewById(R.id.body_player_image);
        overlayContainer = findViewById(R.id.body_player_overlay_container);
        // The status widget is created in code and added to the overlay, so it is drawn above the
        // image inside the same bounds.
        videoStatusWidget = new VideoStatusWidget(context);
        videoStatusWidget.setId(R.id.vzb_body_player_layout_video_status);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        overlayContainer.addView(videoStatusWidget, layoutParams);

        ConstraintSet constraintSet = new ConstraintSet();
        // The clone runs after addView so that the set already contains the new widget's id.
        // Connecting all four sides to the overlay then centres the wrap-content widget in it.
        constraintSet.clone(overlayContainer);
        constraintSet.connect(videoStatusWidget.getId(), ConstraintSet.TOP,
                overlayContainer.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(videoStatusWidget.getId(), ConstraintSet.BOTTOM,
                overlayContainer.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(videoStatusWidget.getId(), ConstraintSet.START,
                overlayContainer.getId(), ConstraintSet.START, 0);
        constraintSet.connect(videoStatusWidget.getId(), ConstraintSet.END,
                overlayContainer.getId(), ConstraintSet.END, 0);
        constraintSet.applyTo(overlayContainer);

        // Order matters here: setWidgets, which runs inside applyAttributeSet, ties the video seek
        // bar to overlayContainer, so the overlay has to be found first. applyDefaultImage reads
        // the fields that applyAttributeSet fills, so it has to come last.
        applyAttributeSet(context, attrs, defStyleAttr, defStyleRes);
        applyDefaultImage();
    }

    /**
     * Extract attrs from the provided AttributeSet
     */
    private void applyAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Logger.d(TAG, "applyAttributeSet");
        Resources.Theme theme = context.getTheme();
        // Values are resolved from the XML attributes first, then from the style named by the
        // theme's defStyleAttr, then from defStyleRes, and finally from the defaults passed to
        // each getter below.
        TypedArray a = theme.obtainStyledAttributes(
                attrs, R.styleable.VZBBodyPlayerLayout,
                defStyleAttr, defStyleRes
        );

        defaultImageResId = a.getResourceId(R.styleable.VZBBodyPlayerLayout_vzb_defaultImageDrawable, -1);
        defaultImageTint = a.getColor(R.styleable.VZBBodyPlayerLayout_vzb_defaultImageDrawableTint, -1);
        defaultImageAlpha = a.getFloat(R.styleable.VZBBodyPlayerLayout_vzb_defaultImageDrawableAlpha, -1);
        maxAllowedAspectRatio = a.getFloat(R.styleable.VZBBodyPlayerLayout_vzb_imageMaxAllowedAspectRatio, 1);
        imageOverlayDimmerColor = a.getColor(R.styleable.VZBBodyPlayerLayout_vzb_imageOverlayDimmerColor, -1);
        showAudioControlsAboveImage = a.getBoolean(R.styleable.VZBBodyPlayerLayout_vzb_showAudioControlsSeekbarAboveImage, false);

        // When the list attribute is absent, the controls listed in the SDK's default widget array
        // are shown.
        int widgetsArrayResId = a.getResourceId(R.styleable.VZBBodyPlayerLayout_vzb_widgetList, R.array.belsario_v3_player_control_widgets_default);
        setWidgets(widgetsArrayResId);

        // The recycle comes after the last read. setWidgets opens and recycles its own TypedArray,
        // so recycling this one does not affect it.
        a.recycle();
    }

    /**
     * Apply the default image / image tint / alpha specified in the attrs
     */
    private void applyDefaultImage() {
        // With no default image, the image view keeps whatever the inflated layout gave it and the
        // intrinsic size stays 0, so onMeasure treats the image as square.
        if (defaultImageResId != -1) {
            Drawable bg = ContextCompat.getDrawable(getContext(), defaultImageResId);
            // mutate gives this drawable its own state, so the tint and alpha below do not change
            // other drawables loaded from the same resource.
            bg = bg.mutate();
            if (defaultImageTint != -1) {
                DrawableCompat.setTint(bg, defaultImageTint);
            }

            if (defaultImageAlpha != -1) {
                // Converts the 0..1 float alpha to the 0..255 range, truncating the result; for
                // example, 0.5 becomes (int) 127.5 = 127.
                bg.setAlpha((int) (255 * defaultImageAlpha));
            }

            imageView.setImageDrawable(bg);

            // Stores the drawable's size so that the next measure pass can size the image view to
            // its aspect ratio.
            drawableIntrinsicWidth = bg.getIntrinsicWidth();
            drawableIntrinsicHeight = bg.getIntrinsicHeight();

            Logger.d(TAG, "default image loaded - drawableIntrinsicWidth = " + drawableIntrinsicWidth +
                ", drawableIntrinsicHeight = " + drawableIntrinsicHeight);
            // The tag holds a string for the default resource until loadImage replaces it with the
            // URL of an accepted bitmap, so the tag reflects the image currently shown.
            imageView.setTag(getResources().getString(defaultImageResId));
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels and returns 0 when the theme does not define
     * it; for example, 56dp at a density of 2 gives 112.
     */
    private int getActionBarHeight(Context context) {
        int actionBarHeight = 0;

        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
                tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    /**
     * Extract the widget layout IDs from the widgetsArrayResId and init the corresponding controls
     */
    private void setWidgets(int widgetsArrayResId) {
        TypedArray controlTA;

        try {
            // Looks the array up in the application's resources first, so an app can supply its
            // own list under the same resource id.
            controlTA = BelsarioContext.getInstance().getAppContext().getResources().obtainTypedArray(widgetsArrayResId);
        } catch (Exception ex) {
            Logger.w(TAG, "Widget array not specified in application's resources, defaulting to Belsario SDK's resources");
            // On any failure it retries with this view's own context, whose resources include the
            // SDK's.
            controlTA = getContext().getResources().obtainTypedArray(widgetsArrayResId);
        }

        int count = controlTA.length();
        int[] controlIds = new int[count];
        for (int i = 0; i < controlIds.length; ++i) {
            // Entries that are not resource references read as android.R.id.empty, which matches
            // none of the three control ids checked below, so they are ignored.
            controlIds[i] = controlTA.getResourceId(i, android.R.id.empty);
        }
        controlTA.recycle();

        // initialize the different controls
        initPlaybackControlsView(R.id.vzb_player_control_playback_buttons);
        initAudioControlsSeekBar(R.id.vzb_player_control_audio_seek_bar);
        initVideoControlsSeekBar(R.id.vzb_player_control_video_seek_bar);

        // hide all the controls
        playbackControlsView.setVisibility(GONE);
        audioControlsSeekBar.setVisibility(GONE);
        videoControlsSeekBar.setVisibility(GONE);

        // show only the specified controls
        for (int i = 0; i < count; ++i) {
            if (R.id.vzb_player_control_playback_buttons == controlIds[i]) {
                playbackControlsView.setVisibility(VISIBLE);
            } else if (R.id.vzb_player_control_audio_seek_bar == controlIds[i]) {
                audioControlsSeekBar.setVisibility(VISIBLE);
            } else if (R.id.vzb_player_control_video_seek_bar == controlIds[i]) {
                videoControlsSeekBar.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Init the PlaybackControlsView
     */
    private void initPlaybackControlsView(int viewId) {
        // The constraints added below only give ConstraintLayout a starting position. onLayout
        // calls super first and then places this view itself, centred over the image.
        playbackControlsView = new PlaybackControlsView(getContext());
        playbackControlsView.setId(viewId);
        LayoutParams layoutParams = new LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        addView(playbackControlsView, layoutParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(playbackControlsView.getId(), ConstraintSet.TOP, getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(playbackControlsView.getId(), ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(playbackControlsView.getId(), ConstraintSet.START, getId(), ConstraintSet.START, 0);
        constraintSet.connect(playbackControlsView.getId(), ConstraintSet.END, getId(), ConstraintSet.END, 0);
        constraintSet.applyTo(this);
    }

    /**
     * Init the AudioControlSeekBar
     */
    private void initAudioControlsSeekBar(int viewId) {
        // The seek bar style comes from the vzb_seekBarAudioStyleV3 theme attribute. It has no top
        // constraint, so ConstraintLayout pins it to the bottom edge until onLayout moves it.
        audioControlsSeekBar = new AudioControlSeekBar(getContext(), null, R.attr.vzb_seekBarAudioStyleV3);
        audioControlsSeekBar.setId(viewId);
        LayoutParams layoutParams = new LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        addView(audioControlsSeekBar, layoutParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(audioControlsSeekBar.getId(), ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(audioControlsSeekBar.getId(), ConstraintSet.START, getId(), ConstraintSet.START, 0);
        constraintSet.connect(audioControlsSeekBar.getId(), ConstraintSet.END, getId(), ConstraintSet.END, 0);
        constraintSet.applyTo(this);
    }

    /**
     * Init the VideoControlsSeekBar
     */
    private void initVideoControlsSeekBar(int viewId) {
        // The bottom of this bar is tied to the overlay's bottom rather than to the parent.
        // onLayout later places it directly below the image.
        videoControlsSeekBar = new VideoControlsSeekBar(getContext(), null, R.attr.vzb_videoControlSeekBarStyleV3);
        videoControlsSeekBar.setId(viewId);
        LayoutParams seekBarLayoutParams = new LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        addView(videoControlsSeekBar, seekBarLayoutParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.connect(videoControlsSeekBar.getId(), ConstraintSet.BOTTOM, overlayContainer.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(videoControlsSeekBar.getId(), ConstraintSet.START, getId(), ConstraintSet.START, 0);
        constraintSet.connect(videoControlsSeekBar.getId(), ConstraintSet.END, getId(), ConstraintSet.END, 0);
        constraintSet.applyTo(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets ConstraintLayout measure this view and every child first. The code below then
        // measures the seek bars, image, overlay and playback controls again with its own specs,
        // and these later measurements are the ones onLayout reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int usableWidth = measuredWidth - paddingLeft - paddingRight;
        int usableHeight = measuredHeight - paddingTop - paddingBottom;

        Logger.v(TAG, "onMeasure()" +
                        "\nmeasuredWidth = " + measuredWidth +
                        "\nmeasuredHeight = " + measuredHeight +
                        "\npaddingLeft = " + paddingLeft +
                        "\npaddingTop = " + paddingTop +
                        "\npaddingRight = " + paddingRight +
                        "\npaddingBottom = " + paddingBottom +
                        "\nusableWidth = " + usableWidth +
                        "\nusableHeight = " + usableHeight
        );

        // A hidden bar is not measured again, so its measured height remains whatever the view
        // last recorded; for a bar that has stayed GONE since creation this is 0, and it then
        // takes up no space in the image calculation.
        if (videoControlsSeekBar.getVisibility() == View.VISIBLE) {
            int videoControlsSeekBarWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.AT_MOST);
            int videoControlsSeekBarHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST);
            videoControlsSeekBar.measure(videoControlsSeekBarWidthMeasureSpec, videoControlsSeekBarHeightMeasureSpec);
        }

        if (audioControlsSeekBar.getVisibility() == View.VISIBLE) {
            // Unlike the video bar, the audio bar is forced to the full usable width.
            int audioControlsSeekBarWidthMeasureSpec =
                    MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.EXACTLY);
            int audioControlsSeekBarHeightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST);
            audioControlsSeekBar.measure(
                    audioControlsSeekBarWidthMeasureSpec,
                    audioControlsSeekBarHeightMeasureSpec);
        }

        int videoControlsSeekBarHeight = videoControlsSeekBar.getMeasuredHeight();
        int audioControlsSeekBarHeight = audioControlsSeekBar.getMeasuredHeight();

        // Aspect ratio of the current drawable, 1 if its dims are unknown
        float imageAspectRatio = 1;
        // Gives the width/height ratio of the current drawable, with the image treated as square
        // while either dimension is unknown.
        if (drawableIntrinsicHeight != 0 && drawableIntrinsicWidth != 0) {
            imageAspectRatio = (drawableIntrinsicWidth * 1.0f) / drawableIntrinsicHeight;
        }

        // The height is fitted first and the width is then capped by the usable width, with the
        // height recomputed from it. For example, with a usable area of 1000x600, bar heights of
        // 80 and 40 and an 800x400 image (ratio 2), the height is 480 and the width 960, which
        // fits. With a usable width of 600, the width is capped to 600 and the height becomes 300.
        int imageViewHeight = usableHeight - videoControlsSeekBarHeight - audioControlsSeekBarHeight;
        int imageViewWidth = (int) (imageViewHeight * imageAspectRatio);

        // Fit the image within width and height bounds.
        imageViewWidth = Math.min(imageViewWidth, usableWidth);
        imageViewHeight = (int) (imageViewWidth / imageAspectRatio);
        // The recomputed height is clamped again so that it never exceeds the space left beside
        // the bars.
        imageViewHeight = Math.min(imageViewHeight, usableHeight - videoControlsSeekBarHeight - audioControlsSeekBarHeight);

        int imageViewWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(imageViewWidth, MeasureSpec.EXACTLY);
        int imageViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(imageViewHeight, MeasureSpec.EXACTLY);
        imageView.measure(imageViewWidthMeasureSpec, imageViewHeightMeasureSpec);
        // The overlay gets exactly the image's size, and onLayout gives it the image's bounds, so
        // the dimmer and the status widget cover the image exactly.
        overlayContainer.measure(imageViewWidthMeasureSpec, imageViewHeightMeasureSpec);

        int controlsViewWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.AT_MOST);
        int controlsViewHeightMeasureSpec = MeasureSpec.makeMeasureSpec(usableHeight, MeasureSpec.AT_MOST);
        // The playback controls may use at most the whole usable area; onLayout centres them over
        // the image.
        playbackControlsView.measure(controlsViewWidthMeasureSpec, controlsViewHeightMeasureSpec);

        // Keeps the size ConstraintLayout measured for this view itself; only the children's sizes
        // were changed above.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super positions the children from their constraints first. Every layout call below then
        // overrides those positions with the ones computed here.
        super.onLayout(changed, l, t, r, b);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int usableWidth = measuredWidth - paddingLeft - paddingRight;
        int usableHeight = measuredHeight - paddingTop - paddingBottom;

        int audioControlsSeekBarHeight = audioControlsSeekBar.getMeasuredHeight();
        int videoControlsSeekBarHeight = videoControlsSeekBar.getMeasuredHeight();
        int imageViewHeight = imageView.getMeasuredHeight();

        int usedHeight = audioControlsSeekBarHeight + videoControlsSeekBarHeight + imageViewHeight;
        // Vertical offset used for the topmost child. For example, with a measured height of 700,
        // padding of 50 at top and bottom and 600 used, it is (700 - (600 - 100)) / 2 = 100. The
        // tops computed from it do not add paddingTop.
        int additionalSpace = (measuredHeight - (usedHeight - paddingTop - paddingBottom)) / 2;

        Logger.v(TAG, "onLayout() measuredWidth = " + measuredWidth +
                        "\nmeasuredHeight = " + measuredHeight +
                        "\npaddingLeft = " + paddingLeft +
                        "\npaddingTop = " + paddingTop +
                        "\npaddingRight = " + paddingRight +
                        "\npaddingBottom = " + paddingBottom +
                        "\nusableWidth = " + usableWidth +
                        "\nusableHeight = " + usableHeight
        );

        int audioControlsSeekBarWidth = audioControlsSeekBar.getMeasuredWidth();
        int audioControlsSeekBarTop = 0;

        // In the above-image mode the audio bar is placed at the top offset. Otherwise
        // audioControlsSeekBarTop stays 0 here and is set later, below the video bar.
        if (showAudioControlsAboveImage && audioControlsSeekBar.getVisibility() == View.VISIBLE) {
            audioControlsSeekBarTop = 0 + additionalSpace;

            audioControlsSeekBar.layout(0 + paddingLeft, audioControlsSeekBarTop, 0 + paddingLeft + audioControlsSeekBarWidth, audioControlsSeekBarTop + audioControlsSeekBarHeight + 0);

            Logger.v(TAG, "onLayout()" +
                    "\naudioControlsSeekBarWidth = " + audioControlsSeekBarWidth +
                    "\naudioControlsSeekBarHeight = " + audioControlsSeekBarHeight +
                    "\naudioControlsSeekBarLeft = " + (0 + paddingLeft) +
                    "\naudioControlsSeekBarTop = " + audioControlsSeekBarTop +
                    "\naudioControlsSeekBarRight = " + (0 + paddingLeft + audioControlsSeekBarWidth) +
                    "\naudioControlsSeekBarBottom = " + (audioControlsSeekBarTop + audioControlsSeekBarHeight + 0));
        }

        int imageViewWidth = imageView.getMeasuredWidth();
        // Image goes right below the audio seek bar when it is shown above the image
        int imageViewTop = audioControlsSeekBarTop + audioControlsSeekBarHeight;

        // The value computed just above is used only when the audio bar is both visible and above
        // the image; in every other case the image starts at the top offset.
        if (!showAudioControlsAboveImage || audioControlsSeekBar.getVisibility() != View.VISIBLE) {
            imageViewTop = 0 + additionalSpace;
        }

        // Centres the image across the full measured width without counting padding; for example,
        // a width of 1000 and an image width of 600 give a left of 200. The overlay then reuses
        // these bounds.
        int imageViewLeft = (measuredWidth - imageViewWidth) / 2;

        imageView.layout(imageViewLeft, imageViewTop, imageViewLeft + imageViewWidth, imageViewTop + imageViewHeight);

        Logger.v(TAG, "onLayout()" +
                "\nimageWidth = " + imageViewWidth +
                "\nimageHeight = " + imageViewHeight +
                "\nimageLeft = " + imageViewLeft +
                "\nimageTop = " + imageViewTop +
                "\nimageRight = " + (imageViewLeft + imageViewWidth) +
                "\nimageBottom = " + (imageViewTop + imageViewHeight));

        overlayContainer.layout(imageViewLeft, imageViewTop, imageViewLeft + imageViewWidth, imageViewTop + imageViewHeight);

        int playbackControlsViewWidth = playbackControlsView.getMeasuredWidth();
        int playbackControlsViewHeight = playbackControlsView.getMeasuredHeight();

        // Centres the controls horizontally within the padded area and vertically on the image's
        // centre, so they are drawn over the image.
        int playbackControlsViewLeft = 0 + paddingLeft + (usableWidth - playbackControlsViewWidth) / 2;
        int playbackControlsViewTop = imageViewTop + (imageViewHeight - playbackControlsViewHeight) / 2;

        playbackControlsView.layout(playbackControlsViewLeft, playbackControlsViewTop,
                playbackControlsViewLeft + playbackControlsViewWidth,
                playbackControlsViewTop + playbackControlsViewHeight);

        Logger.v(TAG, "onLayout()" +
                "\nplaybackControlsViewWidth = " + playbackControlsViewWidth +
                "\nplaybackControlsViewHeight = " + playbackControlsViewHeight +
                "\nplaybackControlsViewLeft = " + playbackControlsViewLeft +
                "\nplaybackControlsViewTop = " + playbackControlsViewTop +
                "\nplaybackControlsViewRight = " + (playbackControlsViewLeft + playbackControlsViewWidth) +
                "\nplaybackControlsViewBottom = " + (playbackControlsViewTop + playbackControlsViewHeight));

        int videoControlsSeekBarWidth = videoControlsSeekBar.getMeasuredWidth();
        int videoControlsSeekBarLeft = 0 + paddingLeft + (usableWidth - videoControlsSeekBarWidth) / 2;
        // The video bar starts where the image ends; a hidden bar is still laid out at that spot.
        int videoControlsSeekBarTop = imageViewTop + imageViewHeight;

        videoControlsSeekBar.layout(videoControlsSeekBarLeft, videoControlsSeekBarTop,
                videoControlsSeekBarLeft + videoControlsSeekBarWidth,
                videoControlsSeekBarTop + videoControlsSeekBarHeight);

        Logger.v(TAG, "onLayout()" +
                "\nvideoControlsSeekBarWidth = " + videoControlsSeekBarWidth +
                "\nvideoControlsSeekBarHeight = " + videoControlsSeekBarHeight +
                "\nvideoControlsSeekBarLeft = " + videoControlsSeekBarLeft +
                "\nvideoControlsSeekBarTop = " + videoControlsSeekBarTop +
                "\nvideoControlsSeekBarRight = " + (videoControlsSeekBarLeft + videoControlsSeekBarWidth) +
                "\nvideoControlsSeekBarBottom = " + (videoControlsSeekBarTop + videoControlsSeekBarHeight));

        // In the default mode the audio bar goes directly below the video bar, whose measured
        // height is 0 if it has never been measured.
        if (!showAudioControlsAboveImage && audioControlsSeekBar.getVisibility() == View.VISIBLE) {
            audioControlsSeekBarTop = videoControlsSeekBarTop + videoControlsSeekBarHeight;
            audioControlsSeekBar.layout(0 + paddingLeft, audioControlsSeekBarTop, 0 + paddingLeft + audioControlsSeekBarWidth, audioControlsSeekBarTop + audioControlsSeekBarHeight + 0);

            Logger.v(TAG, "onLayout()" +
                    "\naudioControlsSeekBarWidth = " + audioControlsSeekBarWidth +
                    "\naudioControlsSeekBarHeight = " + audioControlsSeekBarHeight +
                    "\naudioControlsSeekBarLeft = " + (0 + paddingLeft) +
                    "\naudioControlsSeekBarTop = " + audioControlsSeekBarTop +
                    "\naudioControlsSeekBarRight = " + (0 + paddingLeft + audioControlsSeekBarWidth) +
                    "\naudioControlsSeekBarBottom = " + (audioControlsSeekBarTop + audioControlsSeekBarHeight + 0));
        }
    }

    /**
     * Load the image from the given URL; it replaces the current image only if its aspect ratio is within
     * the allowed maximum. The overlay dimmer is applied once the image is loaded.
     */
    public void loadImage(final String imagePathAsURL) {
        DebugLogger.log("loadImageURL with url = ", imagePathAsURL, TAG);
        // A missing image view or an empty URL leaves the current image as it is.
        if (imageView == null || TextUtils.isEmpty(imagePathAsURL)) {
            return;
        }
        ImageLoader.loadImage(imagePathAsURL, new ICommandCallback<Bitmap>() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                // post runs the update through this view's message queue on the UI thread, where
                // views may be changed.
                post(new Runnable() {
                    @Override
                    public void run() {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        float bitmapAspectRatio = bitmapWidth * 1.0f / bitmapHeight;
                        // A bitmap wider than the allowed ratio is dropped and the current image
                        // stays in place. The dimmer below is applied in both cases.
                        boolean currentAspectRatio = (bitmapAspectRatio <= maxAllowedAspectRatio);
                        Logger.d(TAG, "Bitmap loaded bitmap width = " + bitmapWidth + " bitmap height = " + bitmapHeight + " bitmap aspect ratio = " + bitmapAspectRatio +
                        " max allowed aspect ratio = " + maxAllowedAspectRatio);
                        if (currentAspectRatio) {
                            imageView.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                            imageView.setImageBitmap(bitmap);
                            imageView.setTag(imagePathAsURL);

                            // Records the new drawable's size so that the next measure pass fits
                            // the image view to the bitmap's aspect ratio rather than to the
                            // default image's.
                            drawableIntrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
                            drawableIntrinsicHeight = imageView.getDrawable().getIntrinsicHeight();
                            Logger.d(TAG, "Image loaded drawableIntrinsicWidth = " + drawableIntrinsicWidth +
                                    ", drawableIntrinsicHeight = " + drawableIntrinsicHeight);
                        } else {
                            Logger.d(TAG, "Aspect ratio does not meet the criteria. Sticking to the default image.");
                        }
                        // The dimmer colour fills the overlay, which lies exactly on top of the
                        // image, so it darkens the image beneath it.
                        if (imageOverlayDimmerColor != -1) {
                            overlayContainer.setBackgroundColor(imageOverlayDimmerColor);
                        }
                    }
                });
            }

            @Override
            public void onFailure(BelsarioError error) {
                // A failed load is only logged, and whatever image was shown before remains.
                Logger.w(TAG, "image load failed");
            }
        });
    }

    @Override
    public void updateVideoStatus(VideoStatusMessage msg) {

        if (videoStatusWidget != null) {
            videoStatusWidget.updateVideoStatus(msg);
        }
        if (playbackControlsView != null) {
            playbackControlsView.updateVideoStatus(msg);
        }

        if (videoControlsSeekBar != null) {
            videoControlsSeekBar.updateVideoStatus(msg);
        }
    }

    /**
     * A null device is ignored. Otherwise, the device's deviceController is handed to the audio
     * seek bar, which is the only control given device access here.
     */
    public void setDevice(CastDevice2 castDevice) {
        if (castDevice != null) {
            if (audioControlsSeekBar != null) {
                audioControlsSeekBar.setDeviceController(castDevice.deviceController);
            }
        }
    }

    /**
     * Button clicks are handled by the listener set on the playback controls, which was created
     * during construction.
     */
    public void setOnVideoControlButtonClickListener(PlaybackControlsView.OnVideoControlButtonClickListener onVideoControlButtonClickListener) {
        if (playbackControlsView != null) {
            playbackControlsView.setOnVideoControlButtonClickListener(onVideoControlButtonClickListener);
        }
    }

    /**
     * Position changes from the video seek bar are reported to the given listener; the seek bar is
     * created during construction, so the listener can be set at any time after it.
     */
    public void setOnVideoPositionChangeListener(VideoControlsSeekBar.OnVideoPositionChangeListener onVideoPositionChangeListener) {
        if (videoControlsSeekBar != null) {
            videoControlsSeekBar.setOnVideoPositionChangeListener(onVideoPositionChangeListener);
        }
    }
}

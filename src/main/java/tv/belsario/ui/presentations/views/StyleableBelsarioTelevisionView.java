/*
 * Builds a single-television view in which three children take turns: the animated icon, a custom
 * television icon, and an app store overlay in its own container. setTelevisionIcon and
 * showAppStoreOverlay each hide the others before showing theirs. XML attributes tint and fade the
 * television outline and the overlay. Poster handling follows the same rule as the bundle view:
 * loadPosterImage caches the bitmap in posterBitmap, shows it rounded only while connectionState
 * is CONNECTING_TO_DEVICE, and later state callbacks redraw it.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import tv.belsario.R;
import tv.belsario.graphics.BitmapUtils;
import androidx.core.content.ContextCompat;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

/**
 * Single television view with an app store overlay that can cover the Belsario and television icons;
 * shares the poster and connection-state handling of the bundle view.
 */
public class StyleableBelsarioTelevisionView extends BaseTelevisionView {

    private static final String TAG = "StyleableBelsarioTelevisionView";

    /**
     * These child views are found once in initViews, and every method assumes the layout supplies
     * each id.
     */
    private BelsarioImageView television;
    private BelsarioImageView televisionIcon;
    private BelsarioImageView televisionPoster;
    private BelsarioAnimatedIconView belsarioIcon;
    private BelsarioImageView appStoreOverlay;
    private BelsarioImageView appStoreIcon;
    private ViewGroup appStoreOverlayContainer;

    /**
     * Holds the unrounded bitmap from the last successful load, or null if no load has succeeded.
     */
    private Bitmap posterBitmap;


    public StyleableBelsarioTelevisionView(Context context) {
        super(context);
        initViews(context, null);
    }

    public StyleableBelsarioTelevisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public StyleableBelsarioTelevisionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // getContext() returns the context passed to super, so inflation uses the same context as
        // the parameter.
        View view = View.inflate(getContext(), R.layout.vzb_view_belsario_television_styleable, this);

        television = view.findViewById(R.id.vzb_televisionView_television);
        televisionIcon = view.findViewById(R.id.vzb_televisionView_televisionIcon);
        belsarioIcon = view.findViewById(R.id.vzb_televisionView_belsarioIcon);
        televisionPoster = view.findViewById(R.id.vzb_televisionView_televisionPoster);
        appStoreOverlayContainer = view.findViewById(R.id.vzb_televisionView_appStoreOverlayContainer);
        appStoreOverlay = view.findViewById(R.id.vzb_televisionView_appStoreOverlay);
        appStoreIcon = view.findViewById(R.id.vzb_televisionView_appStoreIcon);

        if (attrs != null) {
            applyStyleAttributes(context, attrs);
        }
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        // This view reads a single styleable; the bundle-only attributes such as the phone icon do
        // not apply here.
        TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.VZBTelevisionView);

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_televisionColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionView_vzb_televisionColor, Color.WHITE);
            television.setTint(color);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_televisionAlpha)) {
            // The -1 default cannot be reached because of the hasValue guard, and the value is
            // applied unscaled to the outline.
            float alpha = appearance.getFloat(R.styleable.VZBTelevisionView_vzb_televisionAlpha, -1.0f);
            television.setAlpha(alpha);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_appStoreOverlayColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionView_vzb_appStoreOverlayColor, Color.WHITE);
            // The tint goes on the overlay image, not on its container or the app store icon.
            appStoreOverlay.setTint(color);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_appStoreOverlayAlpha)) {
            float alpha = appearance.getFloat(R.styleable.VZBTelevisionView_vzb_appStoreOverlayAlpha, -1.0f);
            appStoreOverlay.setAlpha(alpha);
        }

        // The Belsario icon color and alpha are read but not applied.
        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionView_vzb_belsarioIconColor, Color.WHITE);
        }

        appearance.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconAlpha);

        // The TypedArray is recycled once every attribute has been read.
        appearance.recycle();
    }

    // Poster Image
    @Override
    public void setTelevisionPosterImage(String imagePath) {
        // A URL poster skips posterBitmap, so showDisconnected later empties it or replaces it
        // with the cached bitmap.
        televisionPoster.setImageUrl(imagePath);
    }

    @Override
    public void setTelevisionPosterImage(Drawable imagePath) {
        televisionPoster.setImageDrawable(imagePath);
    }

    // Television Icon
    @Override
    public void setTelevisionIconTinted(Drawable icon, int tintColor) {
        // tintColor is a color resource id, resolved through ContextCompat. mutate() keeps the
        // filter off other drawables that share the resource.
        int tintColorValue = ContextCompat.getColor(getContext(), tintColor);
        icon.mutate().setColorFilter(tintColorValue, PorterDuff.Mode.SRC_ATOP);
        setTelevisionIcon(icon);
    }

    @Override
    public void setTelevisionIconWithAlpha(Drawable icon, int tintColor, float alpha) {
        // Alpha from 0 to 1 is truncated to 0 to 255, e.g. 0.25 gives 63, before tinting.
        icon.mutate().setAlpha((int) (alpha * 255));
        setTelevisionIconTinted(icon, tintColor);
    }

    @Override
    public void setTelevisionIcon(Drawable drawable) {
        // Unlike the bundle view, this makes the custom icon the only visible one: the overlay and
        // the animated icon are hidden, and the icon is shown explicitly.
        hideAppStoreOverlay();
        belsarioIcon.setVisibility(GONE);
        televisionIcon.setVisibility(VISIBLE);
        televisionIcon.setImageDrawable(drawable);
    }

    @Override
    public void hideTelevisionIcon() { }

    //
    //  Appstore Overlay
    //
    public void showAppStoreOverlay(Drawable icon) {
        // Both icons are hidden so that only the overlay container shows.
        belsarioIcon.setVisibility(GONE);
        televisionIcon.setVisibility(GONE);

        appStoreOverlayContainer.setVisibility(VISIBLE);
        appStoreIcon.setDrawableWithOptionalAlpha(icon, false);
    }

    public void hideAppStoreOverlay() {
        // Only the container is hidden. Neither icon is shown again, so the area stays empty until
        // setTelevisionIcon is called.
        appStoreOverlayContainer.setVisibility(GONE);
    }


    //
    // Utility
    //

    @Override
    public void loadPosterImage(final String imagePath, final ICommandCallback<Boolean> callback) {

        // This is asynchronous. On success the bitmap is cached and drawn according to the current
        // connection state; on failure the error is forwarded and nothing changes.
        televisionPoster.loadBitmap(imagePath, new ICommandCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                posterBitmap = bitmap;

                // CONNECTING_TO_DEVICE shows the rounded poster; any other state shows the plain
                // bitmap.
                if (connectionState == ConnectionState.CONNECTING_TO_DEVICE) {
                    applyPosterBitmap();
                } else {
                    clearPoster();
                }

                callback.onSuccess(true);
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }

    private void applyPosterBitmap() {
        if (posterBitmap != null) {
            // The rounded copy is rebuilt from the cached original on each call.
            Bitmap roundedBitmap = BitmapUtils.getRoundedBitmap(getContext(), this.posterBitmap);
            televisionPoster.setImageBitmap(roundedBitmap);
        }
    }

    private void clearPoster() {
        // The poster is emptied first, so with nothing cached it ends blank.
        televisionPoster.setImageDrawable(null);
        if (posterBitmap != null) {
            televisionPoster.setImageBitmap(posterBitmap);
        }
    }

    // End Utility


    //
    //  BaseTelevisionView overrides
    //
    @Override
    public void showDisconnected() {
        // The animation is stopped and the icon reset to DEFAULT style, then the unrounded poster
        // is shown.
        belsarioIcon.stop();
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);
        clearPoster();
    }

    @Override
    public void resetToDefault() {
        // The animation restarts in DEFAULT style with the rounded poster; showPowerOn does the
        // same with the POWER_ON style.
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);
        belsarioIcon.start();

        applyPosterBitmap();
    }

    @Override
    public void showPowerOn() {
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.POWER_ON);
        belsarioIcon.start();

        applyPosterBitmap();
    }

    @Override
    public void showConnected() {
        // Only the style changes. If a custom icon or the overlay has hidden belsarioIcon, it
        // stays hidden.
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.CONNECTED);
    }
    //
    //  BaseTelevisionView overrides ends
    //
}

/*
 * Builds a compound television view: a television outline, a television icon, a poster, an
 * animated icon, a phone icon, a supported-devices image and a chain image, all inflated from one
 * layout. XML attributes can tint or fade several of these children when the view is inflated.
 * Connection-state callbacks from BaseTelevisionView restyle and start or stop the animated icon
 * and redraw the poster. loadPosterImage keeps the last downloaded bitmap in posterBitmap, and
 * later state changes redraw it: rounded through applyPosterBitmap, or unrounded through
 * clearPoster.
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

import androidx.core.content.ContextCompat;

import tv.belsario.R;
import tv.belsario.graphics.BitmapUtils;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

/**
 * connectionState, read in loadPosterImage, is not declared here, so it comes from
 * BaseTelevisionView.
 */
public class StyleableBelsarioTVBundle extends BaseTelevisionView {

    private static final String TAG = "StyleableBelsarioTVBundle";

    /**
     * These child views are looked up once in initViews, and every later method assumes they are
     * non-null, so the layout must contain each id.
     */
    private BelsarioImageView TELEVISION;
    private BelsarioImageView TELEVISION_ICON;
    private BelsarioImageView TELEVISION_POSTER;
    private BelsarioAnimatedIconView BELSARIO_ICON;
    private BelsarioImageView PHONE_ICON;
    private BelsarioImageView SUPPORTED_DEVICES;

    private BelsarioImageView CHAIN;

    /**
     * Holds the unrounded bitmap from the last successful loadPosterImage. While it is null,
     * applyPosterBitmap does nothing and clearPoster leaves the poster empty.
     */
    private Bitmap posterBitmap;

    public StyleableBelsarioTVBundle(Context context) {
        super(context);
        // Views created from code have no attribute set, so the layout's own styling is kept.
        initViews(context, null);
    }

    public StyleableBelsarioTVBundle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public StyleableBelsarioTVBundle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, so view is
        // this view and the lookups below search its children.
        View view = inflate(context, R.layout.vzb_view_tv_bundle_styleable, this);

        TELEVISION = view.findViewById(R.id.vzb_televisionBundle_television);
        TELEVISION_ICON = view.findViewById(R.id.vzb_televisionBundle_televisionIcon);
        TELEVISION_POSTER = view.findViewById(R.id.vzb_televisionBundle_televisionPoster);
        BELSARIO_ICON = view.findViewById(R.id.vzb_televisionBundle_belsarioIcon);
        PHONE_ICON = view.findViewById(R.id.vzb_televisionBundle_phoneIcon);
        SUPPORTED_DEVICES = view.findViewById(R.id.vzb_televisionBundle_supportedDevices);

        CHAIN = view.findViewById(R.id.vzb_televisionBundle_chain);

        if (attrs != null) {
            applyStyleAttributes(context, attrs);
        }
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        // The first pass reads the attributes shared with the single-television view. It must be
        // recycled before the same variable is reused for the second styleable.
        TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.VZBTelevisionView);

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_televisionColor)) {
            // Because of the hasValue guard the WHITE default is never used: an absent attribute
            // leaves the television's tint untouched.
            int color = appearance.getColor(R.styleable.VZBTelevisionView_vzb_televisionColor, Color.WHITE);
            TELEVISION.setTint(color);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_televisionAlpha)) {
            // The -1 default is likewise unreachable, and the value is passed on unscaled, e.g.
            // 0.4 gives a 40% opaque outline.
            float alpha = appearance.getFloat(R.styleable.VZBTelevisionView_vzb_televisionAlpha, -1.0f);
            TELEVISION.setAlpha(alpha);
        }

        // The Belsario icon color and alpha are read but not applied to any view.
        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionView_vzb_belsarioIconColor, Color.WHITE);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconAlpha)) {
            float alpha = appearance.getFloat(R.styleable.VZBTelevisionView_vzb_belsarioIconAlpha, -1.0f);
        }

        appearance.recycle();

        // The second pass reads attributes that only the bundle has: the phone icon, the
        // supported-devices image and the chain.
        appearance = context.obtainStyledAttributes(attrs, R.styleable.VZBTelevisionBundle);

        if (appearance.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneIcon)) {
            Drawable icon = appearance.getDrawable(R.styleable.VZBTelevisionBundle_vzb_phoneIcon);
            PHONE_ICON.setImageDrawable(icon);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneIconColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionBundle_vzb_phoneIconColor, Color.WHITE);
            PHONE_ICON.setTint(color);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionBundle_vzb_supportedDevicesColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionBundle_vzb_supportedDevicesColor, Color.WHITE);
            SUPPORTED_DEVICES.setTint(color);
        }

        if (appearance.hasValue(R.styleable.VZBTelevisionBundle_vzb_leaderChainColor)) {
            int color = appearance.getColor(R.styleable.VZBTelevisionBundle_vzb_leaderChainColor, Color.WHITE);
            CHAIN.setTint(color);
        }

        appearance.recycle();

    }

    // Poster Image
    @Override
    public void setTelevisionPosterImage(String imagePath) {
        // Poster images set here bypass posterBitmap, so a later showDisconnected empties the
        // poster or replaces it with the cached bitmap.
        TELEVISION_POSTER.setImageUrl(imagePath);
    }

    @Override
    public void setTelevisionPosterImage(Drawable imagePath) {
        TELEVISION_POSTER.setImageDrawable(imagePath);
    }

    // Television Icon
    @Override
    public void setTelevisionIconTinted(Drawable icon, int tintColor) {
        // tintColor is a color resource id, not an ARGB value; ContextCompat resolves it and
        // throws if the id does not exist.
        int tintColorValue = ContextCompat.getColor(getContext(), tintColor);
        // mutate() gives the drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        icon.mutate().setColorFilter(tintColorValue, PorterDuff.Mode.SRC_ATOP);
        setTelevisionIcon(icon);
    }

    @Override
    public void setTelevisionIconWithAlpha(Drawable icon, int tintColor, float alpha) {
        // alpha runs from 0 to 1 and is scaled to 0 to 255 with truncation, e.g. 0.5 gives 127.
        // Tinting and display are then delegated to setTelevisionIconTinted.
        icon.mutate().setAlpha((int) (alpha * 255));
        setTelevisionIconTinted(icon, tintColor);
    }

    @Override
    public void setTelevisionIcon(Drawable drawable) {
        // A custom icon replaces the animated Belsario icon, so the animated one is hidden first.
        BELSARIO_ICON.setVisibility(GONE);
        // TELEVISION_ICON is never made visible here, so after hideTelevisionIcon or
        // showSupportedDevices a new icon stays hidden.
        TELEVISION_ICON.setImageDrawable(drawable);
    }

    @Override
    public void hideTelevisionIcon() {
        // No method in this class shows the icon again.
        TELEVISION_ICON.setVisibility(GONE);
    }


    //
    // Utility
    //

    @Override
    public void loadPosterImage(final String imagePath, final ICommandCallback<Boolean> callback) {

        // The bitmap arrives through a callback. On failure, posterBitmap and the displayed poster
        // are left as they were.
        TELEVISION_POSTER.loadBitmap(imagePath, new ICommandCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                posterBitmap = bitmap;

                // Only the CONNECTING_TO_DEVICE state shows the rounded poster. Every other state
                // shows the bitmap unrounded through clearPoster.
                if (connectionState == ConnectionState.CONNECTING_TO_DEVICE) {
                    applyPosterBitmap();
                } else {
                    clearPoster();
                }

                // The caller is told of success only after the poster has been redrawn. callback
                // must be non-null on both paths.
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
            // The rounding is recomputed from the cached original on every call rather than being
            // stored.
            Bitmap roundedBitmap = BitmapUtils.getRoundedBitmap(getContext(), this.posterBitmap);
            TELEVISION_POSTER.setImageBitmap(roundedBitmap);
        }
    }

    private void clearPoster() {
        // The poster is emptied first, so it stays blank when nothing is cached and shows the
        // unrounded bitmap otherwise.
        TELEVISION_POSTER.setImageDrawable(null);
        if (posterBitmap != null) {
            TELEVISION_POSTER.setImageBitmap(posterBitmap);
        }
    }

    // End Utility


    //
    //  BaseTelevisionView overrides
    //
    @Override
    public void showDisconnected() {
        // The animation is stopped, and the icon is left in DEFAULT style, the style
        // resetToDefault restarts with.
        BELSARIO_ICON.stop();
        BELSARIO_ICON.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);
        clearPoster();
    }

    @Override
    public void resetToDefault() {
        // resetToDefault and showPowerOn differ only in icon style: both restart the animation and
        // show the rounded poster.
        BELSARIO_ICON.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);
        BELSARIO_ICON.start();

        applyPosterBitmap();
    }

    @Override
    public void showPowerOn() {
        BELSARIO_ICON.setStyle(BelsarioAnimatedIconView.IconStyle.POWER_ON);
        BELSARIO_ICON.start();

        applyPosterBitmap();
    }

    @Override
    public void showConnected() {
        // Only the style changes here. The animation keeps its current running state and the
        // poster is untouched.
        BELSARIO_ICON.setStyle(BelsarioAnimatedIconView.IconStyle.CONNECTED);
    }
    //
    //  BaseTelevisionView overrides ends
    //

    public void showSupportedDevices() {
        // Nothing in this class hides SUPPORTED_DEVICES again or shows the two icons, so this
        // state lasts for the life of the view.
        BELSARIO_ICON.setVisibility(GONE);
        TELEVISION_ICON.setVisibility(GONE);
        SUPPORTED_DEVICES.setVisibility(VISIBLE);
    }

    public void setPhoneIconTinted(Drawable icon, int tintColor) {
        // As with the television icon, tintColor must be a color resource id, and the icon is
        // mutated before the filter is applied.
        int tintColorValue = ContextCompat.getColor(getContext(), tintColor);
        icon.mutate().setColorFilter(tintColorValue, PorterDuff.Mode.SRC_ATOP);
        setPhoneIcon(icon);
    }

    public void setPhoneIcon(Drawable drawable) {
        PHONE_ICON.setImageDrawable(drawable);
    }

    public void setPhoneIcon(int drawableId) {
        // The drawable is resolved with the view's context, so theme-dependent resources resolve
        // against the current theme.
        Drawable bitmap = ContextCompat.getDrawable(getContext(), drawableId);
        setPhoneIcon(bitmap);
    }
}

/*
 * Android view for a single television with an animated status icon, a poster and an app-store
 * overlay, implementing the base television view's display callbacks. Every constructor calls
 * initViews, which binds the child views and applies tint and alpha XML attributes when attrs are
 * present. setTelevisionIcon hides the overlay and the animated icon and shows televisionIcon,
 * while showAppStoreOverlay hides both icons and shows the overlay container. State methods
 * restyle belsarioIcon and redraw the poster from posterBitmap, which loadPosterImage's success
 * callback fills.
 */
package tv.belsario.ui.presentations.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;

import tv.belsario.R;
import tv.belsario.graphics.BitmapUtils;
import androidx.core.content.ContextCompat;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

public class BelsarioTelevisionView extends BaseTelevisionView {

    private static final String TAG = "BelsarioTelevisionView";

    //****************************************
    // Private Members - Views
    //****************************************
    private BelsarioImageView television;
    private BelsarioImageView televisionIcon;
    private BelsarioImageView televisionPoster;
    private BelsarioImageView televisionBackground;

    private BelsarioAnimatedIconView belsarioIcon;

    private ViewGroup appStoreOverlayContainer;
    private BelsarioImageView appStoreOverlay;
    private BelsarioImageView appStoreIcon;

    /**
     * Null until a poster load succeeds; applyPosterBitmap and clearPoster both read it.
     */
    private Bitmap posterBitmap;

    public BelsarioTelevisionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public BelsarioTelevisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BelsarioTelevisionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * attrs is null here, so no styled attributes are read.
     */
    public BelsarioTelevisionView(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflates into this view. The lookups below expect these ids in
        // vzb_view_belsario_television.
        View view = View.inflate(getContext(), R.layout.vzb_view_belsario_television, this);

        television = view.findViewById(R.id.vzb_televisionView_television);
        televisionIcon = view.findViewById(R.id.vzb_televisionView_televisionIcon);
        belsarioIcon = view.findViewById(R.id.vzb_televisionView_belsarioIcon);

        televisionBackground = view.findViewById(R.id.vzb_televisionView_televisionBackground);
        televisionPoster = view.findViewById(R.id.vzb_televisionView_televisionPoster);

        // Overlay visibility is switched on this container, so appStoreOverlay and appStoreIcon
        // show or hide together.
        appStoreOverlayContainer = view.findViewById(R.id.vzb_televisionView_appStoreOverlayContainer);

        appStoreOverlay = view.findViewById(R.id.vzb_televisionView_appStoreOverlay);
        appStoreIcon = view.findViewById(R.id.vzb_televisionView_appStoreIcon);

        if (attrs != null) {
            applyStyleAttributes(context, attrs);
        }
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        // Values are applied only when hasValue reports them set, so the WHITE and -1 fallbacks
        // never reach a view.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VZBTelevisionView);

        int iconColor;
        float iconAlpha;

        // Colors are referenced from a flat list of IDs
        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_televisionColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionView_vzb_televisionColor, (Color.WHITE));
            television.setTint(iconColor);
        }

        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_televisionAlpha)) {
            iconAlpha = a.getFloat(R.styleable.VZBTelevisionView_vzb_televisionAlpha, -1);
            television.setAlpha(iconAlpha);
        }

        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_televisionBackgroundColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionView_vzb_televisionBackgroundColor, (Color.WHITE));
            televisionBackground.setTint(iconColor);
        }

        // Color and alpha go to appStoreOverlay only, not its container or appStoreIcon.
        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_appStoreOverlayColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionView_vzb_appStoreOverlayColor, (Color.WHITE));
            appStoreOverlay.setTint(iconColor);
        }

        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_appStoreOverlayAlpha)) {
            iconAlpha = a.getFloat(R.styleable.VZBTelevisionView_vzb_appStoreOverlayAlpha, -1);
            appStoreOverlay.setAlpha(iconAlpha);
        }

        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionView_vzb_belsarioIconColor, (Color.WHITE));
        }

        a.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconAlpha);

        // Recycled after the last read; this class reads a single styleable.
        a.recycle();
    }

    // BaseTelevisionView
    @Override
    public void hideTelevisionIcon() {
    }

    // BaseTelevisionView
    @Override
    public void setTelevisionIcon(Drawable image) {
        // Undoes showAppStoreOverlay: the overlay and animated icon are hidden and televisionIcon
        // is made visible again before its drawable is set.
        hideAppStoreOverlay();
        belsarioIcon.setVisibility(View.GONE);
        televisionIcon.setVisibility(View.VISIBLE);
        televisionIcon.setImageDrawable(image);
    }

    @Override
    public void setTelevisionPosterImage(Drawable placeholderDrawable) {
        televisionPoster.setImageDrawable(placeholderDrawable);
    }

    @Override
    public void setTelevisionPosterImage(String imageURL) {
        // Does not store into posterBitmap, so clearPoster later blanks this image unless a load
        // stored a bitmap.
        televisionPoster.setImageUrl(imageURL);
    }

    // BaseTelevisionView
    @Override
    public void setTelevisionIconTinted(Drawable drawableIcon, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        // mutate() isolates the filter from other users of the same drawable state; SRC_ATOP
        // colors only the opaque pixels.
        drawableIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        setTelevisionIcon(drawableIcon);
    }

    // BaseTelevisionView
    @Override
    public void setTelevisionIconWithAlpha(Drawable image, @ColorRes int colorRes, float alpha) {
        // For example alpha 0.8 gives (int) 204.0 = 204; the tinted call then mutates the same
        // drawable, so this alpha is kept.
        int scaledAlpha = (int) (255 * alpha);
        image.mutate().setAlpha(scaledAlpha);
        setTelevisionIconTinted(image, colorRes);
    }

    @Override
    public void loadPosterImage(String imageUrl, final ICommandCallback<Boolean> callback) {
        // The stored bitmap is shown only while the inherited connectionState is
        // CONNECTING_TO_DEVICE, otherwise the poster is cleared; success is reported to the caller
        // in both branches.
        televisionPoster.loadBitmap(imageUrl, new ICommandCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                posterBitmap = bitmap;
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
        if (posterBitmap == null) {
            return;
        }
        // The view receives the bitmap returned by BitmapUtils.copyBitmap, not posterBitmap
        // itself.
        Bitmap bitmapCopy = BitmapUtils.copyBitmap(getContext(), posterBitmap);
        televisionPoster.setImageBitmap(bitmapCopy);
    }

    private void clearPoster() {
        // Blanks first, then restores posterBitmap directly when one exists.
        televisionPoster.setImageDrawable(null);
        if (posterBitmap != null) {
            televisionPoster.setImageBitmap(posterBitmap);
        }
    }

    @Override
    public void showConnected() {
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.CONNECTED);
    }

    @Override
    public void showDisconnected() {
        // Stops the animation before switching back to DEFAULT and clearing the poster.
        belsarioIcon.stop();
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);

        clearPoster();
    }

    @Override
    public void showPowerOn() {
        // Restarts the animation in POWER_ON style; the poster is redrawn only if a load has
        // stored a bitmap.
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.POWER_ON);
        belsarioIcon.start();

        applyPosterBitmap();
    }

    @Override
    public void resetToDefault() {
        // Same as showPowerOn but with the DEFAULT style.
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);
        belsarioIcon.start();

        applyPosterBitmap();
    }

    public void showAppStoreOverlay(Drawable image) {
        belsarioIcon.setVisibility(View.GONE);
        televisionIcon.setVisibility(View.GONE);

        appStoreOverlayContainer.setVisibility(View.VISIBLE);
        // The overlay stays shown until setTelevisionIcon or hideAppStoreOverlay is called.
        appStoreIcon.setDrawableWithOptionalAlpha(image, false);
    }

    public void hideAppStoreOverlay() {
        // Only the container is hidden; the icons hidden by showAppStoreOverlay stay GONE until
        // setTelevisionIcon runs.
        appStoreOverlayContainer.setVisibility(View.GONE);
    }
}

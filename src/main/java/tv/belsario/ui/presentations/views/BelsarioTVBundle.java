/*
 * Composite view that inflates a layout holding a television, a phone and device/chain images, and
 * implements the base television view's display callbacks for it. Every constructor runs
 * initViews, which binds the child views and, when XML attributes are given, applies tints and
 * alphas from two styleable groups. State methods restyle the animated belsarioIcon and then
 * redraw or reset the poster from posterBitmap. loadPosterImage's success callback stores that
 * bitmap for later state changes to reuse.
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

import androidx.annotation.ColorRes;

import androidx.core.content.ContextCompat;
import tv.belsario.R;
import tv.belsario.graphics.BitmapUtils;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

public class BelsarioTVBundle extends BaseTelevisionView {

    private static final String TAG = "BelsarioTVBundle";

    //****************************************
    // Private Members - Views
    //****************************************
    private BelsarioImageView television;
    private BelsarioImageView televisionIcon;
    private BelsarioImageView televisionPoster;
    private BelsarioImageView televisionBackground;

    private BelsarioAnimatedIconView belsarioIcon;

    private BelsarioImageView phone;
    private BelsarioImageView phoneIcon;
    private BelsarioImageView phoneBackground;

    private BelsarioImageView supportedDevices;
    private BelsarioImageView leaderChain;

    /**
     * Last bitmap delivered by loadPosterImage; it stays null until a load succeeds and is read by
     * both applyPosterBitmap and clearPoster.
     */
    private Bitmap posterBitmap;

    public BelsarioTVBundle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public BelsarioTVBundle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Passes null attrs, so applyStyleAttributes is skipped and the layout's own tints and alphas
     * stand.
     */
    public BelsarioTVBundle(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflates with this as root, so the children attach here; each id below must exist in
        // vzb_view_tv_bundle or findViewById returns null for that field.
        View view = View.inflate(context, R.layout.vzb_view_tv_bundle, this);

        television = view.findViewById(R.id.vzb_televisionBundle_television);
        televisionIcon = view.findViewById(R.id.vzb_televisionBundle_televisionIcon);
        televisionPoster = view.findViewById(R.id.vzb_televisionBundle_televisionPoster);
        televisionBackground = view.findViewById(R.id.vzb_televisionBundle_televisionBackground);

        belsarioIcon = view.findViewById(R.id.vzb_televisionBundle_belsarioIcon);

        phone = view.findViewById(R.id.vzb_televisionBundle_phone);
        phoneIcon = view.findViewById(R.id.vzb_televisionBundle_phoneIcon);
        phoneBackground = view.findViewById(R.id.vzb_televisionBundle_phoneBackground);

        supportedDevices = view.findViewById(R.id.vzb_televisionBundle_supportedDevices);
        leaderChain = view.findViewById(R.id.vzb_televisionBundle_chain);

        if (attrs != null) {
            applyStyleAttributes(context, attrs);
        }
    }

    private void applyStyleAttributes(Context context, AttributeSet attrs) {
        // Each attribute is applied only when hasValue reports it set, so the WHITE and -1
        // fallbacks are never applied and unset attributes keep the inflated defaults.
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

        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionView_vzb_belsarioIconColor, (Color.WHITE));
        }

        if (a.hasValue(R.styleable.VZBTelevisionView_vzb_belsarioIconAlpha)) {
            iconAlpha = a.getFloat(R.styleable.VZBTelevisionView_vzb_belsarioIconAlpha, -1);
        }

        // Must be recycled before a is reassigned; the second styleable reads the same attrs.
        a.recycle();


        a = context.obtainStyledAttributes(attrs, R.styleable.VZBTelevisionBundle);

        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionBundle_vzb_phoneColor, (Color.WHITE));
            phone.setTint(iconColor);
        }

        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneAlpha)) {
            iconAlpha = a.getFloat(R.styleable.VZBTelevisionBundle_vzb_phoneAlpha, -1);
            phone.setAlpha(iconAlpha);
        }

        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneBackgroundColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionBundle_vzb_phoneBackgroundColor, (Color.WHITE));
            phoneBackground.setTint(iconColor);
        }

        // When both vzb_phoneIcon and vzb_phoneIconColor are set, the drawable is placed before
        // setTint is called on phoneIcon.
        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneIcon)) {
            Drawable image = a.getDrawable(R.styleable.VZBTelevisionBundle_vzb_phoneIcon);
            phoneIcon.setImageDrawable(image);
        }

        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_phoneIconColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionBundle_vzb_phoneIconColor, (Color.WHITE));
            phoneIcon.setTint(iconColor);
        }

        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_supportedDevicesColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionBundle_vzb_supportedDevicesColor, (Color.WHITE));
            supportedDevices.setTint(iconColor);
        }

        if (a.hasValue(R.styleable.VZBTelevisionBundle_vzb_leaderChainColor)) {
            iconColor = a.getColor(R.styleable.VZBTelevisionBundle_vzb_leaderChainColor, (Color.WHITE));
            leaderChain.setTint(iconColor);
        }

        a.recycle();
    }

    // BaseTelevisionView
    @Override
    public void hideTelevisionIcon() {
        // Only televisionIcon is hidden; belsarioIcon keeps its visibility.
        televisionIcon.setVisibility(View.GONE);
    }

    // BaseTelevisionView
    @Override
    public void setTelevisionIcon(Drawable image) {
        // The animated icon is hidden, but televisionIcon's visibility is not set here, so after
        // hideTelevisionIcon the new drawable stays GONE.
        belsarioIcon.setVisibility(View.GONE);
        televisionIcon.setImageDrawable(image);
    }

    @Override
    public void setTelevisionPosterImage(Drawable placeholderDrawable) {
        televisionPoster.setImageDrawable(placeholderDrawable);
    }

    @Override
    public void setTelevisionPosterImage(String imageURL) {
        // Leaves posterBitmap untouched, so a later clearPoster blanks this image unless an
        // earlier load stored a bitmap.
        televisionPoster.setImageUrl(imageURL);
    }

    // BaseTelevisionView
    @Override
    public void setTelevisionIconTinted(Drawable drawableIcon, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        // mutate() keeps the color filter off other drawables sharing this resource's state;
        // SRC_ATOP paints the color only over the icon's opaque pixels.
        drawableIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        setTelevisionIcon(drawableIcon);
    }

    // BaseTelevisionView
    @Override
    public void setTelevisionIconWithAlpha(Drawable image, @ColorRes int colorRes, float alpha) {
        // Maps 0..1 to Drawable's 0..255 with truncation, e.g. alpha 0.5 gives 127; alpha is set
        // before tinting, and the second mutate() returns the same already-mutated drawable.
        int scaledAlpha = (int) (255 * alpha);
        image.mutate().setAlpha(scaledAlpha);
        setTelevisionIconTinted(image, colorRes);
    }

    @Override
    public void loadPosterImage(String imageUrl, final ICommandCallback<Boolean> callback) {
        // On success the bitmap is stored, then shown only if the inherited connectionState is
        // CONNECTING_TO_DEVICE, else cleared; the caller gets true either way. Failures are
        // forwarded and leave posterBitmap as it was.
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
        // Hands the view the bitmap returned by BitmapUtils.copyBitmap, whereas clearPoster shows
        // posterBitmap itself.
        Bitmap bitmapCopy = BitmapUtils.copyBitmap(getContext(), posterBitmap);
        televisionPoster.setImageBitmap(bitmapCopy);
    }

    private void clearPoster() {
        // Blanks the poster first; with a stored bitmap it is put back directly, and with none the
        // poster stays empty.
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
        // The animation is stopped before returning to the DEFAULT style.
        belsarioIcon.stop();
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);

        clearPoster();
    }

    @Override
    public void showPowerOn() {
        // Starts the POWER_ON animation, then shows the stored poster; applyPosterBitmap does
        // nothing if no load has succeeded.
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.POWER_ON);
        belsarioIcon.start();

        applyPosterBitmap();
    }

    @Override
    public void resetToDefault() {
        belsarioIcon.setStyle(BelsarioAnimatedIconView.IconStyle.DEFAULT);
        belsarioIcon.start();

        applyPosterBitmap();
    }


    /**
     * leaderChain's own visibility is not changed here, only supportedDevices is shown.
     */
    public void showLeaderChain() {
        belsarioIcon.setVisibility(View.GONE);
        televisionIcon.setVisibility(View.GONE);
        supportedDevices.setVisibility(View.VISIBLE);
    }

    public void setPhoneIcon(int resId) {
        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown resId.
        setPhoneIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setPhoneIcon(Drawable drawable) {
        phoneIcon.setImageDrawable(drawable);
    }

    public void setPhoneIconTinted(Drawable drawableIcon, @ColorRes   int colorRes) {
        Context context = getContext();
        int color = ContextCompat.getColor(context, colorRes);
        // Same mutate-and-SRC_ATOP tint as the television icon, applied to phoneIcon.
        drawableIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        setPhoneIcon(drawableIcon);
    }
}

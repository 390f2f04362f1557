/*
 * Shows an image with a title and an optional subtitle. The image sits in a RelativeLayout
 * container whose width is derived from the image's measured height and the drawable's aspect
 * ratio. onMeasure computes containerWidth and containerHeight, and onLayout writes them into the
 * container's layout params. layoutPending lets each content change trigger one extra container
 * layout pass. A default drawable, with optional tint and alpha, comes from style attributes.
 * Callers can add extra views to the container, either over the image or at its bottom-right
 * corner.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import tv.belsario.R;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class TitledImageView extends FrameLayout {

    public static final String TAG = "TitledImageView";

    private BelsarioTextView titleView;
    private BelsarioTextView subtitleView;
    private BelsarioImageView imageView;
    private RelativeLayout container;

    /**
     * -1 marks each default attribute as absent; applyDefaultImage checks these values before
     * using them.
     */
    int defaultImageResId;
    int defaultImageTint;
    float defaultImageAlpha;

    /**
     * These fields are filled by onMeasure and applied in onLayout. Both stay 0 until an image
     * with an intrinsic size has been measured.
     */
    int containerWidth;
    int containerHeight;

    /**
     * This is true after onLayout has requested a container layout. Content setters clear it so
     * that the next layout pass pushes the sizes again.
     */
    boolean layoutPending;

    public TitledImageView(Context context) {
        this(context, null);
    }

    public TitledImageView(Context context, AttributeSet attrs) {
        // The two-argument constructor supplies the theme attribute as the default style.
        this(context, attrs, R.attr.vzb_titledImageViewStyle);
    }

    public TitledImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView always receives the theme attribute and a defStyleRes of 0, so a defStyle
        // passed here reaches only the FrameLayout constructor.
        initView(context, attrs, R.attr.vzb_titledImageViewStyle, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
        LayoutInflater.from(context).inflate(R.layout.vzb_view_titled_image, this);

        titleView = findViewById(R.id.titledimage_title);
        subtitleView = findViewById(R.id.titledimage_subtitle);
        // The subtitle starts collapsed at zero height and only takes space once setSubTitle
        // receives non-empty text.
        ViewGroup.LayoutParams params = subtitleView.getLayoutParams();
        params.height = 0;
        imageView = findViewById(R.id.titledimage_image);
        container = findViewById(R.id.titledimage_container);

        // The attributes must be read before applyDefaultImage, which depends on the fields they
        // fill.
        readStyleAttributes(context, attrs, defStyle, defStyleRes);

        applyDefaultImage();

        // In the layout editor, placeholder text and colored backgrounds are shown instead of real
        // content.
        if (isInEditMode()){
            showSampleContent();
        }
    }

    private void applyDefaultImage() {
        if (defaultImageResId != -1) {
            // mutate() keeps the tint and alpha below from changing other users of the same
            // drawable resource.
            Drawable drawable = getResources().getDrawable(defaultImageResId).mutate();

            if (defaultImageTint != -1) {
                DrawableCompat.setTint(drawable, defaultImageTint);
            }

            if (defaultImageAlpha != -1) {
                // Alpha from 0 to 1 is truncated to 0 to 255, e.g. 0.3 gives 76.
                drawable.setAlpha((int) (defaultImageAlpha * 255));
            }

            imageView.setImageDrawable(drawable);
            // Runs only when a default drawable attribute was set.
            imageView.setTag(getResources().getString(defaultImageResId));
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs,
                                     int defStyle, int defStyleRes) {

        // Theme-based lookup lets values from the default style attribute apply when the XML sets
        // none.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.VZBTitledImageView,
                defStyle, defStyleRes);

        defaultImageResId = -1;
        // getResourceId returns -1 when the attribute is missing, which applyDefaultImage treats
        // as having no default image.
        defaultImageResId = a.getResourceId(R.styleable.VZBTitledImageView_vzb_defaultImageDrawable, -1);

        defaultImageTint = -1;
        defaultImageTint = a.getColor(R.styleable.VZBTitledImageView_vzb_defaultImageDrawableTint, -1);

        defaultImageAlpha = -1;
        defaultImageAlpha = a.getFloat(R.styleable.VZBTitledImageView_vzb_defaultImageDrawableAlpha, -1);

        a.recycle();
    }

    /**
     * This static accessor lets the anonymous callback in loadImage reach the image view.
     */
    public static BelsarioImageView getImageView(TitledImageView pThis) {
        return pThis.imageView;
    }

    public void addViewBottomRight(View view) {

        // 56dp is converted to pixels and truncated, e.g. a density of 3.0 gives 168.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The view's own width and height are kept if it already has layout params; otherwise it
        // gets a 56dp square pinned to the bottom-right corner.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(lp != null ? lp.width : defaultWidth, lp != null ? lp.height : defaultHeight);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addContainerView(view, rlp);
    }

    public void addViewOverImage(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Aligning all four edges to the image stretches the added view over it, so the
        // WRAP_CONTENT size is overridden by those alignments.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(lp != null ? lp.width : RelativeLayout.LayoutParams.WRAP_CONTENT, lp != null ? lp.height : RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_TOP, imageView.getId());
        rlp.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
        rlp.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        rlp.addRule(RelativeLayout.ALIGN_LEFT, imageView.getId());
        addContainerView(view, rlp);
    }

    private void addContainerView(View view, RelativeLayout.LayoutParams rlp) {
        // Clearing layoutPending means the next onLayout will request another container layout
        // that includes the new child.
        layoutPending = false;
        container.addView(view, rlp);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            layoutPending = false;
            titleView.setText(title);
        }
    }

    public void setSubTitle(String title) {
        if (subtitleView != null) {
            layoutPending = false;
            // Null or empty text collapses the height to zero, but the old text and visibility are
            // left as they were.
            if (title == null || title.isEmpty()) {
                ViewGroup.LayoutParams lp = subtitleView.getLayoutParams();
                lp.height = 0;
            } else  {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(title);
                ViewGroup.LayoutParams lp = subtitleView.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }


    public void loadImage(final String url) {
        // Null image views and empty URLs are ignored without a callback.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }

        imageView.loadBitmap(url, new ICommandCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap data) {
                layoutPending = false;
                // Switching to WRAP_CONTENT lets the image take the loaded bitmap's height, and
                // the tag records which URL is being shown.
                getImageView(TitledImageView.this).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getImageView(TitledImageView.this).setImageBitmap(data);
                getImageView(TitledImageView.this).setTag(url);
            }

            @Override
            public void onFailure(BelsarioError error) {

            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.v(TAG, String.format("onLayout() Measured container %d x %d", containerHeight, containerWidth));
        // The sizes from the last onMeasure are applied here, so the container gets 0 x 0 params
        // until an image with an intrinsic size has been measured.
        container.getLayoutParams().height = containerHeight;
        container.getLayoutParams().width = containerWidth;
        // The guard allows only one requestLayout per content change; the pass it triggers finds
        // the flag set and does not request again.
        if (!layoutPending) {
            layoutPending = true;
            container.requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger.v(TAG, String.format("onMeasure() ImageView %d x %d", imageView.getMeasuredHeight(), imageView.getMeasuredWidth()));
        // With no drawable or no measured height, the previous container size is kept.
        if (imageView.getDrawable() == null || imageView.getMeasuredHeight() <= 0) {
            return;
        }

        int aspectWidth = imageView.getDrawable().getIntrinsicWidth();
        int aspectHeight = imageView.getDrawable().getIntrinsicHeight();
        if (aspectWidth <= 0 || aspectHeight <= 0) {
            return;
        }

        // The container is always as tall as the measured image.
        containerHeight = imageView.getMeasuredHeight();

        // Width follows the drawable's aspect ratio, e.g. height 300 with a 160x90 drawable gives
        // 533; integer math truncates, and a drawable without an intrinsic size keeps the last size.
        containerWidth = imageView.getMeasuredHeight() * aspectWidth / aspectHeight;

        Logger.v(TAG, String.format("onMeasure() Image container width = %d", containerWidth));
    }

    private void showSampleContent(){
        // This runs only in edit mode, giving the layout editor visible text and colored regions
        // to lay out.
        titleView.setText("Star Wars");
        titleView.setBackgroundColor(Color.parseColor("#63C675"));
        setSubTitle("Rogue Squadron");
        subtitleView.setBackgroundColor(Color.parseColor("#C64E52"));
        imageView.setBackgroundColor(Color.parseColor("#2379C6"));
    }

}

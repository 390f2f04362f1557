/*
 * Shows an image button that tints its image with a configured source color, switches to separate
 * checked colors, and can be pinned hidden. The constructor reads the VZBButton attributes into
 * three color fields and the hide flag. It then builds a state-list background through
 * DrawableFactory and calls updateColors. Every image setter also calls updateColors, so a new
 * image gets the normal tint and the state background is put back. setChecked switches between
 * applyCheckedColors and updateColors, and once forceHide is set, setVisibility turns every
 * request into gone.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import tv.belsario.R;
import tv.belsario.ui.styling.DrawableFactory;

public class BelsarioImageButton extends ImageButton {
    private boolean forceHide;
    private StateListDrawable stateDrawable;
    private boolean checked;
    /**
     * A value of zero in any of these three color fields means the color is not configured, and
     * the tint steps then skip it.
     */
    private int srcColor = 0;
    private int checkedSrcColor = 0;
    private int checkedBackgroundColor = 0;

    public BelsarioImageButton(Context context) {
        this(context, null);
    }

    public BelsarioImageButton(Context context, AttributeSet set) {
        this(context, set, R.attr.vzb_buttonStyle);
    }

    public BelsarioImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.VZBButton, defStyleAttr, 0);
        // Only the attributes present in the style are visited, so any missing attribute keeps its
        // field initializer as the default.
        for (int i = 0, n = a.getIndexCount(); i < n; i++) {
            int attr = a.getIndex(i);
            if(R.styleable.VZBButton_vzb_srcColor == attr){
                srcColor = a.getColor(attr,srcColor);
            }
            else if(R.styleable.VZBButton_vzb_checkedSrcColor == attr){
                checkedSrcColor = a.getColor(attr,checkedSrcColor);
            }
            else if(R.styleable.VZBButton_vzb_checkedBackgroundColor == attr){
                checkedBackgroundColor = a.getColor(attr,checkedBackgroundColor);
            }
            else if(R.styleable.VZBButton_vzb_forceHide == attr){
                setForceHide(a.getBoolean(attr, false));
            }
        }
        a.recycle();
        stateDrawable = DrawableFactory.createStateDrawable(this, attrs, defStyleAttr, 0);
        updateColors();
    }

    private void updateColors() {
        // With no srcColor the image filter is cleared, which also removes a checked tint left by
        // applyCheckedColors.
        if (getDrawable() != null && srcColor != 0) {
            getDrawable().mutate().setColorFilter(srcColor, PorterDuff.Mode.SRC_ATOP);
        } else if (getDrawable() != null) {
            getDrawable().mutate().clearColorFilter();
        }
        // The background may still be null while the parent constructor sets the image.
        if (getBackground() != null) {
            // Clearing the filter before reinstalling the same state drawable removes any checked
            // background color.
            getBackground().clearColorFilter();
        }
        this.setBackground(this.stateDrawable);
    }

    private void applyCheckedColors() {
        // If checkedSrcColor is zero, the image keeps whatever filter it had, normally the
        // srcColor tint.
        if(getDrawable() != null && checkedSrcColor != 0) {
            getDrawable().mutate().setColorFilter(checkedSrcColor,PorterDuff.Mode.SRC_ATOP);
        }
        if(checkedBackgroundColor != 0) {
            getBackground().mutate().setColorFilter(checkedBackgroundColor,PorterDuff.Mode.SRC_ATOP);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked){
            applyCheckedColors();
        } else {
            updateColors();
        }
    }

    public void setEnabled(boolean enabled) {
        // Alpha animates only on a real change, to 1 when enabled and to 0.45 when disabled, over
        // 300 ms. Cancelling first stops a half-finished fade from overriding the new target.
        if (isEnabled() != enabled) {
            // use animation
            animate().cancel();
            animate().alpha(enabled ? 1f : 0.45f).setDuration(300);
        }
        super.setEnabled(enabled);
    }

    public void setForceHide(boolean forceHide) {
        this.forceHide = forceHide;
        // Clearing the flag does not make the view visible again, so a later setVisibility call is
        // needed.
        if (forceHide) {
            setVisibility(View.GONE);
        }
    }

    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateColors();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateColors();
    }

    public void setImageIcon(Icon icon) {
        super.setImageIcon(icon);
        updateColors();
    }

    public void setVisibility(int visibility) {
        // 8 is the value of View.GONE, so a force-hidden button stays gone whatever visibility is
        // requested.
        super.setVisibility(!this.forceHide ? visibility : 8);
    }
}

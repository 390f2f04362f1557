/*
 * A plain view whose alpha is capped by the styled vzb_alphaMax value each time setAlpha is
 * called.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import tv.belsario.R;

public class DimmerLayer extends View {

    private float alphaMax;

    public DimmerLayer(Context context) {
        this(context, null);
    }

    public DimmerLayer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_dimmerLayerStyle);
    }

    public DimmerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VZBDimmerLayer, defStyleAttr, 0);
        // Defaults to 0 when the attribute is missing, which clamps every alpha passed to setAlpha
        // down to 0.
        alphaMax = ta.getFloat(R.styleable.VZBDimmerLayer_vzb_alphaMax, 0);
        ta.recycle();
    }


    public float getAlphaMax() {
        return alphaMax;
    }

    @Override
    public void setAlpha(float alpha) {
        // Example: with alphaMax 0.6, setAlpha(1) stores 0.6, while setAlpha(0.3) stays 0.3.
        super.setAlpha(Math.min(alpha, alphaMax));
    }

}

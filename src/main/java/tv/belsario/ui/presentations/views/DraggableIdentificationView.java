/*
 * A frame layout that inflates its own layout and clips all child drawing to a rounded rectangle,
 * and can start the blur on its blur layer. The clip path is rebuilt whenever the size changes and
 * applied around child drawing in dispatchDraw.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import tv.belsario.R;

public class DraggableIdentificationView extends FrameLayout {

    private RectF contentRect = new RectF();
    private Path clipPath = new Path();
    /**
     * Corner radius in pixels, fixed in code and not read from any attribute.
     */
    private int cornerRadius = 20;

    private BlurLayer blurLayer;


    public DraggableIdentificationView(Context context) {
        this(context, null);
    }

    public DraggableIdentificationView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_draggableIdentificationViewStyle);
    }

    public DraggableIdentificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.vzb_view_draggable_identification, this);
        blurLayer = findViewById(R.id.vzb_draggable_indicator_blur_layer);
    }

    public void startBlur() {
        blurLayer.startBlur();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Restoring to the saved count removes the clip after the children draw, so later drawing
        // on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The path is reset first so it holds one rectangle for the current size instead of adding
        // a new one on every resize.
        clipPath.reset();
        contentRect.set(0, 0, w, h);
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }
}

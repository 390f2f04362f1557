/*
 * A FrameLayout whose children can be sized by percentages, with the work handed to a
 * PercentLayoutHelper bound to this view. During measure the helper handles the specs before the
 * normal frame measure and may ask for a second pass; after layout its adjustChildren runs.
 * Children get PercentLayoutParams, which carry the percent info parsed from XML attributes.
 */
package tv.belsario.ui.presentations.views.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Do not show in Javadoc
 *
 * @exclude
 */
@Deprecated
public class PercentFrameLayout extends FrameLayout {

  private final PercentLayoutHelper layoutHelper =
      new PercentLayoutHelper(this);

  public PercentFrameLayout(Context context) {
    super(context);
  }

  public PercentFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PercentFrameLayout(Context context, AttributeSet attrs,
                            int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right,
                       int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Runs only after the frame has positioned its children.
    layoutHelper.adjustChildren();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The helper goes first so its changes to child params affect this frame measure; when
    // shouldReMeasure returns true, the frame measures again with the same specs.
    layoutHelper.handleMeasure(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (layoutHelper.shouldReMeasure()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Deprecated
  public static class PercentLayoutParams extends LayoutParams
      implements PercentLayoutHelper.PercentLayoutInfoProvider {

    private PercentLayoutHelper.PercentLayoutInfo layoutInfo;

    public PercentLayoutParams(int width, int height) {
      super(width, height);
    }

    public PercentLayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
      // Only this constructor, used when inflating from XML, parses percent attributes; the others
      // leave layoutInfo null until it is requested.
      layoutInfo = PercentLayoutHelper.fetchPercentLayoutInfo(c, attrs);
    }

    public PercentLayoutParams(LayoutParams source) {
      super((ViewGroup.MarginLayoutParams) source);
      // Gravity is copied separately because the superclass constructor used here takes only
      // margin params.
      this.gravity = source.gravity;
    }

    public PercentLayoutParams(int width, int height, int gravity) {
      super(width, height, gravity);
    }

    public PercentLayoutParams(
        android.view.ViewGroup.MarginLayoutParams source) {
      super(source);
    }

    public PercentLayoutParams(
        android.view.ViewGroup.LayoutParams source) {
      super(source);
    }

    public PercentLayoutParams(PercentLayoutParams source) {
      this((LayoutParams) source);
      // Shares the source's layoutInfo object rather than building a new one.
      this.layoutInfo = source.layoutInfo;
    }

    @Override
    public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
      // Created lazily so params built in code still return a non-null info object.
      if (layoutInfo == null) {
        layoutInfo = new PercentLayoutHelper.PercentLayoutInfo();
      }
      return layoutInfo;
    }

    @Override
    public void setBaseAttributes(TypedArray a, int widthAttr,
                                  int heightAttr) {
      // Hands the reading of width and height attributes to the helper.
      PercentLayoutHelper.applyBaseAttributes(this, a, widthAttr,
          heightAttr);
    }

  }

  @Override
  public PercentLayoutParams generateDefaultLayoutParams() {
    // Default params fill the parent in both directions.
    return new PercentLayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.FILL_PARENT);
  }

  @Override
  public PercentLayoutParams generateLayoutParams(AttributeSet attrs) {
    // Children inflated from XML get percent params through the attrs constructor, so their
    // percent attributes are parsed.
    return new PercentLayoutParams(getContext(), attrs);
  }
}

/*
 * TextView that sets a named typeface from the vzb_typeface attribute, resolved through FontUtils
 * while the view is constructed.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import tv.belsario.R;
import tv.belsario.graphics.FontUtils;

public class BelsarioTextView extends AppCompatTextView {

    public BelsarioTextView(Context context) {
        this(context, null);
    }

    public BelsarioTextView(Context context, AttributeSet attrs) {
        // Defaults to the theme's vzb_textViewStyle, so a themed typeface applies without an
        // explicit style.
        this(context, attrs, R.attr.vzb_textViewStyle);
    }

    public BelsarioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Do not attempt to lookup our custom attributes in the layout editor.
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VZBTypefacedView, defStyleAttr, 0);
        // getIndexCount covers only attributes that have values; all but vzb_typeface are ignored.
        for (int i = 0; i < a.getIndexCount(); ++i) {
            int attr = a.getIndex(i);

            if (R.styleable.VZBTypefacedView_vzb_typeface == attr) {
                setTypeface(a.getString(attr));
            }
        }

        a.recycle();
    }

    public void setTypeface(String typefaceName) {
        Typeface typeface = FontUtils.loadTypeface(getContext(), typefaceName);
        // A null result from FontUtils leaves the current typeface unchanged.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}

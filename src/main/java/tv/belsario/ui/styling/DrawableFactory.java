/*
 * Turns VZBButton theme attributes into backgrounds. createStateDrawable builds the pressed and
 * default state list from the view's current background. The button and list helpers apply that
 * list and read any further attributes themselves. Every call reads the attributes again, and
 * nothing is kept between calls.
 */
package tv.belsario.ui.styling;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import tv.belsario.R;

/** Belsario's button backgrounds, built from the VZBButton style attributes. */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /**
     * The view's background as a state list: pressed, it shows vzb_checkedBackgroundColor over the
     * background (when set); in every other state the background as it is.
     */
    public static StateListDrawable createStateDrawable(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = view.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VZBButton, defStyleAttr, defStyleRes);
        // 0 means unset here, so a colour given as fully transparent black is treated as no colour
        // and no pressed state is added.
        int pressedColor = a.getColor(R.styleable.VZBButton_vzb_checkedBackgroundColor, 0);
        a.recycle();

        // A view with no background gets a transparent base, so both states always have a drawable
        // to copy.
        Drawable background = view.getBackground() != null ? view.getBackground() : new ColorDrawable(Color.TRANSPARENT);
        StateListDrawable states = new StateListDrawable();
        if (pressedColor != 0) {
            // The pressed look is a mutated copy made from the background's constant state, so the
            // colour filter stays off the default state and off other drawables sharing that
            // state. Without a constant state it is a plain colour.
            Drawable pressed = background.getConstantState() != null
                    ? background.getConstantState().newDrawable().mutate() : new ColorDrawable(pressedColor);
            pressed.setColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP);
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        // A StateListDrawable uses the first entry that matches, and an empty state set matches
        // everything, so this entry must stay after the pressed one.
        states.addState(new int[0], background.getConstantState() != null
                ? background.getConstantState().newDrawable() : background);
        return states;
    }

    /** A device list's row selector: the VZBButton pressed colour over a clear background. */
    public static void styleDeviceList(ListView listView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        listView.setSelector(createStateDrawable(listView, attrs, defStyleAttr, defStyleRes));
    }

    /** A text button's style: vzb_srcColor colours its text, vzb_forceHide hides it, its background becomes the state list. */
    public static void applyButtonStyle(Button button, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = button.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VZBButton, defStyleAttr, defStyleRes);
        if (a.hasValue(R.styleable.VZBButton_vzb_srcColor)) {
            button.setTextColor(a.getColor(R.styleable.VZBButton_vzb_srcColor, 0));
        }
        boolean forceHide = a.getBoolean(R.styleable.VZBButton_vzb_forceHide, false);
        a.recycle();

        // createStateDrawable copies the button's current background, so this must run before
        // anything else replaces that background.
        button.setBackground(createStateDrawable(button, attrs, defStyleAttr, defStyleRes));
        if (forceHide) {
            button.setVisibility(View.GONE);
        }
    }
}

/*
 * Vertical layout holding title and subtitle text views created in code, with the title on top.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A card's header: a title over a subtitle; layout option 0 shows the title only, 1 both. */
public class HeaderStackView extends LinearLayout {

    private final BelsarioTextView titleView;
    private final BelsarioTextView subtitleView;

    public HeaderStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleView = new BelsarioTextView(context);
        subtitleView = new BelsarioTextView(context);
        addView(titleView);
        addView(subtitleView);
    }

    public void setLayoutOption(int option) {
        // Any option other than 1 hides the subtitle; until this is called, both views stay
        // visible.
        subtitleView.setVisibility(option == 1 ? VISIBLE : GONE);
    }
}

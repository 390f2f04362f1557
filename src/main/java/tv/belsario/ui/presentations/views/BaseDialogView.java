/*
 * Abstract frame for the SDK's dialogs. Subclasses supply setContentView and may override
 * expandAfterDelay. show always goes through expandAfterDelay, which does nothing at this level.
 * The listener is only stored here; invoking it is up to subclasses.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the Belsario dialogs (DialogView, BottomSheetLayout): a frame that shows a content
 * layout and tells its listener when it is dismissed.
 */
public abstract class BaseDialogView extends FrameLayout {

    /** Told when the dialog goes away: a faded-out dialog calls onDismiss, a hidden sheet onDismissed. */
    public interface DialogListener {
        void onDismiss();

        void onDismissed();
    }

    private DialogListener listener;

    public BaseDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DialogListener getListener() {
        return listener;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog; a sheet shows by expanding. */
    public void show() {
        // Subclasses that expand override expandAfterDelay rather than show.
        expandAfterDelay();
    }

    /** Opens an expandable dialog once its content is laid out; plain dialogs have nothing to expand. */
    public void expandAfterDelay() {
    }

    /** Puts the given layout into the dialog's content and shows it. */
    public abstract void setContentView(int layoutResID);
}

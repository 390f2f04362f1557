/*
 * Hosts dialog content and fades the whole view in or out over 300 ms. The view starts fully
 * transparent; setContentView inflates a caller's layout into the content container and then fades
 * the dialog in. A tap on the dimmer layer fades the dialog out, and the listener inherited from
 * BaseDialogView is told only once that fade ends.
 */
package tv.belsario.ui.presentations.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;

import tv.belsario.R;

public class DialogView extends BaseDialogView {

    final DimmerLayer dimmerLayer;

    public DialogView(Context context) {
        this(context, null);
    }

    public DialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.vzb_view_dialog, this);

        dimmerLayer = findViewById(R.id.vzb_dialog_dimmer_layer);
        dimmerLayer.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                onDimmerClick(DialogView.this);
            }
        });

        // DimmerLayer caps this at its styled alphaMax, so 1 means as dark as the style allows.
        // The dialog itself starts at 0 and stays invisible until show.
        dimmerLayer.setAlpha(1);
        setAlpha(0);

        setupRoundedContent();
    }

    static void onDimmerClick(DialogView dialog) {
        dialog.dismiss();
    }

    /*
     * Show and dismiss
     */

    @Override
    public void show() {
        fadeIn();
    }

    private void dismiss() {
        fadeOut(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationEnd(Animator animation) {
                DialogListener listener = getListener();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Clears any listener left by an earlier fadeOut. ViewPropertyAnimator keeps its listener
     * between animations, so otherwise onDismiss would fire again when this fade ends.
     */
    private void fadeIn() {
        animate()
                .setListener(null)
                .setDuration(300)
                .alpha(1)
                .start();
    }

    private void fadeOut(Animator.AnimatorListener listener) {
        ViewPropertyAnimator animator = animate()
                .setDuration(300)
                .alpha(0);
        if (listener != null) {
            animator.setListener(listener);
        }
        animator.start();
    }

    /*
     * Clip the dialog content to a rounded outline
     */
    private void setupRoundedContent() {
        View view = findViewById(R.id.vzb_dialog_content);

        // Set the outline provider to our own custom outline provider
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 25);
            }
        });
        view.setClipToOutline(true);

    }

    /*
     * Content
     */

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup container = findViewById(R.id.vzb_dialog_content_container);
        View.inflate(getContext(), layoutResID, container);

        show();
    }

}

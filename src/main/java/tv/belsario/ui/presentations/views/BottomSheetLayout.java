/*
 * Hosts dialog content in a sheet driven by the Material BottomSheetBehavior, over a dimmed
 * backdrop that fades as the sheet slides toward hidden. The constructor inflates the frame,
 * rounds the content's top corners, then finds the behavior on the sheet child and starts it
 * hidden. setContentView adds content into the container and schedules the sheet to open. One
 * internal callback receives the behavior's events, updates the dimmer, indicator and blur,
 * forwards each event to listeners added through addBottomSheetCallback, and tells the dialog
 * listener it was dismissed once the state becomes hidden.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import tv.belsario.R;

public class BottomSheetLayout extends BaseDialogView {

    private View headerView;

    /**
     * Taken from the sheet child's CoordinatorLayout params in setupBottomSheetBehavior. The
     * constructor throws if it cannot be found, so the dimmer click and the delayed expansion can
     * rely on it.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private DimmerLayer dimmerLayer;
    private BlurLayer contentBlurLayer;

    private DraggableIdentificationView draggableIndicator;

    /**
     * Extra listeners that sheetCallback notifies in insertion order. A listener added twice is
     * notified twice, and remove drops only its first occurrence.
     */
    private final List<BottomSheetBehavior.BottomSheetCallback> callbacks = new ArrayList<>();

    /**
     * This is the callback installed on the behavior in setupBottomSheetBehavior, so subclasses
     * and callers hear about sheet events only through the callbacks list.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Listeners see the new state before the dismissal is reported for STATE_HIDDEN.
            notifyStateChanged(bottomSheet, newState);
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                DialogListener listener = getListener();
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). The dimmer
            // changes only in the negative range.
            setDimmerLayerAlphaWithOffset(slideOffset);
            draggableIndicator.startBlur();
            contentBlurLayer.refreshBlur();
            notifySlide(bottomSheet, slideOffset);
        }
    };

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.vzb_bottom_sheet_layout, this);

        dimmerLayer = findViewById(R.id.vzb_bottom_sheet_dimmer_layer);
        dimmerLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop hides the sheet, which reaches the STATE_HIDDEN branch of
                // sheetCallback and so reports the dismissal.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        headerView = findViewById(R.id.vzb_bottom_sheet_header);
        draggableIndicator = findViewById(R.id.vzb_bottom_sheet_draggable_indicator);
        contentBlurLayer = findViewById(R.id.vzb_bottom_sheet_content_blur_layer);

        // Both setup steps look up views that exist only after the inflate above. Behavior setup
        // throws if the sheet view is not a CoordinatorLayout child carrying a
        // BottomSheetBehavior.
        setupContentOutline();
        setupBottomSheetBehavior();
    }

    @Override
    public void expandAfterDelay() {
        // The state change is posted to run 100 ms later instead of being applied at once. A
        // subclass overrides this method to stop at the collapsed state instead.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 100);
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public void removeBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void setContentView(int resourceId) {
        // Inflating with a null root means the layout_ attributes on the content's root element
        // are not applied; addView then gives it the container's default params.
        View contentView = inflate(getContext(), resourceId, null);
        ViewGroup contentContainer = findViewById(R.id.vzb_bottom_sheet_content_container);
        contentContainer.addView(contentView);

        expandAfterDelay();
    }

    private void notifySlide(@NonNull View bottomSheet, float slideOffset) {
        for (BottomSheetBehavior.BottomSheetCallback callback : callbacks) {
            callback.onSlide(bottomSheet, slideOffset);
        }
    }

    private void notifyStateChanged(@NonNull View bottomSheet, int newState) {
        for (BottomSheetBehavior.BottomSheetCallback callback : callbacks) {
            callback.onStateChanged(bottomSheet, newState);
        }
    }

    private void setupBottomSheetBehavior() {
        View bottomSheetView = findViewById(R.id.vzb_bottom_sheet_bottom_sheet);
        ViewGroup.LayoutParams lp = bottomSheetView.getLayoutParams();
        // Only a direct child of a CoordinatorLayout carries CoordinatorLayout.LayoutParams, which
        // is where a behavior declared in XML is attached.
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                bottomSheetBehavior  = (BottomSheetBehavior) behavior;
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
        // The sheet must be hideable for the STATE_HIDDEN request below and for dismissal by drag.
        // Not skipping the collapsed state lets a downward drag stop at the peek height before
        // hiding.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setSkipCollapsed(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void setupContentOutline() {
        View contentFrame = findViewById(R.id.vzb_bottom_sheet_content);
        // The radius is in raw pixels, not dp, so the visible rounding changes with screen
        // density.
        final float cornerRadius = 35;

        ViewOutlineProvider resultingOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth();
                int height = view.getHeight();
                // Extend the outline below the view by cornerRadius so only the top corners are rounded.
                outline.setRoundRect(0, 0, width, (int) (height + cornerRadius), cornerRadius);
            }
        };

        contentFrame.setOutlineProvider(resultingOutlineProvider);
        // Clipping makes the children drawn in the frame follow the rounded outline as well as its
        // shadow.
        contentFrame.setClipToOutline(true);
    }

    private void setDimmerLayerAlphaWithOffset(float slideOffset) {
        // Example: with a maximum of 0.6, offset -0.25 gives 0.6 × 0.75 = 0.45 and offset -1 gives
        // 0. Any offset from 0 up to 1 keeps the full 0.6.
        float newDimmerAlpha = dimmerLayer.getAlphaMax();
        if (slideOffset < 0) {
            newDimmerAlpha = newDimmerAlpha * (1 + slideOffset);
        }
        dimmerLayer.setAlpha(newDimmerAlpha);

    }
}

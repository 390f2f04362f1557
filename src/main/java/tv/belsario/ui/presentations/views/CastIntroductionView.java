/*
 * Stacks three children vertically: a header stack, a device list and a row of action controls,
 * each full width and wrapping its height. The header and list are created with null attrs inside
 * a ContextThemeWrapper. The style resolved from this view's attributes therefore becomes their
 * theme and is the only source of their styling. The action controls use the plain context.
 * Callers fill the children and react to them through the getters.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;

import android.view.ContextThemeWrapper;
import tv.belsario.R;
import tv.belsario.ui.styles.AttributeResolver;

/**
 * This class represents the view of Cast Introduction.
 */
public class CastIntroductionView extends SpacedLinearLayout {

    private final HeaderStackView headerStackView;
    private final DeviceListView deviceListView;
    private final ActionControlsView actionControlsView;

    public CastIntroductionView(Context context) {
        this(context, null);
    }

    public CastIntroductionView(Context context, AttributeSet attrs) {
        // Defaults to the vzb_castIntroductionView theme attribute, so a theme can supply the
        // style that in turn names the children's styles.
        this(context, attrs, R.attr.vzb_castIntroductionView);
    }

    public CastIntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        int stackViewStyle = AttributeResolver.resolveStyleResource(R.styleable.VZBCastIntroductionView_vzb_headerStackViewStyle, context, attrs,
                R.styleable.VZBCastIntroductionView, defStyleAttr);
        headerStackView = new HeaderStackView(new ContextThemeWrapper(context, stackViewStyle), null, 0);
        headerStackView.setLayoutOption(1);
        addView(headerStackView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Resolved the same way as the header style, through the list's own attribute. This lets
        // the header and list be themed independently.
        int listViewStyle = AttributeResolver.resolveStyleResource(R.styleable.VZBCastIntroductionView_vzb_deviceListViewStyle, context, attrs,
                R.styleable.VZBCastIntroductionView, defStyleAttr);
        deviceListView = new DeviceListView(new ContextThemeWrapper(context, listViewStyle), null, 0);
        deviceListView.setShowPhoneAsOption(false);
        deviceListView.setMaxNumberOfVisibleRow(2.5f);
        deviceListView.setDisallowInterceptOnTouch(true);
        addView(deviceListView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        actionControlsView = new ActionControlsView(context);
        actionControlsView.setLayoutOption(0);
        addView(actionControlsView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    public ActionControlsView getActionControlsView() {
        return actionControlsView;
    }

    public DeviceListView getDeviceListView() {
        return deviceListView;
    }

    public HeaderStackView getHeaderStackView() {
        return headerStackView;
    }
}

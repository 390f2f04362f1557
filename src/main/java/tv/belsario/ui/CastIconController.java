/*
 * Forwards a cast icon click to the FlowLauncher it was built with, which opens the device
 * selection card in the remote screen.
 */
package tv.belsario.ui;

import android.app.Activity;

/** The app's own cast icon was clicked: the device selection opens. */
public class CastIconController {

    private final FlowLauncher flowLauncher;

    CastIconController(FlowLauncher flowLauncher) {
        this.flowLauncher = flowLauncher;
    }

    public void onCastIconClicked(Activity activity) {
        flowLauncher.show(activity);
    }
}

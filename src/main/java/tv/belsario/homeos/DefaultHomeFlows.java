/*
 * Opens the flow launcher's screen over the Activity carried in the options; the type and state do
 * not change what is shown, and the type only appears in the warning.
 */
package tv.belsario.homeos;

import android.app.Activity;

import tv.belsario.homeos.flows.HomeFlowOptions;
import tv.belsario.homeos.flows.HomeFlowState;
import tv.belsario.homeos.flows.HomeFlowType;
import tv.belsario.homeos.flows.HomeFlows;
import tv.belsario.ui.UiController;
import tv.belsario.utils.Logger;

/** Starts a home flow as the SDK's remote screen, from the Activity set on the options. */
public class DefaultHomeFlows extends HomeFlows {

    @Override
    public void startFlow(HomeFlowType type, HomeFlowState state, HomeFlowOptions options) {
        Object context = options.getContext();
        // A null or non-Activity context is only logged: nothing is shown and no error reaches the
        // caller.
        if (context instanceof Activity) {
            UiController.getInstance().getFlowLauncher().show((Activity) context);
        } else {
            Logger.w("DefaultHomeFlows", "Home flow " + type + " needs an Activity context");
        }
    }
}

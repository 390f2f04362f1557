/*
 * Central access point to the SDK UI. The screen controller, playback flow and layouts config are
 * static and exist before any instance. The lazily created singleton owns the entry point, a
 * FlowLauncher built on the shared screen controller and that entry point, and a cast icon
 * controller on top of that launcher, so every flow shares the same state.
 */
package tv.belsario.ui;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.devices.session.core.CastSessionManager;
import tv.belsario.ui.workflow.entry.controller.EntryPoint;

/**
 * The SDK's UI: the remote screen's controller, the flows that open it (cast icon, smart help,
 * smart play, deep links), the entry point in progress and the app's layouts config.
 */
public class UiController {

    private static UiController instance;
    private static final ScreenController screenController = new ScreenController();
    private static final PlaybackFlow playbackFlow = new PlaybackFlow();
    private static LayoutsConfig layoutsConfig = new LayoutsConfig();

    private final EntryPoint entryPoint = new EntryPoint();
    /**
     * Field initializers run in textual order, so entryPoint exists before flowLauncher and
     * flowLauncher before castIconController.
     */
    private final FlowLauncher flowLauncher = new FlowLauncher(screenController, entryPoint);
    private final CastIconController castIconController = new CastIconController(flowLauncher);

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UiController getInstance() {
        if (instance == null) {
            instance = new UiController();
        }
        return instance;
    }

    public static ScreenController getScreenController() {
        return screenController;
    }

    public static PlaybackFlow getPlaybackFlow() {
        return playbackFlow;
    }

    public static LayoutsConfig getLayoutsConfig() {
        return layoutsConfig;
    }

    /**
     * Replaces the config that every later getLayoutsConfig call returns.
     */
    public static void setLayoutsConfig(LayoutsConfig config) {
        layoutsConfig = config;
    }

    public EntryPoint getEntryPoint() {
        return entryPoint;
    }

    public FlowLauncher getFlowLauncher() {
        return flowLauncher;
    }

    public CastIconController getCastIconController() {
        return castIconController;
    }

    /** The local device (this phone) is the play target: no screen is connected. */
    public boolean isLocalDeviceEnabled() {
        // True whenever the session manager reports no current device.
        return CastSessionManager.getInstance().getCurrentDevice() == null;
    }
}

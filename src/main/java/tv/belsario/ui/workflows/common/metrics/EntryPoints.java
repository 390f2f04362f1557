/*
 * Holds the EntryPoint enum, which names the two ways into device selection.
 */
package tv.belsario.ui.workflows.common.metrics;

/** Where the user entered Belsario's device selection (the metrics key SDK_ENTRY_POINT holds the name). */
public class EntryPoints {
    public enum EntryPoint { CAST_ICON, SMART_PLAY }
}

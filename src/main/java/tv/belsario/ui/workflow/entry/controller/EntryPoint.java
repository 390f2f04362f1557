/*
 * Keeps at most one ActiveEntryPoint: begin stores a new one, end clears it, and isInProgress
 * reports whether one is held.
 */
package tv.belsario.ui.workflow.entry.controller;

import tv.belsario.api.BelsarioRequest;
import tv.belsario.ui.workflow.entry.ActiveEntryPoint;
import tv.belsario.ui.workflows.common.metrics.EntryPoints;

/** Holds the one entry point in progress (cast icon or smart play); a second one is refused while it runs. */
public class EntryPoint {

    private ActiveEntryPoint activeEntryPoint;

    public boolean isInProgress() {
        return activeEntryPoint != null;
    }

    public ActiveEntryPoint getActiveEntryPoint() {
        return activeEntryPoint;
    }

    /**
     * Overwrites whatever is held, so refusing a second entry depends on callers checking
     * isInProgress first.
     */
    public void begin(EntryPoints.EntryPoint type, BelsarioRequest request) {
        activeEntryPoint = new ActiveEntryPoint(type, request);
    }

    public void end() {
        activeEntryPoint = null;
    }
}

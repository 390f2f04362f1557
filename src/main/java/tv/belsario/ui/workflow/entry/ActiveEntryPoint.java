/*
 * An immutable pair, made by EntryPoint.begin, of the entry type and the request that came with
 * it.
 */
package tv.belsario.ui.workflow.entry;

import tv.belsario.api.BelsarioRequest;
import tv.belsario.ui.workflows.common.metrics.EntryPoints;

/** The entry into the SDK's UI in progress: how the user came in, and the app's request if any. */
public class ActiveEntryPoint {

    private final EntryPoints.EntryPoint type;
    private final BelsarioRequest request;

    public ActiveEntryPoint(EntryPoints.EntryPoint type, BelsarioRequest request) {
        this.type = type;
        this.request = request;
    }

    /**
     * Null when the entry was begun without a request.
     */
    public BelsarioRequest getRequest() {
        return request;
    }
}

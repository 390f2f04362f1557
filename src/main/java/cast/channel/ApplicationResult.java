/*
 * Immutable carrier for the outcome of connecting to a receiver application: a status, metadata,
 * session and application identifiers, and whether a launch happened, all exposed through the
 * Cast.ApplicationConnectionResult getters.
 */
package cast.channel;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.cast.ApplicationMetadata;

public final class ApplicationResult implements Cast.ApplicationConnectionResult {
    public final Status status;
    public final String applicationId;
    public final boolean wasLaunched;
    public final ApplicationMetadata metadata;
    public final String sessionId;

    /**
     * The argument order (status, metadata, sessionId, applicationId, wasLaunched) differs from
     * the field order, and both identifiers are Strings, so passing them in swapped order still
     * compiles.
     */
    public ApplicationResult(Status status, ApplicationMetadata metadata, String sessionId, String applicationId, boolean wasLaunched) {
        this.status = status;
        this.metadata = metadata;
        this.sessionId = sessionId;
        this.applicationId = applicationId;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final String getApplicationStatus() {
        return applicationId;
    }

    @Override
    public final boolean getWasLaunched() {
        return wasLaunched;
    }

    @Override
    public final String getSessionId() {
        return sessionId;
    }

    @Override
    public final ApplicationMetadata getApplicationMetadata() {
        return metadata;
    }
}

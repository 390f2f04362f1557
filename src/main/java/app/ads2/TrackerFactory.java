/*
 * Builds a new Tracker from the provider's TrackingConfig on each get(); createTracker serves
 * callers that already hold a config, and create mirrors the constructor.
 */
package app.ads2;

public final class TrackerFactory implements Factory {
    public final Provider2<TrackingConfig> provider;

    public TrackerFactory(Provider2<TrackingConfig> provider) {
        this.provider = provider;
    }

    public static TrackerFactory create(Provider2<TrackingConfig> provider) {
        return new TrackerFactory(provider);
    }

    public static Tracker createTracker(TrackingConfig dep) {
        return new Tracker(dep);
    }

    @Override
    public final Object get() {
        TrackingConfig dep = this.provider.get();
        return createTracker(dep);
    }
}

/*
 * Carries a reward and two strings and replays them as an onRewarded call on the AdEventRelay it
 * is given.
 */
package app.ads2;

public final class NamedEventDispatcher implements ListenerAction {
    public final com.google.android.gms.internal.ads.h5_2 reward;
    public final String adUnitId;
    public final String deviceIdentifier;

    public NamedEventDispatcher(com.google.android.gms.internal.ads.h5_2 reward, String str, String str2) {
        this.reward = reward;
        this.adUnitId = str;
        this.deviceIdentifier = str2;
    }

    /**
     * The target is cast to AdEventRelay, so passing any other listener type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((AdEventRelay) obj).onRewarded(this.reward, this.adUnitId, this.deviceIdentifier);
    }
}

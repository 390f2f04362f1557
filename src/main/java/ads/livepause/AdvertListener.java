package ads.livepause;

import ads.vmap.AdBreakPayload;
import ads.vmap.TimelineUpdate;
import ads.vast.AdBreak;
import ads.vast.Advert;

/**
 * Advert listener interface - implement this to receive feedback on Ad Break and Advert playback
 *
 */
public interface AdvertListener {

    /**
     * Called when an ad break ends.
     */
    void onAdvertBreakEnd(AdBreak adBreak);

    /**
     * Called when an ad break starts.
     */
    void onAdvertBreakStart(AdBreak adBreak);

    /**
     * Called when an advert ends.
     */
    void onAdvertEnd(Advert advert);

    /**
     * Called when an advert starts.
     */
    void onAdvertStart(Advert advert);

    /**
     * {@link TimelineUpdate} update has been received
     * @param timelineUpdate The {@link TimelineUpdate} that was received
     */
    void onTimelineUpdateReceived(TimelineUpdate timelineUpdate);

    /**
     * Called for each URL of a tracking report that is raised for an advert
     * @param advert the advert the report belongs to
     * @param eventName the event type of the report
     * @param url the tracking URL
     */
    void onTrackingUrlCalled(Advert advert, String eventName, String url);

    /**
     * Called when an ad break payload has been received.
     */
    void onVastReceived(AdBreakPayload adBreakPayload);
}

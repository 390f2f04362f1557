/*
 * Mutable holder for one companion ad; toString shows the image, position and duration but not the
 * click-through URL.
 */
package tv.belsario.devices.adapter.base.player.ads;

/** A companion ad of the ad playing on the TV: its image, where a click goes, and the ad's position and length (ms). */
public class CompanionAd2 {
    public String imageUrl;
    public String clickThroughUrl;
    public int position;
    public int duration;

    @Override
    public String toString() {
        return "CompanionAd[" + imageUrl + " " + position + "/" + duration + "]";
    }
}

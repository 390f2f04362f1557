/*
 * A package-private holder that lets helper classes reach a FoxPlayer. It keeps the player
 * reference and a grace-period flag that code in this package reads and writes directly, and it
 * routes an ad start to the player in two calls.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;

/**
 * The VOD ad side of a FoxPlayer as its helpers ({@link VodAdGracePeriodTimer},
 * {@link VodInitAdStartListener}) reach it: the player, whether the ad grace period runs, and the
 * ad start. Only what those helpers use is here.
 */
class VDMSVideoOnDemandListener {

    final FoxPlayer foxPlayer;

    /** True while the grace period timer ticks, false once it runs out. */
    boolean vodAdGracePeriodActive = false;

    VDMSVideoOnDemandListener(final FoxPlayer foxPlayer) {
        this.foxPlayer = foxPlayer;
    }

    /** An ad starts: the player's listeners hear it (with no tracking data), then its ad UI shows. */
    void initAdStart(final Long position, final long contentPosition, final StreamBreak streamBreak,
                     final StreamAd ad, final Integer adIndex, final Integer adCount) {
        // The dispatch comes first, with null as its last argument, so listeners hear the start
        // before the player's own onAdStart. onAdStart also gets the ad index and count, which the
        // dispatch does not take.
        foxPlayer.dispatchAdStart(position, contentPosition, streamBreak, ad, null);
        foxPlayer.onAdStart(position, contentPosition, streamBreak, ad, adIndex, adCount);
    }
}

/*
 * Handles the result of a banner load for an se_2 owner. On failure it clears the owner's current
 * ad. On success it destroys the previous ad, rebuilds the owner's container views around the new
 * one, sizes the container and activates the ad.
 */
package app.ads2;

import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.se_2;

import overlay.AdOverlayView;
import runtime.Services;

public final class BannerLoadCallback implements AdLoadCallback {
    public final se_2 owner;

    public BannerLoadCallback(se_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure() {
        this.owner.s = null;
    }

    @Override
    public final void onSuccess(Object obj) {
        BannerAd ad = (BannerAd) obj;
        // The old ad is destroyed before the field is overwritten, because once s points to the
        // new ad the old reference is lost.
        LoadedAd previous = this.owner.s;
        if (previous != null) {
            previous.destroy();
        }
        this.owner.s = ad;
        // The container is emptied first, so afterwards it holds only the new ad's view and
        // possibly the overlay added below.
        se_2.za(this.owner).removeAllViews();
        se_2.za(this.owner).addView(ad.getView(), Services.viewUtils().createLayoutParams());
        // The overlay is added for visible ads or when the size is below the configured threshold
        if (ad.isVisible() || se_2.Ga(this.owner).c < AdsGlobals.getInstance().getFlagValue(Flags.BANNER_WIDTH_THRESHOLD).intValue()) {
            AdOverlayView overlayView = se_2.Aa(this.owner, ad);
            RelativeLayout.LayoutParams params = se_2.Ka(ad);
            overlayView.update(ad.isAttached() && !ad.isClickable());
            se_2.za(this.owner).addView(overlayView, params);
        }
        se_2.Ha(this.owner, ad);
        se_2.za(this.owner).setMinimumHeight(se_2.Ia(this.owner).c);
        se_2.za(this.owner).setMinimumWidth(se_2.Ia(this.owner).n);
        se_2.La(this.owner).g(new BannerShownTask(ad, this.owner));
        // Activation comes last, after the views, minimum size and BannerShownTask have all been
        // set up.
        ad.activate();
    }
}

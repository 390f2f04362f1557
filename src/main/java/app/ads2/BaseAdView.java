/*
 * Defines the abstract contract for an ad view built from BaseAdParams. Subclasses supply the
 * loader, request, template, state code and Android view, render into a parent ViewGroup at a
 * given size, and destroy.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.n20;

public abstract class BaseAdView extends BaseAd {
    public BaseAdView(BaseAdParams params) {
        super(params);
    }

    public abstract void destroy();

    public abstract n20 getAdLoader();

    public abstract com.google.android.gms.internal.ads.hf_2 getAdRequest();

    public abstract int getAdState();

    public abstract com.google.android.gms.internal.ads.hf_2 getAdTemplate();

    public abstract View getAdView();

    public abstract void renderAd(ViewGroup viewGroup, AdSizeParcel adSize);
}

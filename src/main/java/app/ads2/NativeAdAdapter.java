/*
 * Adapts an AdContentMapper to the i3_2 interface by forwarding each call. Views that arrive as
 * WrappedValue are unwrapped and cast before they reach the mapper. Views and objects going back
 * are wrapped, but a null stays null instead of being wrapped. Images become m_2 values, and a
 * missing star rating maps to a fixed sentinel.
 */
package app.ads2;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.n20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mediation.AdContentMapper;
import nativead.NativeAdContent;
import wrapper.WrappedValue;
import wrapper.WrapperUtil;

public final class NativeAdAdapter extends com.google.android.gms.internal.ads.i3_2 {

    public final AdContentMapper delegate;

    public NativeAdAdapter(AdContentMapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void F(WrappedValue view) {
        // The unwrapped value is cast to View, so a wrapped object of another type raises
        // ClassCastException.
        this.delegate.handleClick((View) WrapperUtil.unwrap(view));
    }

    @Override
    public final void a0(WrappedValue view, WrappedValue clickableViews, WrappedValue nonClickableViews) {
        // Both wrapped maps must unwrap to HashMap instances; they go to trackViews unchanged
        // along with the unwrapped root view.
        HashMap hashMap = (HashMap) WrapperUtil.unwrap(clickableViews);
        HashMap hashMap2 = (HashMap) WrapperUtil.unwrap(nonClickableViews);
        this.delegate.trackViews((View) WrapperUtil.unwrap(view), hashMap, hashMap2);
    }

    @Override
    public final void K(WrappedValue view) {
        this.delegate.untrackView((View) WrapperUtil.unwrap(view));
    }

    @Override
    public final WrappedValue d() {
        Object object = this.delegate.getAdObject();
        if (object == null) {
            return null;
        }
        return WrapperUtil.wrap(object);
    }

    @Override
    public final com.google.android.gms.internal.ads.n_2 f() {
        // Nothing is supplied here; callers always get null.
        return null;
    }

    @Override
    public final void i() {
        this.delegate.recordImpression();
    }

    @Override
    public final boolean b0() {
        return this.delegate.overridesImpressionRecording();
    }

    @Override
    public final boolean V() {
        return this.delegate.overridesClickHandling();
    }

    @Override
    public final String x() {
        return this.delegate.getAdvertiser();
    }

    @Override
    public final String getHeadline() {
        return this.delegate.getHeadline();
    }

    @Override
    public final List getImages() {
        List<NativeAdContent.AdImage> list = this.delegate.getImages();
        // A fresh list is built on each call, so a null image list from the mapper yields an empty
        // list, never null.
        List list1 = new ArrayList<>();
        if (list != null) {
            for (NativeAdContent.AdImage image : list) {
                // Drawable, uri, scale, width and height are copied from each AdImage in that
                // constructor order.
                list1.add(new com.google.android.gms.internal.ads.m_2(image.getDrawable(), image.getUri(), image.getScale(), image.getWidth(), image.getHeight()));
            }
        }
        return list1;
    }

    @Override
    public final String e() {
        return this.delegate.getBody();
    }

    @Override
    public final com.google.android.gms.internal.ads.s_2 q() {
        // The single icon gets the same m_2 conversion as getImages, or null when the mapper has
        // none.
        NativeAdContent.AdImage image = this.delegate.getIcon();
        if (image != null) {
            return new com.google.android.gms.internal.ads.m_2(image.getDrawable(), image.getUri(), image.getScale(), image.getWidth(), image.getHeight());
        }
        return null;
    }

    @Override
    public final String h() {
        return this.delegate.getCallToAction();
    }

    @Override
    public final double t() {
        // getStarRating is read twice; a null rating is reported as -1.0, while a rating of 4.5
        // comes back as 4.5 after unboxing.
        if (this.delegate.getStarRating() != null) {
            return this.delegate.getStarRating();
        }
        return -1.0;
    }

    @Override
    public final String y() {
        return this.delegate.getStore();
    }

    @Override
    public final String m() {
        return this.delegate.getPrice();
    }

    @Override
    public final n20 getVideoController() {
        // getVideoHolder is read twice, and null is returned when there is no video holder.
        if (this.delegate.getVideoHolder() != null) {
            return this.delegate.getVideoHolder().getController();
        }
        return null;
    }

    @Override
    public final WrappedValue Q() {
        View view = this.delegate.getMediaView();
        if (view == null) {
            return null;
        }
        return WrapperUtil.wrap(view);
    }

    @Override
    public final Bundle getExtras() {
        return this.delegate.getExtras();
    }

    @Override
    public final float M6() {
        // The current time, the duration and the aspect ratio are passed through from the mapper
        // as floats.
        return this.delegate.getCurrentTime();
    }

    @Override
    public final float q7() {
        return this.delegate.getDuration();
    }

    @Override
    public final float F2() {
        return this.delegate.getMediaContentAspectRatio();
    }

    @Override
    public final WrappedValue O() {
        View view = this.delegate.getAdChoicesContent();
        if (view == null) {
            return null;
        }
        return WrapperUtil.wrap(view);
    }
}

/*
 * Exposes a native ad mapper through the NativeContentMapper getters. The constructor collects the
 * image list and the main image once. Text, rating, store, advertiser and ad choices values are
 * read from the mapper on each call. Every remote call is wrapped so that a RemoteException is
 * logged and turned into null, or into an empty or partial result, instead of propagating.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a0_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.u_2;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdAdapter2 extends formats.NativeContentMapper {
    public final a0_2 nativeAd;
    public final NativeImageAdapter mainImage;
    public final List<formats.NativeContent.Image> images;
    public final video.VideoControllerHolder videoController;

    /**
     * The images list and the video controller holder are created before any remote call, so both
     * are non-null even if every call below fails.
     */
    public NativeAdAdapter2(a0_2 nativeAdMapper) {
        videoController = new video.VideoControllerHolder();
        images = new ArrayList<>();
        nativeAd = nativeAdMapper;
        NativeImageAdapter mainImageAdapter = null;
        try {
            List imageList = nativeAdMapper.getImages();
            if (imageList != null) {
                for (Object obj : imageList) {
                    s_2 image = null;
                    // Entries that are not IBinder objects are dropped without notice.
                    if (obj instanceof IBinder) {
                        IBinder binder = (IBinder) obj;
                        if (binder != null) {
                            // Standard Binder lookup: an s_2 found locally under this descriptor
                            // is used as is; otherwise the binder is wrapped in a new u_2.
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            if (queryLocalInterface instanceof s_2) {
                                image = (s_2) queryLocalInterface;
                            } else {
                                image = new u_2(binder);
                            }
                        }
                    }
                    if (image != null) {
                        images.add(new NativeImageAdapter(image));
                    }
                }
            }
        } catch (RemoteException e) {
            // A RemoteException leaves images holding whatever was added before it.
            AdLog.error("", e);
        }
        try {
            // mainImage stays null when q() returns null or throws.
            s_2 q = nativeAd.q();
            if (q != null) {
                mainImageAdapter = new NativeImageAdapter(q);
            }
        } catch (RemoteException e2) {
            AdLog.error("", e2);
        }
        mainImage = mainImageAdapter;
        try {
            if (nativeAd.f() != null) {
                new AttributionAdapter(nativeAd.f());
            }
        } catch (RemoteException e3) {
            AdLog.error("", e3);
        }
    }

    @Override
    public final Object getAdChoicesContent() {
        // Delegates to getAdChoicesInfo, so it shares its null-on-failure result.
        return getAdChoicesInfo();
    }

    @Override
    public final CharSequence getBody() {
        try {
            return nativeAd.h();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final CharSequence getCallToAction() {
        try {
            return nativeAd.e();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final CharSequence getHeadline() {
        try {
            return nativeAd.getHeadline();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final formats.NativeContent.Image getMainImage() {
        return mainImage;
    }

    @Override
    public final List<formats.NativeContent.Image> getImages() {
        // Returns the same list the constructor filled, not a copy.
        return images;
    }

    @Override
    public final CharSequence getAdvertiser() {
        try {
            return nativeAd.m();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final Double getStarRating() {
        try {
            double t = nativeAd.t();
            // -1.0 is treated as no rating: a value of -1.0 returns null, and 4.5 returns 4.5.
            if (t == -1.0d) {
                return null;
            }
            return Double.valueOf(t);
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final CharSequence getStore() {
        try {
            return nativeAd.y();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }

    @Override
    public final video.VideoControllerHolder getVideoController() {
        try {
            // Any controller found is set on the same holder each time. The holder is returned
            // even when the lookup fails, so callers always get a non-null object whose controller
            // may be unset.
            if (nativeAd.getVideoController() != null) {
                videoController.setController(nativeAd.getVideoController());
            }
        } catch (RemoteException e) {
            AdLog.error("Exception occurred while getting video controller", e);
        }
        return videoController;
    }

    public final dynamic.WrappedObject getAdChoicesInfo() {
        try {
            return nativeAd.B();
        } catch (RemoteException e) {
            AdLog.error("", e);
            return null;
        }
    }
}

/*
 * A layout that inflates a curtain layout holding a key-art image and a shutter view, then drives
 * both. The layout comes from the curtain_layout_id styled attribute when one is given, and
 * otherwise from the library's own default. initKeyArtImage stores a URL and then calls
 * showKeyArtImage, which loads that stored URL through Glide. The load uses either a center-crop
 * plus blur pair of transformations or center-inside alone, and it sets the image's visibility.
 * The shutter fades in or out with XML animations, and a finished fade-out hides it through
 * showShutter(false). Every public method checks its view for null, because a custom layout may
 * lack either id.
 */
package com.valroto.android.video.player.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.RequestManager;

import com.valroto.android.video.player.R;

/**
 * FoxCurtainRiserView shows the key art image and the shutter view.
 */
public class FoxCurtainRiserView extends ConstraintLayout implements FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI, FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI
{
    private final ImageView keyArtImageView;
    private final FoxShutterView shutterView;
    /**
     * One Glide request manager, bound to the constructor's context, is used for every clear and
     * load of the key art.
     */
    private final RequestManager glide;
    /**
     * Set by initKeyArtImage and read by every later load and by the request listener's log lines,
     * so showKeyArtImage(true, ...) loads whichever URL was stored last.
     */
    private String keyArtImageUrl;

    /**
     * Built once and reused for every blurred load rather than created per request.
     */
    private final ImageBlurTransformation imageBlurTransformation;

    public FoxCurtainRiserView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        /*
         Find the ID of the curtain riser layout to inflate in the process.  The incoming
         resource choice defaults to the one in this library...
         */
        int layoutResourceIdUsed = R.layout.fox_curtain_riser_view;
        // attrs is null when the view is built in code, and then the default layout id above is
        // kept.
        if (attrs != null)
        {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxCurtainRiserView, 0, 0);
            try
            {
                // The current value is passed as the fallback, so a missing attribute leaves the
                // library layout in place.
                layoutResourceIdUsed = typedArray.getResourceId(R.styleable.FoxCurtainRiserView_curtain_layout_id, layoutResourceIdUsed);
            }
            finally
            {
                // Recycling in finally returns the TypedArray even if the lookup throws.
                typedArray.recycle();
            }
        }
        // Passing this as the root attaches the inflated views directly to this layout, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(layoutResourceIdUsed, this);

        // Locate the views we need to interact with on a programmatic basis
        keyArtImageView = findViewById(R.id.keyart_image);
        shutterView = findViewById(R.id.fox_shutter_view);

        // Glide is used to load the key art image
        glide = com.bumptech.glide.Glide.with(context);

        imageBlurTransformation = new ImageBlurTransformation(context);
    }

    // Loads the keyart into a target with transformations
    private void loadKeyArtImageIntoTarget(com.bumptech.glide.load.resource.bitmap.BitmapTransformation... transformations)
    {
        // Clearing first cancels any earlier request on the view, so a slow previous load cannot
        // land on top of the new one.
        glide.clear(keyArtImageView);

        // Set up the load operation, then start it...
        RequestBuilder<Drawable> requestBuilder = glide.load(keyArtImageUrl)
                                         .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                                       .listener(new RequestListener<Drawable>()
                                                       {
                                                           private static final String TAG = "FoxPlayerView";

                                                           // Returns false so Glide still runs its normal
                                                           // failure handling on the target after logging.
                                                           @Override
                                                           public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                                                           {
                                                               Log.w(TAG, String.format("%s loading logo image failed to load", keyArtImageUrl));
                                                               Log.w(TAG, "Glide Load failed", e);
                                                               // The exception can be null, so root causes are
                                                               // logged only when one exists.
                                                               if (e != null)
                                                               {
                                                                   e.logRootCauses(TAG);
                                                               }
                                                               return false;
                                                           }

                                                           @Override
                                                           public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource)
                                                           {
                                                               Log.d(TAG, String.format("%s logo image loaded successfully", keyArtImageUrl));
                                                               // Returning false lets Glide set the drawable on the
                                                               // image view itself.
                                                               return false;
                                                           }
                                                       });
        // A transform is applied only when a first element exists and is non-null; both arrays
        // built in showKeyArtImage pass this check, while an empty call loads the image
        // untransformed.
        if (transformations != null && transformations.length > 0 && transformations[0] != null)
        {
            requestBuilder = requestBuilder.transform(transformations);
        }
        // Starts the asynchronous load; the listener above reports the outcome.
        requestBuilder.into(keyArtImageView);
    }

    @Override
    public void fadeInShutter(long duration)
    {
        if (shutterView != null)
        {
            // The animation is inflated fresh on each call, and the duration argument overrides
            // whatever the XML sets.
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            fadeIn.setDuration(duration);
            shutterView.startAnimation(fadeIn);
            fadeIn.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    shutterView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
        }
    }

    @Override
    public void fadeOutShutter(long duration, boolean removeShutter)
    {
        if (shutterView != null)
        {
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeOut.setDuration(duration);
            shutterView.startAnimation(fadeOut);
            fadeOut.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    shutterView.clearAnimation();
                    // Once the fade ends, the shutter is set to GONE so it neither shows nor takes
                    // space after the animation is cleared.
                    showShutter(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
        }
    }

    @Override
    public void initKeyArtImage(String keyArtImageUrl, boolean showBlurredImage)
    {
        // The URL must be stored before the load starts, because loadKeyArtImageIntoTarget reads
        // the field, not a parameter.
        this.keyArtImageUrl = keyArtImageUrl;
        showKeyArtImage(true, showBlurredImage);
    }

    @Override
    public void setShutterNetworkLogo(Context context, String networkLogoUrl)
    {
        if (shutterView != null)
        {
            // Stops any running fade before the logo changes.
            shutterView.clearAnimation();
            shutterView.setShutterNetworkLogo(context, networkLogoUrl);
        }
    }

    @Override
    public void showKeyArtImage(boolean showKeyArtImage, boolean showBlurredImage)
    {
        if (keyArtImageView != null)
        {
            if (showKeyArtImage)
            {
                // With blur, Glide applies CenterCrop and then the blur in that order, so the blur
                // works on the cropped bitmap; without blur, CenterInside alone fits the whole
                // image.
                loadKeyArtImageIntoTarget(showBlurredImage ? new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(), imageBlurTransformation} : new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterInside()});
            }
            // Visibility is set whatever the load's outcome, and hiding does not clear the loaded
            // image.
            keyArtImageView.setVisibility(showKeyArtImage ? VISIBLE : GONE);
        }
    }

    @Override
    public void showShutter(boolean showShutter)
    {
        if (shutterView != null)
        {
            shutterView.setVisibility(showShutter ? VISIBLE : GONE);
        }
    }
}

/*
 * Inflates a shutter layout into itself, chosen by an XML attribute or a default, and finds the
 * shutter image view. setShutterNetworkLogo loads a logo from a URL into that image with Glide,
 * requiring the Application context, and logs whether the load failed or succeeded.
 */
package com.valroto.android.video.player.views;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.valroto.android.video.player.R;

import logging.PlayerLogger;

/**
 * View that holds the player shutter image, loaded from a network logo URL.
 */
public class FoxShutterView extends ConstraintLayout
                            implements FoxPlayerDeviceViewUI.FoxCurtainRiserViewUI.ShutterViewUI {

    private final ImageView shutterImageView;

    public FoxShutterView(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public FoxShutterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int layoutId = R.layout.fox_shutter_view;

        if (attrs != null) {
            final TypedArray a = context
                    .getTheme()
                    .obtainStyledAttributes(
                            attrs,
                            R.styleable.FoxShutterView,
                            0,
                            0
                            );

            try {
                // Read before inflating, so the layout to inflate can be chosen from XML.
                layoutId = a.getResourceId(R.styleable.FoxShutterView_shutter_layout_id, layoutId);
            } finally {
                a.recycle();
            }
        }

        //use self so full layout can be query selected
        LayoutInflater.from(context).inflate(layoutId, this);
        // Null when the chosen layout has no shutter_image view; the logo load then does nothing.
        shutterImageView = findViewById(R.id.shutter_image);
    }

    @Override
    public void setShutterNetworkLogo(Context context, String imageUrl) {
        // Checked before anything else, so a non-Application context throws even when the URL is
        // null. Loading with the Application context ties the request to the app's lifetime rather
        // than to an activity.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException(
                    "Context Argument must be an instance of Application"
            );
        }

        // A null URL loads nothing and leaves the current image.
        if (imageUrl != null && shutterImageView != null) {
            //load the shutter network logo into shutter image view
            Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(
                            new RequestListener<Drawable>() {
                                // Logs the URL and the exception, plus the root causes when an
                                // exception is present.
                                @Override
                                public boolean onLoadFailed(
                                        GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource
                                ) {
                                    PlayerLogger.warn(
                                            "FoxShutterView",
                                            String.format("%s loading logo image failed to load", imageUrl)
                                    );
                                    PlayerLogger.error(
                                            "FoxShutterView",
                                            "Glide Load failed",
                                            e
                                    );
                                    if (e != null) {
                                        e.logRootCauses("FoxShutterView");
                                    }

                                    // Returning false lets Glide continue its normal failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource
                                ) {
                                    // Returning false after logging lets Glide place the drawable
                                    // into the image view as usual.
                                    PlayerLogger.debug(
                                            "FoxShutterView",
                                            String.format("%s logo image loaded successfully", imageUrl)
                                    );
                                    return false;
                                }
                            }
                    )
                    .into(shutterImageView);
        }
    }
}

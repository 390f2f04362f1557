/*
 * Shows a companion ad image with a remaining-time label, sliding it in and out from the bottom.
 * Playback drives it through repeated updateCard calls. The first call after construction or hide
 * clears the image and starts an async fetch, and a later call reveals the card once the bitmap
 * has arrived and the ad position is above 1. While the card is visible, every call refreshes the
 * countdown text. The click-through listener is attached only after a successful fetch, and hide
 * resets the flags so the next call fetches again.
 */
package tv.belsario.ui.presentations.views;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import tv.belsario.R;
import tv.belsario.common.ImageLoader;
import tv.belsario.devices.adapter.base.player.ads.CompanionAd2;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;
import tv.belsario.utils.BelsarioError;

/**
 * Shows the companion card info.
 */
public class BelsarioCompanionCardView extends FrameLayout {
    private static final String TAG = "BelsarioCompanionCardView";

    BelsarioImageView imageView;
    BelsarioTextView textView;
    /**
     * True when the next updateCard should load a new image.
     */
    boolean awaitingAd = true;
    /**
     * Starts true, so a hide before any update still plays the slide-out animation.
     */
    boolean cardShown = true;

    public BelsarioCompanionCardView(Context context) {
        super(context);
        initViews();
    }

    public static String getLogTag() {
        return TAG;
    }

    private void initViews() {
        // Setup layout
        View.inflate(getContext(), R.layout.vzb_view_companion_card, this);

        this.imageView = findViewById(R.id.companion_image);

        this.textView = findViewById(R.id.companion_text);
    }

    public void hide() {
        Logger.v(TAG, "Clearing companion card");
        // awaitingAd is reset only here, so a hide while cardShown is false leaves the next
        // updateCard without a fresh fetch.
        if (cardShown) {
            cardShown = false;
            awaitingAd = true;
            slideOut();
        }
        // Runs on every call, leaving the view GONE, which shouldShow requires before the card can
        // be revealed again.
        setVisibility(View.GONE);
    }

    public BelsarioCompanionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private boolean hasFetchableImage(CompanionAd2 companionAd2) {
        Logger.v(TAG, companionAd2.toString());
        // Null, empty and the literal "UNKNOWN" all count as no image.
        return (companionAd2.imageUrl != null &&
            !companionAd2.imageUrl.isEmpty() &&
            !companionAd2.imageUrl.equals("UNKNOWN"));
    }

    private boolean shouldShow(CompanionAd2 companionAd2) {
        // Requires the view to be GONE, so slideIn runs once per showing, and a non-null drawable,
        // which exists only after a successful fetch. The ad position must also be past 1: a
        // position of 1 keeps the card hidden, while 2 shows it.
        return (this.getVisibility() == GONE &&
                this.imageView.getDrawable() != null &&
                companionAd2.position > 1);
    }

    public void updateCard(CompanionAd2 companionAd2) {
        // Only the first update since construction or hide loads an image, and later updates reuse
        // it even if a different ad is passed.
        if (awaitingAd) {
            awaitingAd = false;
            cardShown = true;
            this.setImageAndClickThrough(companionAd2);
        }
        if (shouldShow(companionAd2)) {
            showCard();
        }
        if (this.getVisibility() == VISIBLE) {
            // Shows duration minus position, so a duration of 30 at position 12 gives StringUtils
            // 18 to format.
            textView.setText("Ad: " + StringUtils.getDisplayTimeText(companionAd2.duration - companionAd2.position));
        }
    }

    /**
     * Static bridge used from the fetch callback to attach the listener to this card.
     */
    public static void attachClickListener(BelsarioCompanionCardView parent, CompanionAd2 companionAd2) {
        parent.setClickListener(companionAd2);
    }

    public BelsarioCompanionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BelsarioCompanionCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    private void showCard() {
        Logger.v(TAG, "showing companion card");
        this.setVisibility(VISIBLE);
        this.slideIn();
    }

    private void slideIn() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vzb_slide_in_bottom);
        // These durations override those in the animation resources: 500 ms for slide-in and 300
        // ms for slide-out.
        animation.setDuration(500);
        this.startAnimation(animation);
    }

    private void slideOut() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.vzb_slide_out_bottom);
        animation.setDuration(300);
        this.startAnimation(animation);
    }

    private void setClickListener(final CompanionAd2 companionAd2) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty URL makes the click do nothing.
                if (companionAd2.clickThroughUrl == null || companionAd2.clickThroughUrl.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(companionAd2.clickThroughUrl));
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.v(TAG, "No activity for companion click-through");
                }
            }
        });
    }

    private void setImageAndClickThrough(final CompanionAd2 companionAd2) {
        // Clearing first keeps shouldShow false until the new bitmap arrives.
        imageView.setImageDrawable(null);
        if (hasFetchableImage(companionAd2)) {
            Logger.v(TAG, "Fetching companion card");
            // On success, the bitmap and click listener are set together. On failure, the image
            // stays null, so the card never shows.
            ImageLoader.loadBitmap(companionAd2.imageUrl, new ICommandCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    Logger.v(BelsarioCompanionCardView.getLogTag(), "Companion card fetched");
                    imageView.setImageBitmap(bitmap);
                    BelsarioCompanionCardView.attachClickListener(BelsarioCompanionCardView.this, companionAd2);
                }

                @Override
                public void onFailure(BelsarioError error) {

                }
            });
        } else {
            // With no image the drawable stays null, so the card stays hidden until hide and a new
            // update.
            Logger.v(TAG, "Companion card not available");
        }
    }
}

/*
 * A player view for ad playback that looks up its learn-more text, skip button, ad counter,
 * duration text and progress bar by id. Callers update these through setters, each of which does
 * nothing when its view is missing. clickAd hides the learn-more text and skip button and opens
 * the click-through URL in the learn-more view. That view can be swapped out with
 * setLearnMoreView. The content control modes are not offered and throw.
 */
package com.valroto.android.video.player.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;

/**
 * Covers the progress bar's touch listener, which consumes events without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class FoxDeviceAdPlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.PlaybackUI, FoxPlayerBaseViewUI.AdPlaybackUI
{
    private final FoxPlayerControllerView playerControlView;
    private final TextView adLearnMoreText;
    private final Button adSkipImageView;
    private final TextView adCounterText;
    private final TextView adDurationText;
    private final SeekBar adProgressBar;

    /**
     * Not final, because setLearnMoreView can replace it. Call setLearnMoreView before
     * setAdLearnMoreListener, because the listener is set only on the view held at that moment.
     */
    private FoxDevicePlayerAdLearnMoreView adLearnMoreView;

    public FoxDeviceAdPlayerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        playerControlView = findViewById(R.id.exo_controller);
        adLearnMoreText = findViewById(R.id.textViewAdsLearnMore);
        adLearnMoreView = findViewById(R.id.adLearnMoreView);
        adCounterText = findViewById(R.id.textViewAdsAdCount);
        adDurationText = findViewById(R.id.textViewAdsDuration);
        adProgressBar = findViewById(R.id.seekBarAds);
        // Consuming every touch keeps the user from dragging the ad's progress, so only
        // setAdProgress moves it. This line also means the seekBarAds id must exist in the layout.
        adProgressBar.setOnTouchListener((v, event) -> true);
        adSkipImageView = findViewById(R.id.skipAdButton);
    }

    @Override
    public void clickAd(String adClickThroughUrl)
    {
        // Only the learn-more view is null-checked here, so the text and skip views are assumed to
        // be present.
        if (adLearnMoreView != null)
        {
            adLearnMoreText.setVisibility(GONE);
            adSkipImageView.setVisibility(GONE);
            // The page starts loading before the view is made visible.
            adLearnMoreView.loadUrl(adClickThroughUrl);
            adLearnMoreView.setVisibility(VISIBLE);
        }
    }

    @Override
    public TextView getAdCounterTextView()
    {
        return adCounterText;
    }

    @Override
    public TextView getAdLearnMoreTextView()
    {
        return adLearnMoreText;
    }

    @Override
    public FoxPlayerControllerView getController()
    {
        return playerControlView;
    }

    @Override
    public void setAdCounterText(String adCounterText)
    {
        if(this.adCounterText != null) {
            this.adCounterText.setText(adCounterText);
        }
    }

    @Override
    public void setAdDurationText(String adDurationText)
    {
        if(this.adDurationText != null) {
            this.adDurationText.setText(adDurationText);
        }
    }

    @Override
    public void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener onAdLearnMoreListener)
    {
        if (adLearnMoreView != null)
        {
            adLearnMoreView.setAdLearnMoreListener(onAdLearnMoreListener);
        }
    }

    @Override
    public void setAdProgress(int position)
    {
        if(adProgressBar != null) {
            adProgressBar.setProgress(position);
        }
    }

    @Override
    public void setAdProgressMax(int max)
    {
        if(adProgressBar != null) {
            adProgressBar.setMax(max);
        }
    }

    @Override
    public void setAdSkipClickedListener(FoxPlayerBaseViewUI.AdPlaybackUI.OnAdSkipClickedListener onAdSkipClickedListener)
    {
        if(adSkipImageView!= null) {
            // Each call replaces the earlier click listener, and the listener is read only when
            // the button is clicked.
            adSkipImageView.setOnClickListener(v -> onAdSkipClickedListener.onAdSkipClicked());
        }
    }

    @Override
    public void setLearnMoreView(FoxDevicePlayerAdLearnMoreView learnMoreView)
    {
        // A learn-more listener set on the earlier view is not moved to this one.
        adLearnMoreView = learnMoreView;
    }

    @Override
    public void showAdLearnMore(boolean showAdLearnMore)
    {
        if(adLearnMoreText != null) {
            adLearnMoreText.setVisibility(showAdLearnMore ? VISIBLE : GONE);
        }
    }

    @Override
    public void showAdSkip(boolean showAdSkip)
    {
        if(adSkipImageView != null) {
            adSkipImageView.setVisibility(showAdSkip ? VISIBLE : GONE);

            //When the skip ad button is displayed, also enable clicks so that users can press it.
            adSkipImageView.setClickable(showAdSkip);
        }
    }

    /**
     * Throws for every media type, so callers must not switch control modes on this view.
     */
    @Override
    public void useControls(StreamMedia.MediaType mediaType)
    {
        // not supported yet for the ad view
        throw new UnsupportedOperationException("Not supported for the ad view yet.");
    }

    @Override
    public void useLiveVodControls()
    {
        // not supported yet for the ad view
        throw new UnsupportedOperationException("Not supported for the ad view yet.");
    }

    @Override
    public FoxDevicePlayerAdLearnMoreView getAdLearnMoreView() {
        return adLearnMoreView;
    }

}

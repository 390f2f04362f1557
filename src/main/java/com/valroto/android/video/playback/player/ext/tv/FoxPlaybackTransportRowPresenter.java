/*
 * Presents a Leanback playback controls row for a TV player, with a dock of primary control
 * buttons, a time bar, time labels, live badges, a network logo, a film strip preview, a title and
 * subtitle, and two extra image buttons. The presenter keeps the StreamMedia and Context it was
 * built with, and its inner ViewHolder reads both while being constructed to pick the live badge
 * and load a logo. createRowViewHolder inflates the layout, builds the ViewHolder and docks the
 * primary controls. onBindRowViewHolder then binds the row's primary actions, seeds duration,
 * position and buffered position, and registers a progress callback that onUnbindRowViewHolder
 * removes. Selection and click events from both control bar presenters pass through shared lambdas
 * that record the selected item on the row holder and forward to the row's listeners and to any
 * action listeners set on the presenter.
 */
package com.valroto.android.video.playback.player.ext.tv;

import com.google.android.exoplayer2.util.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ControlButtonPresenterSelector;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.PlaybackSeekUi;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ThumbsBar;

import com.bumptech.glide.Glide;
import com.valroto.android.video.player.FoxMediaPlayerGlueListener;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPreviewPassView;

import com.bumptech.glide.request.RequestListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Rows handed to this presenter must be PlaybackControlsRow instances, because bind, unbind and
 * getPresenter all cast getRow() to that type.
 */
public class FoxPlaybackTransportRowPresenter extends PlaybackRowPresenter {
    /**
     * Non-static inner class, so every holder reads the enclosing presenter's streamMedia and
     * context. Several of the player UI interface methods it implements have empty bodies here.
     */
    public class ViewHolder extends PlaybackRowPresenter.ViewHolder implements FoxMediaPlayerGlueListener, PlaybackSeekUi, FoxPlayerBaseViewUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI {
        private FoxPlayer.OnCUWHButtonClickedListener cuwhButtonClickedListener;
        private final ImageButton cuwhButton;
        /**
         * Last control item view holder and item reported by the selection lambda in the
         * presenter's constructor. Both stay null until a control is selected, and
         * dispatchItemSelection reads them.
         */
        Presenter.ViewHolder mSelectedViewHolder;
        Object mSelectedItem;

        @SuppressLint("RestrictedApi")
        public ViewHolder(View rootView) {
            super(rootView);

            mTransportControls = rootView.findViewById(R.id.fox_transport_controls);

            mImageView = rootView.findViewById(R.id.image);
            mCurrentTime = rootView.findViewById(R.id.current_time);
            mTotalTime = rootView.findViewById(R.id.total_time);
            mSeekBar = rootView.findViewById(R.id.exo_progress);

            mNetworkLogo = rootView.findViewById(R.id.network_logo);
            mLiveLabelImageView = rootView.findViewById(R.id.text_live);
            mLiveBadge = rootView.findViewById(R.id.image_live);
            mDebugView = rootView.findViewById(R.id.debug_view);

            mFilmStripLayout = rootView.findViewById(R.id.filmstrip_layout);
            filmStripThumbnailImage = rootView.findViewById(R.id.filmstrip_thumbnail);
            filmStripTimeTextView = rootView.findViewById(R.id.filmstrip_time);
            filmStripTimeMultiplierTextView = rootView.findViewById(R.id.filmstrip_ff_rw_multiplier);
            filmStripFastForwardImageView = rootView.findViewById(R.id.filmstrip_fast_forward);
            filmStripRewindImageView =  rootView.findViewById(R.id.filmstrip_rewind);
            mPreviewPassView = rootView.findViewById(R.id.fox_preview_pass_overlay);

            titleSubtitleWrapperLayout = rootView.findViewById(R.id.description_wrapper);
            titleView = rootView.findViewById(R.id.txt_title);
            subtitleView = rootView.findViewById(R.id.txt_subtitle);

            cuwhButton = rootView.findViewById(R.id.player_controls_cuwh_button);

            // The preview pass overlay's own button is hidden up front, so setUsePreviewPass only
            // ever shows the overlay without that button.
            if (mPreviewPassView != null) {
                Button previewPassButton = mPreviewPassView.findViewById(R.id.preview_pass_button);
                if (previewPassButton != null) {
                    previewPassButton.setVisibility(View.GONE);
                }
            }

            // The bar stays enabled but can't take focus, so D-pad navigation passes over it to
            // the control buttons.
            mSeekBar.setEnabled(true);
            mSeekBar.setFocusable(false);

            // Only live media changes the badges here: live DVR shows the image badge and hides
            // the text label, and plain live does the reverse. Video on demand keeps the layout's
            // defaults. Because streamMedia is read at construction, a holder reflects the media
            // the presenter held when the holder was created.
            if (streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
                if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                    mLiveLabelImageView.setVisibility(View.GONE);
                    mLiveBadge.setVisibility(View.VISIBLE);
                } else {
                    mLiveLabelImageView.setVisibility(View.VISIBLE);
                    mLiveBadge.setVisibility(View.GONE);
                }
                // setNetworkLogoImage makes the logo visible before the load starts. A failed load
                // then hides it again.
                if (streamMedia.getNetworkLogoImageUrl() != null) {
                    setNetworkLogoImage(context, streamMedia.getNetworkLogoImageUrl());
                }
            }

            mPrimaryControlsDock = rootView.findViewById(R.id.primary_controls_dock);
            mThumbsBar = rootView.findViewById(R.id.thumbs_row);

            // Clicks are dropped while no listener has been set through
            // setCUWHButtonClickedListener.
            cuwhButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cuwhButtonClickedListener != null) {
                        cuwhButtonClickedListener.onCUWHButtonClicked();
                    }
                }
            });

            recordEventButton = rootView.findViewById(R.id.player_controls_record_button);

            // The presenter's streamMedia is passed as it is at click time. Clicks do nothing
            // until setRecordEventButtonListener has supplied a listener.
            recordEventButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recordEventButtonListener != null) {
                        recordEventButtonListener.onRecordEventButtonClicked(streamMedia);
                    }
                }
            });
        }

        /**
         * Closed captioning listeners are not kept by this row, so adding one has no effect.
         */
        @Override
        public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener closedCaptioningClickedListener) {

        }

        /**
         * GONE, unlike INVISIBLE, also gives up the controls' layout space.
         */
        public void showControls(boolean show) {
            mTransportControls.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private final ConstraintLayout mTransportControls;
        final ImageView mImageView;
        final TextView mCurrentTime;
        final TextView mTotalTime;
        final FoxPlayerTimeBar mSeekBar;
        final ImageView mNetworkLogo;

        final TextView mLiveLabelImageView;
        final ImageView mLiveBadge;

        final FoxPlayerDebugView mDebugView;

        final ViewGroup mFilmStripLayout;
        private final ImageView filmStripThumbnailImage;
        private final TextView filmStripTimeTextView;
        private final TextView filmStripTimeMultiplierTextView;
        private final ImageView filmStripFastForwardImageView;
        private final ImageView filmStripRewindImageView;
        final FoxPreviewPassView mPreviewPassView;

        private final RelativeLayout titleSubtitleWrapperLayout;
        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageButton recordEventButton;

        final ViewGroup mPrimaryControlsDock;
        final ThumbsBar mThumbsBar;

        /**
         * Long.MIN_VALUE marks "not yet set", so the first real duration or position always
         * differs from the stored value and gets recorded.
         */
        long mTotalTimeInMs = Long.MIN_VALUE;
        long mCurrentTimeInMs = Long.MIN_VALUE;

        /**
         * Latest buffered position, which setBufferedPosition mirrors onto the seek bar.
         */
        long mSecondaryProgressInMs;
        long mContentPosition = Long.MIN_VALUE;
        /**
         * While true, setCurrentPosition still records the time but leaves the seek bar's position
         * where it is.
         */
        boolean mInSeek;

        /**
         * Docked primary controls holder, created in initRow before any bind uses it.
         */
        FoxControlBarPresenter.ViewHolder mPrimaryControlsVh;
        /**
         * Shared by onSetCurrentPositionLabel and onSetDurationLabel. formatTime clears it before
         * writing, so leftover text never carries over.
         */
        final StringBuilder mTempBuilder = new StringBuilder();
        /**
         * Reused on every bind. It carries this holder so the presenter's shared selection and
         * click lambdas can find the row the event came from.
         */
        BoundData mPrimaryControlsBoundData = new BoundData();
        PlaybackSeekUi.Client mSeekClient;

        /**
         * Ad marker times and played flags that setTotalTime sends to the seek bar again whenever
         * the duration changes. This keeps markers placed against the new duration.
         */
        private long[] vodAdMarkers;
        private boolean[] vodPlayedAdGroups;
        private FoxPlayer.OnRecordEventButtonListener recordEventButtonListener;

        @Override
        public ViewGroup getFilmStripLayout() {
            return mFilmStripLayout;
        }

        public FoxPreviewPassView getPreviewPassView() {
            return mPreviewPassView;
        }

        @Override
        public void setShowClosedCaptioningButton(boolean show) {

        }

        @Override
        public void setShutterImage(Context context, String imageUrl) {

        }

        @Override
        public void setClosedCaptioning(Context context, boolean isOn) {

        }

        @Override
        public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener closedCaptioningClickedListener) {

        }

        @Override
        public void showBuffering(boolean show) {

        }

        @Override
        public void fadeOutShutterImage(long duration) {

        }

        @Override
        public void showShutterImage(boolean toggle) {

        }

        @Override
        public void fadeInShutterImage(long duration) {

        }

        /**
         * Prefixes the multiplier with "x", so 4 becomes "x4". Nothing happens if the layout has
         * no multiplier view.
         */
        public void setFFRWMultiplerTextView(int multiplier) {
            String multiplierText = "x" + multiplier;
            if (filmStripTimeMultiplierTextView != null) {
                filmStripTimeMultiplierTextView.setText(multiplierText);
            }
        }

        @Override
        public FoxPlayerTimeBar getTimeBar() {
            return mSeekBar;
        }

        @Override
        public void setFilmStripTime(long positionMS) {
            // Negative positions are ignored and leave the previous text. Otherwise ExoPlayer's
            // Util formats milliseconds as m:ss, or h:mm:ss once an hour is reached: 65000 gives
            // "1:05". A new builder and Formatter are made on each call.
            if (filmStripTimeTextView != null  && positionMS >= 0) {
                StringBuilder formatBuilder = new StringBuilder();
                Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
                String filmstripTimeString = Util.getStringForTime(formatBuilder, formatter, positionMS);
                filmStripTimeTextView.setText(filmstripTimeString);
            }
        }

        @Override
        public void setFilmStripTime(String text) {
            if (filmStripTimeTextView != null) {
                filmStripTimeTextView.setText(text);
            }
        }

        @Override
        public void setFilmStripThumbnail(Bitmap bitmap) {
            if (filmStripThumbnailImage != null) {
                filmStripThumbnailImage.setImageBitmap(bitmap);
            }
        }

        @Override
        public void showFilmStripImageView(boolean show) {
            // Layouts without a thumbnail view make this a no-op.
            if (filmStripThumbnailImage == null) return;
            filmStripThumbnailImage.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        /**
         * On show, media with PHM controls keeps the title visible and gives the title wrapper and
         * the two buttons 15 px of bottom padding. Other media fade the title and subtitle out
         * instead. The strip then fades in. On hide, the strip fades out and the title and
         * subtitle fade back in. Alpha checks skip animations whose target is already reached.
         * streamMedia is dereferenced when show is true, so it must be non-null then.
         */
        public void showFilmStrip(boolean show) {
            if (show) {
                if (streamMedia.getShouldShowPHMControls()) {
                    if (titleSubtitleWrapperLayout != null) {
                        titleSubtitleWrapperLayout.setPadding(0, 0, 0, 15);
                    }
                    if (cuwhButton != null) {
                        cuwhButton.setPadding(0, 0, 0, 15);
                    }
                    if (recordEventButton != null) {
                        recordEventButton.setPadding(0, 0, 0, 15);
                    }
                } else {
                    if (titleView.getAlpha() != 0f) {
                        titleView.animate().alpha(0f);
                    }
                    if (subtitleView.getAlpha() != 0f) {
                        subtitleView.animate().alpha(0f);
                    }
                }
                // A strip that is already fully opaque needs no fade-in, so the method ends here.
                if  (mFilmStripLayout.getAlpha() == 1f) return;
                mFilmStripLayout.animate().alpha(1f);
            } else {
                if (mFilmStripLayout.getAlpha() != 0f) {
                    mFilmStripLayout.animate().alpha(0f);
                }
                if (titleView.getAlpha() != 1f) {
                    titleView.animate().alpha(1f);
                }
                if (subtitleView.getAlpha() == 1f) return;
                subtitleView.animate().alpha(1f);
            }

        }

        /**
         * Rewind and fast-forward icons are shown one at a time. INVISIBLE keeps the hidden icon's
         * space so the strip does not shift. Only the rewind view is null-checked, so the
         * fast-forward view must exist whenever it does.
         */
        public void setRewindInFilmstrip() {
            if (filmStripRewindImageView != null) {
                filmStripRewindImageView.setVisibility(View.VISIBLE);
                filmStripFastForwardImageView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Mirror of setRewindInFilmstrip, with the same pairing rule for the two icon views.
         */
        public void setFastForwardInFilmstrip() {
            if (filmStripFastForwardImageView != null) {
                filmStripFastForwardImageView.setVisibility(View.VISIBLE);
                filmStripRewindImageView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Only a changed duration is stored, and only then are cached ad markers applied again.
         * Neither the duration label nor the seek bar's duration is touched here.
         */
        public void setTotalTime(long totalTimeInMs) {
            if (mTotalTimeInMs != totalTimeInMs) {
                mTotalTimeInMs = totalTimeInMs;
                if (vodAdMarkers != null) {
                    setAdMarkers(vodAdMarkers, vodPlayedAdGroups); // re-render the ad markers once the total time is updated
                }
            }
        }

        /**
         * The position is always recorded, but the seek bar only follows it for video on demand
         * outside a seek. The position label is not updated here.
         */
        public void setCurrentPosition(long timeInMs) {
            if (timeInMs != mCurrentTimeInMs) {
                mCurrentTimeInMs = timeInMs;
            }
            if (!mInSeek && streamMedia != null && streamMedia.getMediaType() == StreamMedia.MediaType.VideoOnDemand) {
                mSeekBar.setContentPosition(mCurrentTimeInMs);
            }
        }

        /**
         * The new position is compared with mCurrentTimeInMs, not mContentPosition. With a current
         * time of 5000, passing 5000 does nothing at all. Passing 6000 stores it, refreshes the
         * label if showOnLabel is true, then moves the seek bar through setCurrentPosition.
         */
        public void setContentPosition(long position, boolean showOnLabel) {
            if (position != mCurrentTimeInMs) {
                mContentPosition = position;

                if (showOnLabel) {
                    onSetCurrentPositionLabel(mContentPosition);
                }

                setCurrentPosition(mContentPosition);
            }
        }

        /**
         * Stores the buffered position and passes the same value to the seek bar.
         */
        @SuppressLint("RestrictedApi")
        public void setBufferedPosition(long timeInMs) {
            mSecondaryProgressInMs = timeInMs;
            mSeekBar.setContentBufferedPosition(timeInMs);
        }

        /**
         * Registered on the row in onBindRowViewHolder. Only buffered position and duration are
         * overridden, so position changes reported by the row reach this holder only through
         * setCurrentPosition or setContentPosition.
         */
        final PlaybackControlsRow.OnPlaybackProgressCallback mListener = new PlaybackControlsRow.OnPlaybackProgressCallback() {
            @Override
            public void onBufferedPositionChanged( PlaybackControlsRow row, long timeInMs) {
                setBufferedPosition(timeInMs);
            }

            @Override
            public void onDurationChanged( PlaybackControlsRow row, long timeInMs) {
                setTotalTime(timeInMs);
            }
        };

        /**
         * Writes the formatted position into the shared builder and reveals the label if it was
         * hidden. 3723000 ms shows as "1:02:03".
         */
        public void onSetCurrentPositionLabel(long currentPosition) {
            if (mCurrentTime != null) {
                FoxPlaybackTransportRowPresenter.formatTime(currentPosition, mTempBuilder);
                mCurrentTime.setText(mTempBuilder.toString());

                if(mCurrentTime.getVisibility() != View.VISIBLE) {
                    mCurrentTime.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Unlike the position label, the duration label's visibility is never changed here.
         */
        public void onSetDurationLabel(long duration) {
            if (mTotalTime != null) {
                FoxPlaybackTransportRowPresenter.formatTime(duration, mTempBuilder);
                mTotalTime.setText(mTempBuilder.toString());
            }
        }

        /**
         * Requires a bound row. A ControlButtonPresenterSelector yields its primary presenter. Any
         * other selector is asked for the presenter of the adapter's first item, or of null when
         * the adapter is empty. A null adapter returns null, and a null selector throws
         * IllegalStateException.
         */
        public Presenter getPresenter(boolean primary) {
            ObjectAdapter adapter;
            if (primary) {
                adapter = ((PlaybackControlsRow) getRow()).getPrimaryActionsAdapter();
            } else {
                adapter = ((PlaybackControlsRow) getRow()).getSecondaryActionsAdapter();
            }

            if (adapter == null) {
                return null;
            }
            PresenterSelector ps = adapter.getPresenterSelector();
            if (ps instanceof ControlButtonPresenterSelector) {
                return ((ControlButtonPresenterSelector) ps).getPrimaryPresenter();
            }
            Object firstItem = null;
            if (adapter.size() > 0) {
                firstItem = adapter.get(0);
            }
            if (ps == null) {
                throw new IllegalStateException("Presenter selector must not be null");
            }
            return ps.getPresenter(firstItem);
        }

        @Override
        public void setAdMarkers(long[] adGroupTimesMs, boolean[] playedAdGroups) {
            if (adGroupTimesMs == null) {
                return;
            }
            setAdMarkersOnSeekBar(adGroupTimesMs, playedAdGroups);
        }

        public void setAdMarkersOnSeekBar(long[] adGroupTimesMs, boolean[] playedAdGroups) {
            if (adGroupTimesMs != null && mSeekBar != null) {
                // The marker count passed is the full length of the times array, so every entry
                // becomes a marker.
                mSeekBar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adGroupTimesMs.length);
            }
        }

        /**
         * The logo view is made visible first and is hidden again if the load fails.
         */
        public void setNetworkLogoImage(Context context, String networkLogoImageUri) {
            showNetworkLogo(true);
            setImageViewFromUrl(context, networkLogoImageUri, mNetworkLogo, true);
        }

        /**
         * Loads the image with Glide, caching on disk with DiskCacheStrategy.ALL. A null URL or
         * view skips loading entirely. The listener only logs, and on failure hides the view when
         * asked to.
         */
        public void setImageViewFromUrl(final Context context, final String networkLogoImageUri, final ImageView imageView, final Boolean hideViewIfLoadingFails) {
            if (networkLogoImageUri != null && imageView != null) {
                Glide
                        .with(context)
                        .load(networkLogoImageUri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Log.w("FoxPlayerView", networkLogoImageUri + " loading logo image failed to load");
                                Log.w("FoxPlayerView", "Glide Load failed", glideException);
                                // Logs each underlying cause of the failure under the same tag as
                                // the warnings above.
                                glideException.logRootCauses("FoxPlayerView");

                                if (hideViewIfLoadingFails) {
                                    imageView.setVisibility(View.GONE);
                                }
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("FoxPlayerView", networkLogoImageUri + " logo image loaded successfully");

                                // Returning false lets Glide set the loaded drawable into the view
                                // as usual.
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }

        /**
         * True makes the logo visible and false removes it from layout. A layout without a logo
         * view makes this a no-op.
         */
        public void showNetworkLogo(boolean alwaysVisible) {
            if (mNetworkLogo != null) mNetworkLogo.setVisibility(alwaysVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setTitle(String title) {
            // setSelected(true) lets a marquee-ellipsized TextView scroll its text.
            if (titleView != null) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setSelected(true);
            }
        }

        @Override
        public void setSubTitle(String subTitle) {
            // A null subtitle leaves the previous text and visibility as they were. Unlike
            // setTitle, the text is checked for null rather than the view.
            if (subTitle != null) {
                subtitleView.setText(subTitle);
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setSelected(true);
            }
        }

        /**
         * Labels the bar with start and end clock times and sets the bar's position to its full
         * duration. Start 8:00 PM and end 9:30 PM give 5400000 ms, with labels "8:00 PM" and "9:30
         * PM". If either date is null, nothing changes.
         */
        public void setupLiveTimeBar(Date startTime, Date endTime, boolean isHappeningNow) {
            if (startTime != null && endTime != null) {
                long durationMS = endTime.getTime() - startTime.getTime();

                StringBuilder startTimeTextBuilder = new StringBuilder();
                StringBuilder endTimeTextBuilder = new StringBuilder();

                FoxPlaybackTransportRowPresenter.formatLiveTime(startTime, startTimeTextBuilder);
                mCurrentTime.setText(startTimeTextBuilder.toString());
                mCurrentTime.setVisibility(View.VISIBLE);

                FoxPlaybackTransportRowPresenter.formatLiveTime(endTime, endTimeTextBuilder);
                mTotalTime.setText(endTimeTextBuilder.toString());

                mSeekBar.setContentDuration(durationMS);
                mSeekBar.setContentPosition(durationMS);
            }
        }

        public void setTimeBarDuration(long durationInMS) {
            if (mSeekBar != null) {
                mSeekBar.setContentDuration(durationInMS);
            }
        }

        @Override
        public void setPlaybackSeekUiClient(PlaybackSeekUi.Client client) {
            mSeekClient = client;
        }

        /**
         * Shows or removes the overlay whose button the constructor already hid.
         */
        public void setUsePreviewPass(boolean usePreviewPass) {
            if (mPreviewPassView != null) {
                mPreviewPassView.setVisibility(usePreviewPass ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Only a selected row reports. Before any control has been selected, the listener gets
         * null for the item view holder and item. Afterwards it gets the last control recorded by
         * the selection lambda.
         */
        public void dispatchItemSelection() {
            if (!isSelected()) {
                return;
            }
            if (mSelectedViewHolder == null) {
                if (getOnItemViewSelectedListener() != null) {
                    BaseOnItemViewSelectedListener l = getOnItemViewSelectedListener();
                    Row row = getRow();
                    l.onItemSelected(null, null, this, row);
                }
            } else {
                if (getOnItemViewSelectedListener() != null) {
                    BaseOnItemViewSelectedListener l = getOnItemViewSelectedListener();
                    Presenter.ViewHolder vh = mSelectedViewHolder;
                    Object item = mSelectedItem;
                    Row row = getRow();
                    l.onItemSelected(vh, item, this, row);
                }
            }
        }

        public boolean isCUWHButtonFocused() { return cuwhButton.isFocused(); }
        public void changeCUWHButtonVisibility(boolean enabled) {
            int visibility = enabled ? View.VISIBLE : View.GONE;
            cuwhButton.setVisibility(visibility);
        }
        /**
         * The first non-null listener stays, and later calls are ignored.
         */
        public void setCUWHButtonClickedListener(FoxPlayer.OnCUWHButtonClickedListener listener) {
            if (this.cuwhButtonClickedListener == null) {
                this.cuwhButtonClickedListener = listener;
            }
        }
        /**
         * Same keep-the-first rule as the CUWH listener. The stored listener is the one the record
         * button's click handler calls.
         */
        public void setRecordEventButtonListener(FoxPlayer.OnRecordEventButtonListener listener) {
            if (this.recordEventButtonListener == null) {
                this.recordEventButtonListener = listener;
            }
        }
        public void changeRecordEventButtonVisibility(boolean enabled) {
            int visibility = enabled ? View.VISIBLE : View.GONE;
            recordEventButton.setVisibility(visibility);
        }
        /**
         * True shows the recording icon and makes the button neither clickable nor focusable.
         * False restores the record icon and lets the button take clicks and focus again.
         */
        public void changeRecordEventButtonIcon(boolean enabled) {
            if (enabled) {
                recordEventButton.setImageResource(R.drawable.player_controls_recording_icon_selector_drawable);
                recordEventButton.setClickable(false);
                recordEventButton.setFocusable(false);
            } else {
                recordEventButton.setImageResource(R.drawable.player_controls_record_button_selector_drawable);
                recordEventButton.setClickable(true);
                recordEventButton.setFocusable(true);
            }
        }
        public boolean isRecordEventButtonFocused() { return recordEventButton.isFocused(); }
        /**
         * True swaps in the disabled live drawable and false the active one. A layout without the
         * badge makes this a no-op.
         */
        public void dimLiveBadge(boolean enabled) {
            if (mLiveBadge == null) return;
            if (enabled) {
                mLiveBadge.setImageResource(R.drawable.player_live_disabled);
            } else {
                if (enabled) return;
                mLiveBadge.setImageResource(R.drawable.player_live_on);
            }
        };
    }

    /**
     * Context used to inflate rows and load images. StreamMedia is read by every holder this
     * presenter creates.
     */
    private final Context context;
    private final StreamMedia streamMedia;
    Presenter mDescriptionPresenter;
    /**
     * Both control bar presenters use the same layout and listeners. mPrimaryControlsPresenter
     * creates and unbinds the docked holder, while onBindRowViewHolder binds it through
     * mPlaybackControlsPresenter.
     */
    FoxControlBarPresenter mPlaybackControlsPresenter;
    FoxControlBarPresenter mPrimaryControlsPresenter;
    /**
     * Presenter-level listeners. The shared lambdas call them only for items that are Action
     * instances.
     */
    FoxControlBarPresenter.OnControlSelectedListener mOnActionSelectedListener;
    OnActionClickedListener mOnActionClickedListener;

    /**
     * Appends, without clearing the builder, a 12-hour time in the default time zone. Hour 0
     * prints as 12 and minutes are padded to two digits. 20:05 gives "8:05 PM" and 00:00 gives
     * "12:00 AM".
     */
    public static void formatLiveTime(Date mTxtCurrentTime, StringBuilder builder) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(mTxtCurrentTime);

        int hours = cal.get(Calendar.HOUR);
        int minutes = cal.get(Calendar.MINUTE);
        int amPmIndicator = cal.get(Calendar.AM_PM);

        if (hours == 0) {
            builder.append(12);
        } else {
            builder.append(hours);
        }

        builder.append(':');

        if (minutes == 0) {
            builder.append("00");
        } else {
            if (minutes <= 9) {
                builder.append("0");
            }

            builder.append(minutes);
        }

        if (amPmIndicator == Calendar.AM) {
            builder.append(" AM");
        } else {
            builder.append(" PM");
        }
    }

    /**
     * Adds the owning row holder to the control bar's bound data, which the shared listener
     * lambdas cast back to reach it.
     */
    public static class BoundData extends FoxPlaybackControlsPresenter.BoundData {
        ViewHolder mRowViewHolder;
    }

    /**
     * Clears the builder, then writes m:ss, or h:mm:ss once hours are present. Negative input
     * prints "--". For 3723000: seconds 3723, minutes 62 and hours 1 reduce to 2 minutes and 3
     * seconds, giving "1:02:03". 65000 gives "1:05".
     */
    public static void formatTime(long ms, StringBuilder builder) {
        builder.setLength(0);
        if (ms < 0) {
            builder.append("--");
            return;
        }
        long seconds = ms / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        seconds -= minutes * 60;
        minutes -= hours * 60;

        if (hours > 0) {
            builder.append(hours);
            builder.append(':');
            if (minutes < 10) {
                builder.append('0');
            }
        }

        builder.append(minutes);
        builder.append(':');

        if (seconds < 10) {
            builder.append('0');
        }
        builder.append(seconds);
    }

    /**
     * Uses the theme's playbackProgressSecondaryColor resource when the attribute resolves.
     * Otherwise it falls back to the no-theme color resource, then loads the color.
     */
    private static int getDefaultSecondaryProgressColor(Context context) {
        int color = R.color.lb_playback_progress_secondary_color_no_theme;
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(R.attr.playbackProgressSecondaryColor, typedValue, true);
        if (resolved) {
            color = typedValue.resourceId;
        }
        return context.getResources().getColor(color);
    }

    /**
     * No header presenter and no select dimming. Both control bars start focus at their middle
     * control.
     */
    public FoxPlaybackTransportRowPresenter(StreamMedia streamMedia, Context context) {
        this.streamMedia = streamMedia;
        this.context = context;
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);

        int controlBarLayout = R.layout.fox_control_bar;
        mPlaybackControlsPresenter = new FoxControlBarPresenter(controlBarLayout);
        mPlaybackControlsPresenter.setDefaultFocusToMiddle(true);

        mPrimaryControlsPresenter = new FoxControlBarPresenter(controlBarLayout);
        mPrimaryControlsPresenter.setDefaultFocusToMiddle(true);

        // The data must be this presenter's BoundData. The row holder is updated, and selection
        // dispatched, only when the item view holder or item changes, so reselecting the same
        // control does not dispatch again. The presenter listener still hears every selection of
        // an Action.
        FoxControlBarPresenter.OnControlSelectedListener onActionSelectedListener = (itemViewHolder, item, data) -> {
            BoundData boundData = (BoundData) data;
            ViewHolder rowViewHolder = boundData.mRowViewHolder;
            if (rowViewHolder.mSelectedViewHolder != itemViewHolder || rowViewHolder.mSelectedItem != item) {
                rowViewHolder.mSelectedViewHolder = itemViewHolder;
                rowViewHolder.mSelectedItem = item;
                rowViewHolder.dispatchItemSelection();
            }
            if (mOnActionSelectedListener != null && item instanceof Action) {
                mOnActionSelectedListener.onControlSelected(itemViewHolder, item, data);
            }
        };
        mPlaybackControlsPresenter.setOnControlSelectedListener(onActionSelectedListener);
        mPrimaryControlsPresenter.setOnControlSelectedListener(onActionSelectedListener);

        // The row's item click listener hears every clicked item, while mOnActionClickedListener
        // hears only Actions.
        FoxControlBarPresenter.OnControlClickedListener onActionClick = (viewHolder, item, data) -> {
            BoundData boundData = (BoundData) data;

            if (boundData.mRowViewHolder.getOnItemViewClickedListener() != null) {
                boundData.mRowViewHolder.getOnItemViewClickedListener().onItemClicked(viewHolder, item, boundData.mRowViewHolder, boundData.mRowViewHolder.getRow());
            }

            if (mOnActionClickedListener != null && item instanceof Action) {
                mOnActionClickedListener.onActionClicked((Action) item);
            }
        };

        mPlaybackControlsPresenter.setOnControlClickedListener(onActionClick);
        mPrimaryControlsPresenter.setOnControlClickedListener(onActionClick);
    }

    /**
     * Must run before any bind, since onBindRowViewHolder uses mPrimaryControlsVh. The buffered
     * color comes from the dock's own context, so the dock's theme decides it.
     */
    private void initRow(FoxPlaybackTransportRowPresenter.ViewHolder vh) {
        vh.mPrimaryControlsVh = (FoxControlBarPresenter.ViewHolder) mPrimaryControlsPresenter.onCreateViewHolder(vh.mPrimaryControlsDock);
        vh.mSeekBar.setBufferedColor(getDefaultSecondaryProgressColor(vh.mPrimaryControlsDock.getContext()));
        vh.mPrimaryControlsDock.addView(vh.mPrimaryControlsVh.view);
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View rootView = inflater.inflate(R.layout.fox_playback_transport_controls_row, parent, false);

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight()));

        // Keep the row's height in step with the parent's height
        parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the parent's height changes, for example from 0 to 1080, the row's layout
                // height becomes 1080 and a new layout is requested.
                if (v.getHeight() != oldBottom - oldTop && parent != null) {
                    ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                    if (lp != null) {
                        lp.height = v.getHeight();
                        rootView.requestLayout();
                    }
                }
            }
        });

        ViewHolder vh = new ViewHolder(rootView);
        initRow(vh);
        return vh;
    }

    public void setDescriptionPresenter(Presenter descriptionPresenter) {
        mDescriptionPresenter = descriptionPresenter;
    }

    @Override
    public void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        // The superclass call comes first because it attaches the row that getRow() reads below.
        super.onBindRowViewHolder(holder, item);
        final ViewHolder vh = (ViewHolder) holder;
        final PlaybackControlsRow row = (PlaybackControlsRow) vh.getRow();
        if (streamMedia != null) {
            vh.setShutterImage(context, streamMedia.getKeyArtImageUrl());
        }
        // Bound data is filled before binding so the control bar gets the row's primary actions
        // and presenter, and the lambdas can reach this holder.
        vh.mPrimaryControlsBoundData.adapter = row.getPrimaryActionsAdapter();
        vh.mPrimaryControlsBoundData.presenter = vh.getPresenter(true);
        vh.mPrimaryControlsBoundData.mRowViewHolder = vh;
        mPlaybackControlsPresenter.onBindViewHolder(vh.mPrimaryControlsVh, vh.mPrimaryControlsBoundData);

        // The holder is seeded with the row's current values before the progress callback is
        // attached, so later changes arrive as deltas from these.
        vh.setTotalTime(row.getDuration());
        vh.setCurrentPosition(row.getCurrentPosition());
        vh.setBufferedPosition(row.getBufferedPosition());
        row.setOnPlaybackProgressChangedListener(vh.mListener);
    }

    @Override
    public void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        PlaybackControlsRow row = (PlaybackControlsRow) vh.getRow();
        // The callback is detached so a recycled holder stops getting progress from this row. The
        // superclass call comes last because it clears the row used above.
        mPrimaryControlsPresenter.onUnbindViewHolder(vh.mPrimaryControlsVh);
        row.setOnPlaybackProgressChangedListener(null);
        super.onUnbindRowViewHolder(holder);
    }

    @Override
    public void onRowViewSelected(RowPresenter.ViewHolder holder, boolean selected) {
        // The superclass handles the selection first, then the holder reports its current control
        // selection.
        super.onRowViewSelected(holder, selected);
        if (selected) {
            ((ViewHolder) holder).dispatchItemSelection();
        }
    }

    public void setOnActionSelectedListener(FoxControlBarPresenter.OnControlSelectedListener listener) {
        mOnActionSelectedListener = listener;
    }

    @Override
    public void onReappear(RowPresenter.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        if (vh.view.hasFocus()) {
            vh.mPrimaryControlsDock.requestFocus();
        }
    }
}

/*
 * Builds the device player's control overlay on top of FoxPlayerView. The constructor reads the
 * XML attributes, looks up the live and video-on-demand controls by id, and sorts the id lists it
 * keeps so they can be searched later. useControls and useLiveVodControls then switch between
 * control sets: they give a ConstraintLayout Group the ids that must stay hidden and make the
 * remaining views visible. Clicks on the restart and go-to-live images go out to listener sets
 * that callers fill through the add and remove methods. Film-strip, rating and network-logo
 * methods forward to the matching child views, mostly skipping calls whose view or input is null
 * or blank.
 */
package com.valroto.android.video.player.views;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;


import com.google.android.exoplayer2.util.Util;

/**
 * An impl of the {@link FoxPlayerView} that intended to run on a Android device.
 */
public class FoxDevicePlayerView extends FoxPlayerView
    implements FoxPlayerBaseViewUI.PlaybackUI, FoxPlayerBaseViewUI.LivePlaybackUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI,
    FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI , FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.MpaaRatingsUI {

  static final String TAG = "FoxDevicePlayerView";
  /**
   * A HashSet, so a listener added twice is told once per click, and the order in which listeners
   * are told is unspecified.
   */
  final Set<OnRestartClickedListener> restartClickedListeners = new HashSet<>();
  private final Set<OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
  /** Told by FoxDevicePlayerViewUiDelegate's play and pause buttons. */
  final Set<OnPlayPauseClickedListener> playPauseClickedListener = new HashSet<>();

  private final ImageView networkLogoImage;
  private final ImageView restartImage;
  private final ImageView gotoLiveImage;

  // Live views
  private final int[] liveControlIds;
  /**
   * Views for liveControlIds, stored in the same sorted order; useControls shows or hides them as
   * a block.
   */
  private final ArrayList<View> liveControls;

  // vod controls
  private final ImageView playImage;
  private final ImageView pauseImage;
  private final ImageView fastForwardImage;
  private final ImageView rewindImage;
  private final TextView contentPositionTextView;
  private final TextView contentDurationTextView;
  private final FoxPlayerTimeBar timeBar;

  private final ViewGroup filmStripLayout;
  private final ImageView filmStripThumbnailImage;
  private final TextView filmStripTimeTextView;

  private final int[] vodControlIds;
  private final ArrayList<View> vodControls;
  /**
   * ConstraintLayout applies a Group's own visibility to every view it references. The
   * control-switching methods reset its referenced ids, so its visibility covers whichever
   * controls they hide.
   */
  private final Group forceGoneGroup;

  /**
   * Live ids followed by VOD ids. Each half is sorted, but the whole array is not.
   */
  private final int[] allControlIds;

  private final AspectRatioFrameLayout aspectRatioFrameLayout;

  private final FoxMpaaRatingsView mMpaaRatingsView;

  /**
   * Controls shown together for a live stream that can be sought: go-to-live, restart, time bar,
   * play, pause, and the position and duration texts. Fast-forward, rewind, text_live and the
   * network logo are not in it.
   */
  private final int[] liveVodControlIds;
  private final ArrayList<View> liveVodControls;

  /**
   * Seek steps in milliseconds. They stay 0 unless the rewind_increment and fastforward_increment
   * attributes are set.
   */
  private int rewindMs = 0;
  private int fastForwardMs = 0;

  public FoxDevicePlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    forceGoneGroup = findViewById(R.id.group_force_gone);


    aspectRatioFrameLayout = findViewById(R.id.exo_content_frame);

    networkLogoImage = findViewById(R.id.player_image_network);
    restartImage = findViewById(R.id.player_image_restart_live);
    // Each click tells every registered restart listener; with none registered the click does
    // nothing.
    restartImage.setOnClickListener((view) -> {
      for (OnRestartClickedListener listener : restartClickedListeners) {
        listener.onRestartClicked();
      }
    });
    gotoLiveImage = findViewById(R.id.player_image_ff_to_live);
    // Clicks on this image always pass false for subscriptionRequired.
    gotoLiveImage.setOnClickListener((view) -> {
      for (OnGoToLiveClickedListener listener : goToLiveClickedListeners) {
        listener.onGoToLiveClicked(false);
      }
    });


    // The control set defaults to Live. use_controls holds a MediaType's integer value, which
    // StreamMedia.MediaType.valueOf turns back into the type before useControls is applied.
    int controls = StreamMedia.MediaType.Live.getValue();
    boolean showNetworkLogoImage;
    // Without attributes, as when the view is built in code, the logo is shown and both seek steps
    // stay 0.
    if (attrs != null) {
      TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FoxDevicePlayerView, 0, 0);
      try {
        controls = attributes.getInteger(R.styleable.FoxDevicePlayerView_use_controls, controls);
        showNetworkLogoImage = attributes.getBoolean(R.styleable.FoxDevicePlayerView_show_network_logo, true);
        rewindMs = attributes.getInt(R.styleable.FoxDevicePlayerView_rewind_increment, rewindMs);
        fastForwardMs = attributes.getInt(R.styleable.FoxDevicePlayerView_fastforward_increment, fastForwardMs);
      } finally {
        // Recycled in finally, so the TypedArray is released even if reading an attribute throws.
        attributes.recycle();
      }
    } else {
      showNetworkLogoImage = true;
    }

    // The dispatcher is built after the attributes are read, so it receives the configured
    // increments rather than the zero defaults.
    // ExoPlayer 2.16+ has no control dispatcher: FoxMobilePlayer's ForwardingPlayer seeks by
    // getFastForwardMs()/getRewindMs() when the controls fast-forward or rewind.

    showNetworkLogo(showNetworkLogoImage);

    /* Live Controls */
    if (showNetworkLogoImage) {
      // The logo id joins the live controls only when the logo is to be shown; otherwise
      // useControls(Live) would make it visible again after showNetworkLogo(false) hid it.
      liveControlIds = new int[] {R.id.player_image_network, R.id.text_live, R.id.player_image_ff_to_live, R.id.player_image_restart_live};
    } else {
      liveControlIds = new int[] {R.id.text_live, R.id.player_image_ff_to_live, R.id.player_image_restart_live};
    }
    Arrays.sort(liveControlIds);

    liveControls = new ArrayList<>();
    for (int id : liveControlIds) {
      liveControls.add(findViewById(id));
    }

    /* VOD Controls */
    playImage = findViewById(R.id.exo_play);
    pauseImage = findViewById(R.id.exo_pause);
    fastForwardImage = findViewById(R.id.exo_ffwd);
    rewindImage = findViewById(R.id.exo_rew);
    contentPositionTextView = findViewById(R.id.exo_content_position);
    contentDurationTextView = findViewById(R.id.exo_content_duration);
    timeBar = findViewById(R.id.exo_progress);

    filmStripLayout = findViewById(R.id.filmstrip_layout);
    filmStripThumbnailImage = findViewById(R.id.filmstrip_thumbnail);
    filmStripTimeTextView = findViewById(R.id.filmstrip_time);


    // The seven VOD controls: time bar, play, pause, position and duration texts, fast-forward and
    // rewind.
    vodControlIds = new int[] {
        R.id.exo_progress, R.id.exo_play, R.id.exo_content_position, R.id.exo_pause, R.id.exo_content_duration,
        R.id.exo_ffwd, R.id.exo_rew};
    Arrays.sort(vodControlIds);

    vodControls = new ArrayList<>();
    for (int id : vodControlIds) {
      vodControls.add(findViewById(id));
    }

    liveVodControlIds = new int[] {
        R.id.player_image_ff_to_live,
        R.id.player_image_restart_live,
        R.id.exo_progress, R.id.exo_play, R.id.exo_content_position, R.id.exo_pause, R.id.exo_content_duration,
        };
    // Arrays.binarySearch in useLiveVodControls only gives correct answers on a sorted array, so
    // this sort has to happen before that method can run.
    Arrays.sort(liveVodControlIds);

    liveVodControls = new ArrayList<>();
    for (int id : liveVodControlIds) {
      liveVodControls.add(findViewById(id));
    }

    // Every live and VOD control id, used by useLiveVodControls to work out what to hide. With the
    // logo shown this holds 4 + 7 = 11 ids.
    allControlIds = new int[liveControlIds.length + vodControlIds.length];
    System.arraycopy(liveControlIds, 0, allControlIds, 0, liveControlIds.length);
    System.arraycopy(vodControlIds, 0, allControlIds, liveControlIds.length, vodControlIds.length);

    // Applies the configured set at construction, so the view starts with only that set's controls
    // visible.
    useControls(StreamMedia.MediaType.valueOf(controls));

    mMpaaRatingsView = findViewById(R.id.mpaa_rating_container);

  }

  @Override
  public void addGoToLiveClickedListener(OnGoToLiveClickedListener listener) {
    // Null listeners are ignored, and the set makes a repeated add of the same listener harmless.
    if (goToLiveClickedListeners != null && listener != null) {
      goToLiveClickedListeners.add(listener);
    }
  }

  /** The go-to-live listeners, which FoxDevicePlayerViewUiDelegate's live button tells too. */
  Set<OnGoToLiveClickedListener> getLiveClickedListeners() {
    return goToLiveClickedListeners;
  }

  @Override
  public void addRestartClickedListener(OnRestartClickedListener listener) {
    if (restartClickedListeners != null && listener != null) {
      restartClickedListeners.add(listener);
    }
  }

  @Override
  public void displayMpaaRatingView(String rating, String reason) {
    // The overlay is shown only when both rating and reason contain non-whitespace text; for
    // example ("PG-13", " ") is ignored. With no ratings view in the layout the call does nothing.
    if(mMpaaRatingsView != null && rating != null && !rating.trim().isEmpty() && reason != null && !reason.trim().isEmpty()) {
      mMpaaRatingsView.showMpaaRatingsView(rating, reason);
    }
  }

  @Override
  public TextView getContentDurationTextView() {
    return contentDurationTextView;
  }

  @Override
  public TextView getContentPositionTextView() {
    return contentPositionTextView;
  }

  public int getFastForwardMs() {
    return fastForwardMs;
  }

  @Override
  public ViewGroup getFilmStripLayout() {
    return filmStripLayout;
  }

  @Override
  public ImageView getNetworkLogoImage() {
    return networkLogoImage;
  }

  public int getRewindMs() {
    return rewindMs;
  }

  @Override
  public FoxPlayerTimeBar getTimeBar() {
    return timeBar;
  }


  @Override
  public void removeGoToLiveClickedListener(OnGoToLiveClickedListener listener) {
    if (goToLiveClickedListeners != null && listener != null) {
      goToLiveClickedListeners.remove(listener);
    }
  }

  @Override
  public void removeRestartClickedListener(OnRestartClickedListener listener) {
    if (restartClickedListeners != null && listener != null) {
      restartClickedListeners.remove(listener);
    }
  }

  @Override
  public void setFilmStripThumbnail(Bitmap bitmap) {
    if (filmStripThumbnailImage != null)
      filmStripThumbnailImage.setImageBitmap(bitmap);
  }

  @Override
  public void setFilmStripTime(long time) {
    // Negative times are ignored and leave the previous text in place. A new Formatter is built on
    // each call.
    if (filmStripTimeTextView != null && time >= 0) {
      StringBuilder formatBuilder = new StringBuilder();
      Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

      // ExoPlayer's Util.getStringForTime formats milliseconds as mm:ss, or h:mm:ss once an hour
      // is reached: 65000 gives "01:05" and 3725000 gives "1:02:05".
      filmStripTimeTextView.setText(Util.getStringForTime(formatBuilder, formatter, time));
    }
  }

  @Override
  public void setNetworkLogoImage(Context context, String url) throws IllegalArgumentException {
    // Any context that is not an Application, null included, throws before loading starts, so
    // Glide ties the request to the application's lifetime rather than to an Activity's.
    if (!(context instanceof Application)) {
      throw new IllegalArgumentException("Context Argument must be an instance of Application");
    }

    // load only if not null
    if (url != null && networkLogoImage != null && context != null) {
      // Loading is asynchronous; the listener only logs, naming the url in its messages.
      Glide.with(context)
          .load(url)
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              Log.w(TAG, String.format("%s network logo image failed to load", url));
              Log.w(TAG, "Glide Load failed", e);
              e.logRootCauses(TAG);
              // Returning false lets Glide go on with its usual failure handling on the target.
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              Log.d(TAG, String.format("%s network logo image loaded successfully", url));
              // Returning false lets Glide put the drawable into networkLogoImage as usual.
              return false;
            }
          })
          .into(networkLogoImage);
    }

  }

  @Override
  public void showFilmStripImageView(boolean show) {
    if (filmStripThumbnailImage == null)
      return;

    // GONE frees the thumbnail's layout space, unlike the INVISIBLE used for the live and restart
    // buttons.
    filmStripThumbnailImage.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showLiveButton(boolean show) {
    if (gotoLiveImage != null) {
      // INVISIBLE keeps the button's space, so hiding it does not move the neighbouring controls.
      gotoLiveImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

  }

  @Override
  public void showNetworkLogo(boolean show) {
    if (networkLogoImage != null) {
      // GONE removes the logo from layout; useControls(Live) sets it VISIBLE again only if its id
      // is in liveControlIds.
      networkLogoImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void showRestartButton(boolean show) {
    if (restartImage != null) {
      restartImage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public void useControls(StreamMedia.MediaType streamMediaType) {
    // A null streamMediaType throws NullPointerException here, as a switch on a null enum always
    // does.
    switch (streamMediaType) {
      case Live:
        // The group takes the ids to hide first, so its visibility covers them; the setVisibility
        // calls then set each view directly.
        forceGoneGroup.setReferencedIds(vodControlIds);
        setVisibility(vodControls, View.GONE);
        setVisibility(liveControls, View.VISIBLE);
        break;
      case VideoOnDemand:
        forceGoneGroup.setReferencedIds(liveControlIds);
        setVisibility(liveControls, View.GONE);
        setVisibility(vodControls, View.VISIBLE);
        break;
      // M3U8, Unknown and any other type get the same VOD controls as VideoOnDemand.
      case M3U8:
      case Unknown:
      default:
        forceGoneGroup.setReferencedIds(liveControlIds);
        setVisibility(liveControls, View.GONE);
        setVisibility(vodControls, View.VISIBLE);
        break;
    }
  }

  @Override
  public void useLiveVodControls() {
    // Collects each control id not found in liveVodControlIds. With the logo shown that leaves
    // four: the logo, text_live, fast-forward and rewind.
    List<Integer> hiddenIds = new ArrayList<>();
    for (int i = 0; i < allControlIds.length; i++) {
      if (Arrays.binarySearch(liveVodControlIds, allControlIds[i]) < 0) {
        hiddenIds.add(allControlIds[i]);
      }
    }
    // allControlIds is sorted only within each half, so this sort puts the hidden ids in ascending
    // order before they reach the group.
    Collections.sort(hiddenIds);

    int[] ids = new int[hiddenIds.size()];
    for (int i = 0; i < hiddenIds.size(); i++) {
      ids[i] = hiddenIds.get(i);
    }
    // Only the group hides these controls here; unlike useControls, this method does not change
    // their own visibility.
    forceGoneGroup.setReferencedIds(ids);

    setVisibility(liveVodControls, View.VISIBLE);
  }

  /**
   * Gives every view in the list the same visibility, in list order.
   */
  private void setVisibility(List<View> views, int visibility) {
    for (View view : views) {
      view.setVisibility(visibility);
    }
  }
}

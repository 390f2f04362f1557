/*
 * Creates a TV player fragment and supplies its listeners and client properties from the host
 * context. newInstance packs the parameters into the argument bundle. onAttach takes each callback
 * from the host only when the host implements the matching interface, and the overridden getters
 * return what it stored. onDetach clears everything again, so a host that implements none of the
 * interfaces leaves every getter returning null.
 */
package com.valroto.android.video.playback.player.ext.tv;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import com.valroto.android.video.player.DefaultPlayerFragmentPlayItemParameters;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;

/**
 * A TV player fragment that picks up its listeners from the attached context.
 */
public class FoxTVPlayerFragment extends FoxBaseTVPlayerFragment {

  /**
   * @param defaultPlayerParams The parameters for initializing the fragment.
   * @return A new instance of the fragment.
   */
  public static FoxTVPlayerFragment newInstance(DefaultPlayerFragmentParameters defaultPlayerParams) {
    Bundle args = new Bundle();
    // getPlayItemParameters must return a DefaultPlayerFragmentPlayItemParameters, or this cast
    // throws a ClassCastException; a null value passes the cast unchanged.
    addBaseFragmentArgs(args, defaultPlayerParams,
        (DefaultPlayerFragmentPlayItemParameters) defaultPlayerParams.getPlayItemParameters());
    FoxTVPlayerFragment fragment = new FoxTVPlayerFragment();
    // Parameters travel in the argument bundle rather than in constructor fields. The framework
    // recreates fragments with the no-argument constructor and restores only their arguments.
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Each field below is set in onAttach only if the host context implements the matching
   * interface. It is null before the first attach and after onDetach.
   */
  private FoxPlayer.EventListener eventListener;
  private FoxPlayer.OnBackButtonClickedListener backButtonClickedListener;
  private FoxPlayerBaseViewUI.ShowControlsListener showControlsListener;
  private FoxPlayer.OnControlsVisibilityChangedListener controlsVisibilityChangedListener;
  private FoxPlayer.OnCUWHButtonClickedListener cuwhButtonClickedListener;
  private FoxPlayer.OnRecordEventButtonListener recordEventButtonListener;
  private FoxVideoAnalyticsListener foxVideoAnalyticsListener;
  private FoxClientProperties foxClientProperties;

  @Override
  public FoxPlayer.OnBackButtonClickedListener getBackButtonClickedListener() {
    return backButtonClickedListener;
  }

  @Override
  public FoxPlayer.OnCUWHButtonClickedListener getCUWHButtonClickedListener() {
    return cuwhButtonClickedListener;
  }

  @Override
  public FoxClientProperties getClientProperties() {
    return foxClientProperties;
  }

  @Override
  public FoxPlayer.OnControlsVisibilityChangedListener getControlsVisibilityChangedListener() {
    return controlsVisibilityChangedListener;
  }

  @Override
  public FoxPlayer.EventListener getEventListener() {
    return eventListener;
  }

  @Override
  public FoxPlayer.OnRecordEventButtonListener getRecordEventButtonListener() {
    return recordEventButtonListener;
  }

  @Override
  public FoxPlayerBaseViewUI.ShowControlsListener getShowControlsListener() {
    return showControlsListener;
  }

  @Override
  public FoxVideoAnalyticsListener getVideoAnalyticsListener() {
    return foxVideoAnalyticsListener;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The checks are independent, so one host can supply any mix of the listeners. A host that is
    // not a FoxClientProperties, for instance, leaves getClientProperties returning null.
    if (context instanceof FoxPlayer.EventListener) {
      eventListener = (FoxPlayer.EventListener) context;
    }

    if (context instanceof FoxPlayer.OnBackButtonClickedListener) {
      backButtonClickedListener = (FoxPlayer.OnBackButtonClickedListener) context;
    }

    if (context instanceof FoxPlayerBaseViewUI.ShowControlsListener) {
      showControlsListener = (FoxPlayerBaseViewUI.ShowControlsListener) context;
    }

    if (context instanceof FoxPlayer.OnControlsVisibilityChangedListener) {
      controlsVisibilityChangedListener = (FoxPlayer.OnControlsVisibilityChangedListener) context;
    }

    if (context instanceof FoxPlayer.OnCUWHButtonClickedListener) {
      cuwhButtonClickedListener = (FoxPlayer.OnCUWHButtonClickedListener) context;
    }

    if (context instanceof FoxPlayer.OnRecordEventButtonListener) {
      recordEventButtonListener = (FoxPlayer.OnRecordEventButtonListener) context;
    }

    if (context instanceof FoxClientProperties) {
      foxClientProperties = (FoxClientProperties) context;
    }

    if (context instanceof FoxVideoAnalyticsListener) {
      foxVideoAnalyticsListener = (FoxVideoAnalyticsListener) context;
    }
  }

  /**
   * References to the host are dropped when the fragment is detached, so the fragment does not keep
   * the activity alive. The getters return null from then on, until the next onAttach.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    eventListener = null;
    backButtonClickedListener = null;
    controlsVisibilityChangedListener = null;
    cuwhButtonClickedListener = null;
    recordEventButtonListener = null;
    foxVideoAnalyticsListener = null;
    showControlsListener = null;
    foxClientProperties = null;
  }
}

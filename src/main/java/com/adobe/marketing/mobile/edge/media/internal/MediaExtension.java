/*
 * Registers the Edge Media extension with the mobile event hub. The constructor builds a
 * ProgressStyle, held in c, from a fresh SessionStore and an EventSender bound to this extension.
 * onRegistered then subscribes six listeners, each given this extension, to these events: identity
 * reset, tracker creation, media tracking, new session, error response and configuration response.
 */
package com.adobe.marketing.mobile.edge.media.internal;

import com.adobe.marketing.mobile.Extension;
import com.adobe.marketing.mobile.ExtensionApi;

import java.util.HashMap;

import edgemedia.CreateTrackerListener;
import edgemedia.ConfigResponseListener;
import edgemedia.ErrorResponseListener;
import edgemedia.EventSender;
import edgemedia.IdentityResetListener;
import edgemedia.NewSessionListener;
import edgemedia.ProgressStyle;
import edgemedia.SessionStore;
import edgemedia.TrackMediaListener;

public class MediaExtension extends Extension {

  public final HashMap b = new HashMap();
  public final ProgressStyle c;

  public MediaExtension(ExtensionApi extensionApi) {
    super(extensionApi);
    SessionStore sessionStore = new SessionStore();
    EventSender eventSender = new EventSender(this);
    // Each extension instance gets its own store and sender, so two instances never share session
    // state through c.
    c = new ProgressStyle(sessionStore, eventSender);
  }

  @Override
  public final String getFriendlyName() {
    return "Edge Media";
  }

  @Override
  public final String getName() {
    return "com.adobe.edge.media";
  }

  @Override
  public final String getVersion() {
    return "3.0.0";
  }

  @Override
  public final void onRegistered() {
    // Subscriptions are made only once the hub calls onRegistered, not in the constructor. Each
    // pair is an event type plus an event source, and an event reaches a listener only when both
    // match.
    getApi().registerEventListener(
        "com.adobe.eventType.generic.identity",
        "com.adobe.eventSource.requestReset",
        new IdentityResetListener(this));
    getApi().registerEventListener(
        "com.adobe.eventType.edgeMedia",
        "com.adobe.eventSource.createTracker",
        new CreateTrackerListener(this));
    getApi().registerEventListener(
        "com.adobe.eventType.edgeMedia", "com.adobe.eventSource.trackMedia", new TrackMediaListener(this));
    // This subscription matches a custom source string rather than a standard eventSource name.
    // The source must stay exactly as written for new-session responses to arrive.
    getApi().registerEventListener("com.adobe.eventType.edge", "media-analytics:new-session", new NewSessionListener(this));
    getApi().registerEventListener(
        "com.adobe.eventType.edge",
        "com.adobe.eventSource.errorResponseContent",
        new ErrorResponseListener(this));
    getApi().registerEventListener(
        "com.adobe.eventType.configuration",
        "com.adobe.eventSource.responseContent",
        new ConfigResponseListener(this));
  }
}

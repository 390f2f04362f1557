/*
 * Turns the SDK's internal metrics broadcasts into public analytics callbacks. The constructor
 * fills the list of supported events and the allowlist of attribute keys, then registers a local
 * broadcast receiver. Each broadcast reaches onMetricsEvent, which parses the JSON extra and
 * matches its "EVENT" name against the supported events. It then maps the event to a
 * VZBAnalyticsEventType, strips attributes outside the allowlist and hands the result to every
 * registered listener. enable and disable only flip a static flag on MetricsDisableWorker.
 */
package tv.belsario.api.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.metrics.workers.disable.MetricsDisableWorker;
import tv.belsario.ui.workflows.common.metrics.EntryPoints;
import tv.belsario.utils.Logger;

public class BelsarioAnalyticsManager {

  private final static String TAG = BelsarioAnalyticsManager.class.getSimpleName();


  private Context context;

  private List<MetricsEvent> metricsEvents;
  private List<MetricsProperties.Key> allowedMetricsKeys;

  /**
   * Every intent matching the registered filter is forwarded unchanged, so all validation happens
   * in onMetricsEvent.
   */
  private BroadcastReceiver metricsReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      onMetricsEvent(intent);
    }
  };

  /**
   * Holds a set of listeners to callback events of interest.
   */
  public CopyOnWriteArraySet<BelsarioAnalyticsListener> mAnalyticsEventListeners = new CopyOnWriteArraySet<BelsarioAnalyticsListener>();


  /**
   * Enumerates the analytics event types supported by Belsario
   */
  public enum VZBAnalyticsEventType {
    VZBAnalyticsEventTypeCastIntroductionCardShown, VZBAnalyticsEventTypeSmartInstallCardShown, VZBAnalyticsEventTypeCastIconDeviceSelectionCardShown, VZBAnalyticsEventTypeSmartPlayDeviceSelectionCardShown, VZBAnalyticsEventTypeSmartNotificationDeviceSelectionCardShown, VZBAnalyticsEventTypeScreenDeviceSelected, VZBAnalyticsEventTypePlayOnPhoneSelected, VZBAnalyticsEventTypePlayOnTVSelected, VZBAnalyticsEventTypeUnsupported
  }

  /**
   * Picks one of three device-selection types from the SDK_ENTRY_POINT attribute. A missing or
   * unrecognised entry point keeps the cast-icon default. For example, SMART_PLAY with
   * IS_FROM_SMARTNOTIFICATION true gives the SmartNotification type. SMART_PLAY with the flag
   * absent makes optBoolean return false, which gives the SmartPlay type.
   */
  private VZBAnalyticsEventType resolveDeviceSelectionEventType(JSONObject attributes) {

    VZBAnalyticsEventType type = VZBAnalyticsEventType.VZBAnalyticsEventTypeCastIconDeviceSelectionCardShown;

    String entryPoint = attributes.optString(MetricsProperties.Key.SDK_ENTRY_POINT.name());
    if (entryPoint == null)
      return type;

    if (entryPoint.equals(EntryPoints.EntryPoint.CAST_ICON.name())) {
      type = VZBAnalyticsEventType.VZBAnalyticsEventTypeCastIconDeviceSelectionCardShown;

    } else if (entryPoint.equals(EntryPoints.EntryPoint.SMART_PLAY.name())) {

      boolean isFromSmartNoti = attributes.optBoolean(MetricsProperties.Key.IS_FROM_SMARTNOTIFICATION.name());
      if (isFromSmartNoti) {
        type = VZBAnalyticsEventType.VZBAnalyticsEventTypeSmartNotificationDeviceSelectionCardShown;
      } else {
        type = VZBAnalyticsEventType.VZBAnalyticsEventTypeSmartPlayDeviceSelectionCardShown;
      }
    }

    return type;
  }

  /**
   * Works on a copy made by re-parsing the serialized input, so keys can be removed while the
   * original's keys are iterated. Each key is kept only if it equals the name of an allowed key.
   * For example, {"EVENT":"DEVICE_SELECTED","VIDEO_ID":"7"} becomes {"VIDEO_ID":"7"}, because
   * EVENT is not in the allowlist.
   */
  private JSONObject filterAttributes(JSONObject attributes) throws JSONException {
    JSONObject allowedAttributes = new JSONObject(attributes.toString());
    Iterator<String> it = attributes.keys();

    while (it.hasNext()) {
      boolean isAllowed = false;
      String key = it.next();
      for (MetricsProperties.Key allowedMetricsKey : allowedMetricsKeys) {
        if (allowedMetricsKey.name().equals(key)) {
          isAllowed = true;
          break;
        }
      }

      // Remove not allowed key
      if (isAllowed == false) {
        allowedAttributes.remove(key);
      }
    }

    return allowedAttributes;
  }

  /**
   * Events without a case here stay Unsupported, and onMetricsEvent then drops them without
   * notifying. Only DEVICE_SELECTION_CARD_SHOWN reads the attributes.
   */
  private VZBAnalyticsEventType toAnalyticsEventType(MetricsEvent metricsEvent, JSONObject attributes) {
    VZBAnalyticsEventType analyticsEvent = VZBAnalyticsEventType.VZBAnalyticsEventTypeUnsupported;

    switch (metricsEvent) {
      case CAST_INTRODUCTION_CARD_SHOWN: {
        analyticsEvent = VZBAnalyticsEventType.VZBAnalyticsEventTypeCastIntroductionCardShown;
        break;
      }
      case SMART_INSTALL_CARD_SHOWN: {
        analyticsEvent = VZBAnalyticsEventType.VZBAnalyticsEventTypeSmartInstallCardShown;
        break;
      }
      case DEVICE_SELECTION_CARD_SHOWN: {
        analyticsEvent = resolveDeviceSelectionEventType(attributes);
        break;
      }
      case DEVICE_SELECTED: {
        analyticsEvent = VZBAnalyticsEventType.VZBAnalyticsEventTypeScreenDeviceSelected;
        break;
      }
      case NEW_MOBILE_VIEW: {
        analyticsEvent = VZBAnalyticsEventType.VZBAnalyticsEventTypePlayOnPhoneSelected;
        break;
      }
      case NEW_TV_VIEW: {
        analyticsEvent = VZBAnalyticsEventType.VZBAnalyticsEventTypePlayOnTVSelected;
        break;
      }
    }

    return analyticsEvent;
  }

  /**
   * Only these attribute names ever reach listeners. Adding a key here exposes that attribute to
   * every listener.
   */
  private void initAllowedMetricsKeys() {
    allowedMetricsKeys = new ArrayList<MetricsProperties.Key>();
    allowedMetricsKeys.add(MetricsProperties.Key.IS_FROM_SMARTNOTIFICATION);
    allowedMetricsKeys.add(MetricsProperties.Key.SCREEN_DEVICE_TYPE);
    allowedMetricsKeys.add(MetricsProperties.Key.SCREEN_DEVICE_ID);
    allowedMetricsKeys.add(MetricsProperties.Key.SCREEN_FRIENDLY_NAME);
    allowedMetricsKeys.add(MetricsProperties.Key.SCREEN_MODEL_NAME);
    allowedMetricsKeys.add(MetricsProperties.Key.SCREEN_MODEL_NUMBER);
    allowedMetricsKeys.add(MetricsProperties.Key.SCREEN_MANUFACTURER);
    allowedMetricsKeys.add(MetricsProperties.Key.VIDEO_ID);
    allowedMetricsKeys.add(MetricsProperties.Key.VIDEO_TITLE);
    allowedMetricsKeys.add(MetricsProperties.Key.VIDEO_IS_LIVE);
  }

  /**
   * onMetricsEvent considers only the events listed here. Each one also needs a non-Unsupported
   * mapping in toAnalyticsEventType, or it is silently dropped.
   */
  private void initSupportedMetricsEvents() {

    metricsEvents = new ArrayList<MetricsEvent>();

    metricsEvents.add(MetricsEvent.CAST_INTRODUCTION_CARD_SHOWN);
    metricsEvents.add(MetricsEvent.SMART_INSTALL_CARD_SHOWN);
    metricsEvents.add(MetricsEvent.DEVICE_SELECTION_CARD_SHOWN);
    metricsEvents.add(MetricsEvent.DEVICE_SELECTED);
    metricsEvents.add(MetricsEvent.NEW_MOBILE_VIEW);
    metricsEvents.add(MetricsEvent.NEW_TV_VIEW);
  }

  private void registerMetricsReceiver(Context context) {
    LocalBroadcastManager.getInstance(context).registerReceiver(metricsReceiver, new IntentFilter("tv.belsario.METRICS_EVENT_NOTIFICATION"));
  }

  /**
   * Adds a listener to be notified of analytics related events
   */
  public void addAnalyticsListener(BelsarioAnalyticsListener listener) {

    mAnalyticsEventListeners.add(listener);

  }

  /**
   * Disables all analytics event reporting.
   */
  public void disable() {

    Logger.i(TAG, "Disable all events");
    // The flag is static, so this applies process-wide rather than to this manager instance alone.
    MetricsDisableWorker.disableAllEvents = true;
  }

  /**
   * Enables events reporting for ALL SUPPORTED EVENTS.
   */
  public void enable() {

    Logger.i(TAG, "Enable all events");
    MetricsDisableWorker.disableAllEvents = false;
  }

  /**
   * Returns quietly on a null intent, missing extras, a missing event extra or a null string.
   * Names outside the supported list are logged at verbose level and ignored. Malformed JSON is
   * logged rather than thrown. The whole event object, including its "EVENT" field, is what gets
   * filtered.
   */
  public void onMetricsEvent(Intent intent) {

    if (intent == null || intent.getExtras() == null)
      return;

    if (!intent.getExtras().containsKey("tv.belsario.EXTRA.METRICS_EVENT"))
      return;

    try {
      String jsonStr = (String) intent.getExtras().getString("tv.belsario.EXTRA.METRICS_EVENT");
      if (jsonStr != null) {
        JSONObject jsonObj = new JSONObject(jsonStr);

        String eventName = (String) jsonObj.optString("EVENT");
        Logger.i(TAG, "Received event = " + eventName);

        for (MetricsEvent metricsEvent : metricsEvents) {
          if (metricsEvent.name().equals(eventName)) {

            VZBAnalyticsEventType analyticsEventType = toAnalyticsEventType(metricsEvent, jsonObj);
            if (analyticsEventType == VZBAnalyticsEventType.VZBAnalyticsEventTypeUnsupported)
              return;

            // filter attributes which are not allowed
            JSONObject allowedAttributes = filterAttributes(jsonObj);
            notifyListeners(analyticsEventType, allowedAttributes);
            return;
          }
        }

        Logger.v(TAG, "Ignore notifying event=" + eventName);
      }

    } catch (JSONException e) {
      Logger.e(TAG, "ERROR when notifying metrics event : ", e);
    }
  }

  /**
   * Listeners are called synchronously on the thread that delivered the broadcast, so an exception
   * thrown by a listener stops the listeners after it. The copy-on-write set lets listeners add or
   * remove themselves during this loop.
   */
  private void notifyListeners(VZBAnalyticsEventType analyticsEventType, JSONObject allowedAttributes) {

    for (BelsarioAnalyticsListener listener : mAnalyticsEventListeners) {
      if (listener != null) {

        Logger.i(TAG, "Notifying listener = " + listener + " with eventType = " + analyticsEventType + "\n Attrributes = " + (allowedAttributes == null ? "" : allowedAttributes.toString()));
        listener.onAnalyticsEvent(analyticsEventType, allowedAttributes);
      }
    }
  }

  /**
   * Removes a listener to be notified of analytics related events
   */
  public void removeAnalyticsListener(BelsarioAnalyticsListener listener) {

    mAnalyticsEventListeners.remove(listener);
  }

  /**
   * The two lists must be filled before the receiver is registered, because a delivered broadcast
   * reads both of them.
   */
  public BelsarioAnalyticsManager(Context context) {
    initSupportedMetricsEvents();
    initAllowedMetricsKeys();
    registerMetricsReceiver(context);
  }

}

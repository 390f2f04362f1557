package tv.belsario.metrics;

/**
 * Class for managing various Metrics constants.
 */
public class Constants {

  public static final String INTENT_METRICS_EVENT_NOTIFICATION = "tv.belsario.METRICS_EVENT_NOTIFICATION";
  public static final String INTENT_EXTRA_METRICS_EVENT = "tv.belsario.EXTRA.METRICS_EVENT";

}

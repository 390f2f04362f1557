/*
 * Keeps a set of unique features, compared by feature equality. For each feature that actually
 * enters or leaves, it posts a FeatureAddedEvent or FeatureRemovedEvent on the event bus. Mutators
 * return whether anything changed, so callers can skip work on no-ops.
 */
package app.overlay;

import com.weather.pangea.event.FeatureAddedEvent;
import com.weather.pangea.event.FeatureRemovedEvent;
import com.weather.pangea.geom.LatLngBounds;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FeatureRegistry
{
  public final EventBus eventBus;
  /**
   * Maps each feature to the instance stored first. Removal returns and announces that stored
   * instance, not the argument.
   */
  public final Map<Feature, Feature> featureMap = new HashMap<>();

  public FeatureRegistry(EventBus eventBus)
  {
    this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
  }

  public boolean addFeatures(Iterable<? extends Feature> features)
  {
    boolean hasChanged = false;

    for (Feature feature : features)
    {
      // Duplicates, whether within the argument or already stored, post no event and leave
      // hasChanged alone. Adding [a, a] to an empty registry posts one event and returns true.
      if (!featureMap.containsKey(feature))
      {
        hasChanged = true;
        featureMap.put(feature, feature);
        eventBus.post(new FeatureAddedEvent(feature));
      }
    }

    return hasChanged;
  }

  public boolean clearFeatures()
  {
    // Takes a snapshot before clearing so removal events can be posted after the map is empty. An
    // already empty registry returns false and posts nothing.
    Collection<Feature> removedFeatures = new ArrayList<>(featureMap.keySet());
    featureMap.clear();
    for(Feature removedFeature: removedFeatures)
    {
      eventBus.post(new FeatureRemovedEvent(removedFeature));
    }

    return !removedFeatures.isEmpty();
  }

  public Collection<Feature> getFeaturesIntersecting(LatLngBounds latLngBounds)
  {
    Collection<Feature> featuresIntersecting = new ArrayList<>();
    // Scans every stored feature, so the cost grows with registry size. The result is a new list.
    for(Feature feature: featureMap.keySet())
    {
      if (feature.intersects(latLngBounds))
      {
        featuresIntersecting.add(feature);
      }
    }
    return featuresIntersecting;
  }

  public Collection<Feature> getFeatures()
  {
    // Live read-only view: later adds and removes show through it.
    return Collections.unmodifiableSet(featureMap.keySet());
  }

  public boolean removeFeatures(Iterable<Feature> featuresToRemove)
  {
    boolean hasChanged = false;
    for (Feature feature : featuresToRemove)
    {
      Feature removed = featureMap.remove(feature);
      if (removed != null)
      {
        hasChanged = true;
        eventBus.post(new FeatureRemovedEvent(removed));
      }
    }

    return hasChanged;
  }
}

/*
 * For each feature id, keeps only the features whose valid time is nearest the given timestamp.
 * Features without an id always pass.
 */
package app.overlay;

import com.weather.pangea.model.feature.Feature;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LatestValidTimeFilter implements TimeFilter {
    @Override
    public Collection<Feature> filter(Collection<Feature> features, long timestamp) {
        Map<String, Long> latestTimes = buildLatestTimes(features, timestamp);
        Collection<Feature> latestFeatures = new ArrayList<>(features.size());

        for(Feature feature: features) {
            // When no feature with this id has a valid time, the map has no entry and null equals
            // null, so all such features are kept. If the id has an entry, a null valid time drops
            // the feature. Every feature sharing the chosen time is kept.
            if (feature.getId() == null || Objects.equals(feature.getValidTime(), latestTimes.get(feature.getId()))) {
                latestFeatures.add(feature);
            }
        }
        return latestFeatures;
    }

    /**
     * Picks the valid time nearest the timestamp for each id, and a tie goes to the later time.
     * Example: timestamp 100 with times 90 and 110 are both 10 away, so 110 wins.
     */
    public final Map<String, Long> buildLatestTimes(Collection<Feature> features, long timestamp) {
        Map<String, Long> latestTimes = new HashMap<>(features.size());

        for(Feature feature: features) {
            String id = feature.getId();
            Long validTime = feature.getValidTime();

            if(id != null && validTime != null) {
                long validTimeDelta = Math.abs(timestamp - validTime);

                Long latestTime = latestTimes.get(id);
                if (latestTime == null) {
                    latestTimes.put(id, validTime);
                } else {
                    long latestTimeDelta = Math.abs(timestamp - latestTime);
                    if ((validTimeDelta < latestTimeDelta) ||
                        (validTimeDelta == latestTimeDelta && validTime > latestTime)
                    ) {
                        latestTimes.put(id, validTime);
                    }
                }
            }
        }
        return latestTimes;
    }
}

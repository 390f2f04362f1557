/*
 * Turns raw map features into choropleth regions for one administration level. buildRegions groups
 * the features twice with groupByAdmin, once into regions of the requested level and once into
 * their child features, both keyed by the same id property, then createRegion builds each region
 * from its features and children. The count comes from sumProperty, which reads each value through
 * getNumericProperty. A region whose features carry no numeric count still appears, with count 0
 * and hasValue false.
 */
package map.choropleth;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.ChoroplethRegion;
import com.weather.pangea.model.feature.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A class that converts from raw Features to usable ChoroplethRegions.
 */
public class ChoroplethConverter {
    private static final String TWC_ADM_0 = "twc_adm_0";
    private static final String ADMIN = "admin";
    private static final String COUNTRY = "country";
    private static final String TWC_ADM_1 = "twc_adm_1";
    private static final String STATE = "state";
    private static final String COUNTY = "county";
    private static final String TWC_ADM_2 = "twc_adm_2";

    private static final String TAG = "ChoroplethConverter";

    public Collection<ChoroplethRegion> buildRegions(
            Iterable<? extends Feature> features,
            AdministrationLevel level,
            String countURLProperty){
        Map<String, Collection<Feature>> regionFeatures;
        Map<String, Collection<Feature>> childAdminRegions;

        /*
         * The data is organized into logical regions
         * differently for each admin level.
         */
        switch(level){
            // Both groupings here are keyed by twc_adm_0, so a state feature lands in the child
            // bag of the country whose id it carries.
            case LEVEL_0:
                // Group by country first
                regionFeatures = groupByAdmin(features, TWC_ADM_0, COUNTRY);

                // Then group by ADM 1
                childAdminRegions = groupByAdmin(features, TWC_ADM_0, STATE);
                break;
            case LEVEL_1:
                // group by state
                regionFeatures = groupByAdmin(features, TWC_ADM_1, STATE);

                // Then group by ADM-2
                childAdminRegions = groupByAdmin(features, TWC_ADM_1, COUNTY);
                break;
            // Any other level is treated as level 2; there is no lower level, so these regions get
            // no child features.
            case LEVEL_2:
            default:
                // Group by county
                regionFeatures = groupByAdmin(features, TWC_ADM_2, COUNTY);

                // We don't have any further to drill down, so last ADM-3 is blank.
                childAdminRegions = Collections.emptyMap();
        }

        // One region is created per distinct id among the region features; ids found only among
        // child features produce no region.
        Collection<ChoroplethRegion> result = new ArrayList<>(regionFeatures.size());

        // Now that we're grouped by region, we can create the regions
        for(Map.Entry<String, Collection<Feature>> entry : regionFeatures.entrySet()){
            String twcAdmin = entry.getKey();
            // get returns null for a region without children; createRegion turns that into an
            // empty list.
            result.add(createRegion(entry.getValue(), childAdminRegions.get(twcAdmin), twcAdmin, countURLProperty));
        }

        return result;
    }

    /**
     * Take a collection of region features and turn them into a displayable region.
     */
    public final ChoroplethRegion createRegion(
        Collection<Feature> features,
        Collection<Feature> labels,
        String regionId,
        String countProperty){
        Number sum = sumProperty(features, countProperty);
        boolean hasValue =  sum != null;

        // The sum is rounded to the nearest int: 2.5 becomes 3 and 12.4 becomes 12.
        return new ChoroplethRegion(
                regionId,
                features,
                hasValue ? (int)Math.round(sum.doubleValue()) : 0,
                hasValue,
                labels == null ? Collections.<Feature>emptyList() : labels
        );
    }

    public Number sumProperty(Iterable<Feature> features, String property){
        double value = 0D;
        boolean parsedAtLeast1 = false;
        for(Feature feature : features){
            Number x = getNumericProperty(feature, property);
            if(x != null){
                parsedAtLeast1 = true;
                value += x.doubleValue();
            }
        }

        // Returns null rather than 0 when no feature has a usable value, so callers can tell
        // missing data from a real zero. Example: values "3", 4 and "n/a" give 3.0 + 4.0 = 7.0,
        // with "n/a" skipped.
        return parsedAtLeast1 ? value : null;
    }

    public final Number getNumericProperty(Feature feature, String property){
        Object value = feature.getProperties().get(property);
        // Numbers pass through unchanged and strings are parsed as doubles; any other type,
        // including a missing property, gives null.
        if(value instanceof Number) {
            return ((Number) value);
        }else if(value instanceof String){
            try {
                return (Double.valueOf((String) value));
            }catch(NumberFormatException ex){
                // An unparseable string is logged and counted as absent rather than failing the
                // whole sum.
                LogUtil.v(TAG, "Unable to parse value for property \"%s\", value was \"%s\"", property, value);
                return null;
            }
        } else {
            return null;
        }
    }

    public final Map<String, Collection<Feature>> groupByAdmin(
            Iterable<? extends Feature> features,
            String localAdminId,
            String admin){
        Map<String, Collection<Feature>> result = new HashMap<>();
        for(Feature f : features){
            // If this is the layer we're looking for.
            if(admin.equals(f.getProperties().get(ADMIN))){

                Object value = f.getProperties().get(localAdminId);
                if(value instanceof String){
                    // A feature can belong to several regions: an id value of "A,B" puts it in
                    // both the A and the B bag. Ids are not trimmed, so "A, B" gives "A" and " B".
                    for(String id : ((String) value).split(",")) {
                        Collection<Feature> bag = result.get(id);
                        if(bag == null){
                            // A set per id means a feature listed twice under the same id, as in
                            // "A,A", is stored once.
                            bag = new HashSet<>();
                            result.put(id, bag);
                        }
                        bag.add(f);
                    }
                }

            }
        }
        return result;
    }
}

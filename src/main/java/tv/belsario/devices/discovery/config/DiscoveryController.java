/*
 * One shared instance holds the discovery types set by configure, which are read when discovery
 * starts, as DiscoveryManager's log does.
 */
package tv.belsario.devices.discovery.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Which discovery types (e.g. "googlecast", "roku") the app asked the SDK to run. */
public class DiscoveryController {

    private static DiscoveryController instance;

    /**
     * Empty until configure runs, so a read before configuration sees no types rather than null.
     */
    private List<String> discoveryTypes = Collections.emptyList();

    public static synchronized DiscoveryController getInstance() {
        if (instance == null) {
            instance = new DiscoveryController();
        }
        return instance;
    }

    public void configure(String... discoveryTypes) {
        // A null array gives the empty list; otherwise the list is a fixed-size view over the
        // passed array, so later changes to that array show in it.
        this.discoveryTypes = discoveryTypes == null ? Collections.<String>emptyList() : Arrays.asList(discoveryTypes);
    }

    public List<String> getDiscoveryTypes() {
        return discoveryTypes;
    }
}

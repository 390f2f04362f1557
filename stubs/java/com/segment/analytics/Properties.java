// Stand-in for the Segment SDK (not served): event properties.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {
}

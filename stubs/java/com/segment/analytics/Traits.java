// Stand-in for the Segment SDK (not served): user traits.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {
}

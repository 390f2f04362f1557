// Stand-in for Urban Airship's JsonMap (the push SDK, urbanairship-core, is not served): a JSON object.
// Nothing here builds objects, so it is only ever the empty one JsonValue.optMap hands out.
package json;

public final class JsonMap {
    @Override public boolean equals(Object o) { return o instanceof JsonMap; }
    @Override public int hashCode() { return 2; }
    @Override public String toString() { return "{}"; }
}

// Stand-in for Urban Airship's JsonList (the push SDK, urbanairship-core, is not served): a JSON array.
// Nothing here builds arrays, so it is only ever the empty one JsonValue.optList hands out.
package json;

public final class JsonList {
    @Override public boolean equals(Object o) { return o instanceof JsonList; }
    @Override public int hashCode() { return 1; }
    @Override public String toString() { return "[]"; }
}

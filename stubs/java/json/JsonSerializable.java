// Stand-in for Urban Airship's JsonSerializable (the push SDK, urbanairship-core, is not served): a value that
// gives itself as JSON.
package json;

public interface JsonSerializable {
    JsonValue toJsonValue();
}

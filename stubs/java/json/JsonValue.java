// Stand-in for Urban Airship's JsonValue (the push SDK, urbanairship-core, is not served): one JSON value,
// with the members app/action calls; the values made here are null, a string or a boolean.
package json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class JsonValue implements Parcelable, JsonSerializable {
    public static final JsonValue JSON_NULL = new JsonValue(null);

    public final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue wrap(String value) {
        return value == null ? JSON_NULL : new JsonValue(value);
    }

    public static JsonValue wrap(boolean value) {
        return new JsonValue(value);
    }

    /** The value as an array: empty when it is none. */
    public JsonList optList() {
        return new JsonList();
    }

    /** The value as an object: empty when it is none. */
    public JsonMap optMap() {
        return new JsonMap();
    }

    /** The string, or null when this is no string. */
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    /** The boolean, or false when this is no boolean. */
    public boolean getBoolean() {
        return value instanceof Boolean && (Boolean) value;
    }

    @Override public JsonValue toJsonValue() { return this; }

    @Override public boolean equals(Object o) {
        return o instanceof JsonValue && (value == null ? ((JsonValue) o).value == null : value.equals(((JsonValue) o).value));
    }

    @Override public int hashCode() { return value == null ? 17 : value.hashCode(); }

    @Override public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    public static final Parcelable.Creator<JsonValue> CREATOR = new Parcelable.Creator<JsonValue>() {
        @Override public JsonValue createFromParcel(Parcel in) {
            Object value = in.readValue(JsonValue.class.getClassLoader());
            return value == null ? JSON_NULL : new JsonValue(value);
        }

        @Override public JsonValue[] newArray(int size) { return new JsonValue[size]; }
    };
}

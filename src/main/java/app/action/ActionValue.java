package app.action;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonList;
import json.JsonMap;
import json.JsonSerializable;
import json.JsonValue;

/**
 * A parcelable container for an action or parameter value.
 */
public class ActionValue implements JsonSerializable, Parcelable {

	/** The wrapped value. */
	public final JsonValue payload;

	/**
	 * Create a new action value wrapping the specified value.
	 *
	 * @param payload The value, or null for the null value.
	 */
	public ActionValue(final JsonValue payload) {
		// A null payload becomes JSON null, so payload is never null and equals, hashCode and
		// toString use it directly.
		this.payload = payload != null ? payload : JsonValue.JSON_NULL;
	}

	/**
	 * Create a new action value containing the specified string.
	 *
	 * @param value The string to wrap as an action value.
	 * @return The created action value instance.
	 */
	public static ActionValue fromString(final String value) {
		return new ActionValue(JsonValue.wrap(value));
	}

	/**
	 * Create a new action value containing the specified boolean value.
	 *
	 * @param value The boolean to wrap as an action value.
	 * @return The created action value instance.
	 */
	public static ActionValue fromBoolean(final boolean value) {
		return new ActionValue(JsonValue.wrap(value));
	}

	public JsonList getType() {
		return payload.optList();
	}

	@Override
	public JsonValue toJsonValue() {
		return payload;
	}

	public JsonMap getOptions() {
		return payload.optMap();
	}

	@Override
	public boolean equals(final Object other) {
		// Two values are equal exactly when their payloads are equal, which matches hashCode.
		return other instanceof ActionValue && this.payload.equals(((ActionValue) other).payload);
	}

	public String asString() {
		return payload.getString();
	}

	public boolean isTrue() {
		return payload.getBoolean();
	}

	@Override
	public int hashCode() {
		return this.payload.hashCode();
	}

	@Override
	public String toString() {
		return this.payload.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the payload is written. CREATOR reads it back with JsonValue's class loader.
		dest.writeParcelable(this.payload, flags);
	}

	/**
	 * Create a new action value wrapping the null value.
	 */
	public ActionValue() {
		this.payload = JsonValue.JSON_NULL;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ActionValue> CREATOR = new Parcelable.Creator<ActionValue>() {
		public ActionValue createFromParcel(Parcel in) {
			// A null read from the parcel also becomes JSON null through the constructor.
			return new ActionValue(in.<JsonValue>readParcelable(JsonValue.class.getClassLoader()));
		}

		public ActionValue[] newArray(int size) {
			return new ActionValue[size];
		}
	};

}

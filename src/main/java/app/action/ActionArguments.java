package app.action;

import android.os.Bundle;

/**
 * The arguments passed to an {@link ActionHandler} when an action is performed.
 */
public final class ActionArguments {

	/** The reason the action is being performed. */
	public final int situation;

	/** The action and its parameter(s). */
	public final ActionValue value;

	/** Additional metadata associated with the action. */
	public final Bundle metadata;

	/**
	 * Create a new action arguments object.
	 *
	 * @param situation The reason the action is being performed.
	 * @param value The arguments associated with the action. Can be null, in which case an empty
	 * value is used.
	 * @param metadata Additional metadata associated with the action. Can be null, in which case an
	 * empty bundle is used; otherwise it is copied.
	 */
	public ActionArguments(
			final int situation,
			final ActionValue value,
			final Bundle metadata) {
		this.situation = situation;
		// A null value becomes an empty ActionValue wrapping JSON null, so value is never null.
		this.value = value != null ? value : new ActionValue();
		// The caller's bundle is copied, so its later changes are not seen here. The copy itself
		// is handed out by getMetadata, so every holder shares and can change it.
		this.metadata = metadata != null ? new Bundle(metadata) : new Bundle();
	}

	/**
	 * Additional metadata associated with the action.
	 *
	 * @return The metadata bundle.
	 */
	public Bundle getMetadata() {
		return metadata;
	}

	/**
	 * The reason the action is being performed.
	 *
	 * @return The situation.
	 */
	public int getSituation() {
		return situation;
	}

	/**
	 * The arguments associated with the action.
	 *
	 * @return The arguments, or an empty value if none.
	 */
	public ActionValue getValue() {
		return value;
	}

	@Override
	public String toString() {
		return "ActionArguments {"
				+ " situation: " + situation
				+ ", value: " + value
				+ ", metadata: " + metadata
				+ " }";
	}

}

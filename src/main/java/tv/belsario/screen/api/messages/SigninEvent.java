/*
 * Parses the signin message a sender delivers to the receiver: user identity, access and refresh
 * tokens, and optional custom data. All of it is read from the nested "authInfo" object of the
 * message body. Values are kept only in private fields and exposed through getters. toString
 * prints just the id, login and full name.
 */
package tv.belsario.screen.api.messages;

import org.json.JSONObject;

import tv.belsario.utils.Logger;

/**
 * Represents the signin event sent from a sender to the receiver app.
 */
public class SigninEvent
{
	private static final String LOG_TAG = "VZBSDK_SigninEvent";

	private String mUserId = null;
	private String mUserLogin = null;
	private String mUserFullName = null;
	private String mAccessToken = null;
	private String mRefreshToken = null;
	private JSONObject mCustomData = null;

	@Override
	public String toString()
	{
		// Tokens and custom data are left out of this string so that logging an event does not
		// print credentials.
		return "SigninEvent " + "[ id=" + mUserId + " login=" + mUserLogin + " fullname=" + mUserFullName + "]";
	}

	public SigninEvent()
	{
		// empty constructor
	}
	
	public void fromJSON(JSONObject messageBody) {

		if (messageBody == null) {
			return;
		}
		// With a null body or no "authInfo" object, the method returns early and leaves every
		// field as it was (null on a fresh instance).
		JSONObject userAuthInfoJson = messageBody.optJSONObject("authInfo");
		if (userAuthInfoJson == null) {
			return;
		}

		try {
			// User identification
			if (userAuthInfoJson.has("userId")) {
				// Each key is read only when present. An absent key keeps the field's previous
				// value instead of clearing it, so calling this twice merges the two messages.
				this.mUserId = userAuthInfoJson.optString("userId");
			}
			if (userAuthInfoJson.has("userLogin")) {
				this.mUserLogin = userAuthInfoJson.optString("userLogin");
			}
			if (userAuthInfoJson.has("userFullName")) {
				this.mUserFullName = userAuthInfoJson.optString("userFullName");
			}

			// Authorization tokens
			if (userAuthInfoJson.has("accessToken")) {
				this.mAccessToken = userAuthInfoJson.optString("accessToken");
			}

			if (userAuthInfoJson.has("refreshToken")) {
				this.mRefreshToken = userAuthInfoJson.optString("refreshToken");
			}

			// Custom data
			if (userAuthInfoJson.has("customData")) {
				// A "customData" key whose value is not a JSON object sets the field to null.
				this.mCustomData = userAuthInfoJson.optJSONObject("customData");
			}

		} catch (Exception e) {
			// The auth info holds tokens, so its contents are not logged
			Logger.e(LOG_TAG, "Failed to parse userAuthInfo json", e);
		}
	}

	public String getAccessToken()
	{
		return mAccessToken;
	}

	public JSONObject getCustomData()
	{
		return mCustomData;
	}

	public String getRefreshToken()
	{
		return mRefreshToken;
	}

	public String getUserFullName()
	{
		return mUserFullName;
	}

	public String getUserId()
	{
		return mUserId;
	}

	public String getUserLogin()
	{
		return mUserLogin;
	}

}

/*
 * Holds the publish, subscribe and encryption keys for a channel and converts them to and from a
 * flat JSON object whose field names are the three constants. serialize and deserialize are meant
 * as a pair, and isIncomplete tells a caller whether a result is usable.
 */
package tv.belsario.config.api;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelConfig implements Serializable {

    public static final String PUB_KEY = "pub_key";
    public static final String SUB_KEY = "sub_key";
    public static final String ENCRYPTION_KEY = "encryption_key";

    public String mPubKey;
    public String mSubKey;
    public String mEncryptionKey;

    public ChannelConfig() {
    }

    public ChannelConfig(String aPubKey, String aSubKey, String aEncryptionKey) {
        mPubKey = aPubKey;
        mSubKey = aSubKey;
        mEncryptionKey = aEncryptionKey;
    }

    /**
     * Fields are read in order (pub, sub, encryption). A parse error or missing key is printed and
     * swallowed, so the keys read before the failure stay set and the rest stay null. For example,
     * JSON lacking sub_key gives a config with only mPubKey set, which isIncomplete reports as
     * true.
     */
    public static ChannelConfig deserialize(String aSerializedData) {
        ChannelConfig channelConfig = new ChannelConfig();
        try {
            JSONObject jsonObject = new JSONObject(aSerializedData);

            channelConfig.mPubKey = jsonObject.getString(PUB_KEY);
            channelConfig.mSubKey = jsonObject.getString(SUB_KEY);
            channelConfig.mEncryptionKey = jsonObject.getString(ENCRYPTION_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelConfig;
    }

    /**
     * org.json drops a key whose value is null, so a null field is absent from the output. Reading
     * that output back with deserialize stops at the first missing key.
     */
    public static String serialize(ChannelConfig aChannelConfig) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(PUB_KEY, aChannelConfig.mPubKey);
            jsonObject.put(SUB_KEY, aChannelConfig.mSubKey);
            jsonObject.put(ENCRYPTION_KEY, aChannelConfig.mEncryptionKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "ChannelConfig{" +
                "mPubKey='" + mPubKey + '\'' +
                ", mSubKey='" + mSubKey + '\'' +
                ", mEncryptionKey='" + mEncryptionKey + '\'' +
                '}';
    }

    // True when the publish or subscribe key is missing or empty; the encryption key may be empty
    public boolean isIncomplete() {
        // One missing or empty key is enough to make this true.
        return ((mPubKey == null || mPubKey.isEmpty()) ||
                (mSubKey == null || mSubKey.isEmpty()));
    }
}

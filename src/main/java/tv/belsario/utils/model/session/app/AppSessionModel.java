/*
 * Keeps one lazily created instance per process that holds the session's custom JSON properties
 * and reads advertising details for the device. Properties are merged or replaced under the
 * instance lock and read back as the stored object. The advertising methods ask a factory for a
 * client built from the utils context and a caller-supplied fallback id on every call.
 */
package tv.belsario.utils.model.session.app;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;
import tv.belsario.utils.UtilsManager;
import tv.belsario.utils.ads.AdvertisingIdClientFactory;

/****** Singleton for the entire session ******/

public class AppSessionModel {
	
	private static final String LOG_TAG = AppSessionModel.class.getSimpleName();
	
    // Instance
    private static AppSessionModel sInstance;
    
    // singleton instance
	public static AppSessionModel getInstance() {
	    // The instance is created on the first call, and every later call returns that same
	    // instance.
	    if (sInstance == null) {
	        sInstance = new AppSessionModel();
	        Logger.d(LOG_TAG, "New instance of Remote Control created");
	    }
	    return sInstance;
	}
	
	private JSONObject customProperties;

    /**
     * New values win on duplicate keys: stored {a:1,b:2} merged with {b:3} gives {a:1,b:3}. The
     * argument must not be null, because keys() is called on it.
     */
    public synchronized void addCustomAttributes(JSONObject newCustomProperties) {
    	JSONObject finalCustomProperties = new JSONObject();
    	    	
    	// When nothing is stored yet, the result holds only the new keys.
    	if (customProperties != null) {
    		Iterator<String> iter = customProperties.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                	finalCustomProperties.put(key, customProperties.get(key));
                } catch (JSONException e) {
                    Logger.e(LOG_TAG, "Error appending property: key = " + key);
                }
            }
    	}
    	
    	// update custom properties
        Iterator<String> iter = newCustomProperties.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            try {
            	finalCustomProperties.put(key, newCustomProperties.get(key));
            } catch (JSONException e) {
                Logger.e(LOG_TAG, "Error appending property: key = " + key);
            }
        }
    	
    	// A fresh object is swapped in, so an object returned earlier by getCustomProperties keeps
    	// its old contents.
    	customProperties = finalCustomProperties;
    }
    
    public synchronized void setCustomAttributes(JSONObject newCustomProperties) {
        // The caller's object is stored without copying it, so later changes the caller makes to
        // it show here.
        customProperties = newCustomProperties;
    }
    
    public JSONObject getCustomProperties() {
    	return customProperties;
    }

    public String getDeviceIDFA(String fallbackId) {
		return AdvertisingIdClientFactory.getAdvertisingIdClient(UtilsManager.getContext(), fallbackId).getDeviceIDFA();
    }
    
    public String getDeviceIDFAWithUpperCase(String fallbackId) {
		// This upper-cases whatever getDeviceIDFA returns for the same fallback id.
		return getDeviceIDFA(fallbackId).toUpperCase();
    }
    
    public String getLimitAdTracking(String fallbackId) {
		return AdvertisingIdClientFactory.getAdvertisingIdClient(UtilsManager.getContext(), fallbackId).getLimitAdTracking();
    }
}

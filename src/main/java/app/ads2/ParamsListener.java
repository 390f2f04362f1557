/*
 * Callback that receives a map of string keys to string values.
 */
package app.ads2;

import java.util.Map;

public interface ParamsListener 
{
	void onParams(Map<String, String> params);
}

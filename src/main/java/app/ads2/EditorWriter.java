/*
 * Declares a final class with one constructor and no fields or methods.
 */
package app.ads2;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class EditorWriter {

    public EditorWriter(LocationItemMapper mapper, SharedPreferences.Editor editor, JSONObject json) {}
}

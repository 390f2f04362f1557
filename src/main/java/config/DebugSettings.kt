/*
 * Keeps the debug menu's values in a private preferences file and mirrors the two switches in
 * StateFlows that screens can observe. Each setter updates its flow first and then writes the file
 * asynchronously with apply. The trace id has no flow and is read from the file on every access,
 * so a newly saved id applies to the next player that is built.
 */
package config

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * What the TV's debug menu keeps, in the app's preferences: the ad debug trace id (sent with the
 * player's stream requests, `ClientConfiguration.adDebugParameter`) and the menu's two switches,
 * flag and mode (nothing in the tree says what they turn on, and nothing reads them).
 */
class DebugSettings(context: Context) {
    private val preferences = context.getSharedPreferences("debug_menu", Context.MODE_PRIVATE)
    /**
     * Each flow is read from the file once, at construction. Later changes go through setFlag,
     * setMode or reset, which keep the flow and the file in step.
     */
    private val mutableFlag = MutableStateFlow(preferences.getBoolean(KEY_FLAG, false))
    private val mutableMode = MutableStateFlow(preferences.getBoolean(KEY_MODE, false))

    val flag: StateFlow<Boolean> = mutableFlag.asStateFlow()
    val mode: StateFlow<Boolean> = mutableMode.asStateFlow()

    /** The stored trace id; empty when none is kept. */
    val traceId: String get() = preferences.getString(KEY_TRACE_ID, "").orEmpty()

    fun saveTraceId(traceId: String) = preferences.edit().putString(KEY_TRACE_ID, traceId).apply()

    fun setFlag(on: Boolean) {
        mutableFlag.value = on
        preferences.edit().putBoolean(KEY_FLAG, on).apply()
    }

    fun setMode(on: Boolean) {
        mutableMode.value = on
        preferences.edit().putBoolean(KEY_MODE, on).apply()
    }

    /** Back to no trace id and both switches off. */
    fun reset() {
        // clear empties the whole file, trace id included. The flows are reset by hand because
        // they do not follow the file.
        preferences.edit().clear().apply()
        mutableFlag.value = false
        mutableMode.value = false
    }

    private companion object {
        const val KEY_FLAG = "flag"
        const val KEY_MODE = "mode"
        const val KEY_TRACE_ID = "trace_id"
    }
}

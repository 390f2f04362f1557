/*
 * Collects debug text under string keys, appending repeated writes with commas, and serializes the
 * collection as a JSON object with one inner object per key.
 */
package com.valroto.android.video.player

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

public class DebugLogger {
  public var logs: MutableMap<String, String> = mutableMapOf()
  public var lifeCycleLog: String = ""

  /**
   * Each key maps to an inner object holding its text under "body"; logs {"a": "x,y"} becomes
   * {"a":{"body":"x,y"}}.
   */
  public fun logToJsonString(): String {
    val logJSON = JsonObject()
    try {
      for ((key, value) in logs.entries.iterator()) {
        val innerJSON = JsonObject()

        innerJSON.add("body", if(value != null) JsonPrimitive(value) else JsonNull.INSTANCE)
        logJSON.add(key, innerJSON)
      }
    } catch (e: Exception) {
      android.util.Log.d("ErrorAdapter", "Exception caught creating JSON for DataDog")
    }
    return logJSON.toString()
  }

  public fun writeToLog(key: String, message: String) {
    val previousValue = logs[key]
    // Writing "x" then "y" under one key stores "x,y"; a key's first write stores the message
    // alone.
    val updatedValue = previousValue?.let { it + "," + message } ?: message
    logs[key] = updatedValue
  }
}

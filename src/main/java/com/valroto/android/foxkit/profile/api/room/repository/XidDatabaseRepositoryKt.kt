/*
 * Holds a log tag string that is private to this file.
 */
package com.valroto.android.foxkit.profile.api.room.repository

private const val TAG: String = "XidDatabaseRepository"

/*
 * Declares a file-private log tag; JvmName fixes the generated JVM class name.
 */
@file:JvmName("BookmarkDatabaseRepositoryKt")

package com.valroto.android.foxkit.profile.api.room.repository

private const val TAG = "BookmarkDatabaseRepository"

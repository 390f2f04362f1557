/*
 * Declares a file-private log tag; JvmName fixes the generated JVM class name.
 */
@file:JvmName("FavoriteDatabaseRepositoryKt")

package com.valroto.android.foxkit.profile.api.room.repository

private const val TAG = "FavoriteDatabaseRepository"

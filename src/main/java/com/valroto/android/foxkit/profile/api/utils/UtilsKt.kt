/*
 * Joins a map's entries into one string of key=value pairs separated by semicolons, in the map's
 * iteration order.
 */
@file:JvmName("UtilsKt")

package com.valroto.android.foxkit.profile.api.utils

private const val TAG = "Utils"
private const val FORMATTED_FAVORITE_ID = "{FAVORITE_TYPE}:{FAVORITE_ID}"
private const val PLACEHOLDER_FAVORITE_TYPE = "{FAVORITE_TYPE}"
private const val PLACEHOLDER_FAVORITE_ID = "{FAVORITE_ID}"

/**
 * For example, mapOf("a" to 1, "b" to 2) gives "a=1;b=2", and an empty map gives "".
 */
fun <K, V> Map<K, V>.toHeaderString(): String = map { (k, v) -> "$k=$v" }.joinToString(";")

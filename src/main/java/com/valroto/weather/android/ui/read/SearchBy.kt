/*
 * Two selection modes, each paired with its fixed lowercase key.
 */
package com.valroto.weather.android.ui.read

/**
 * How the articles endpoint selects a tab's articles; key is its searchBy parameter.
 */
enum class SearchBy(val key: String) {
    CATEGORIES("categories"),
    URLS("urls"),
}

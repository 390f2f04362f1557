/*
 * A sealed pair of shelf states. Empty always carries an empty item list, so callers can read
 * items from either state without a null check.
 */
package com.valroto.weather.ui.widget.pagingshelf

/**
 * What a paging shelf shows: its title and the titles of its items, loaded or empty.
 */
sealed class ErrorLogger(val title: String, val items: List<String>) {
    class Loaded(title: String, items: List<String>) : ErrorLogger(title, items)
    class Empty(title: String) : ErrorLogger(title, emptyList())
}

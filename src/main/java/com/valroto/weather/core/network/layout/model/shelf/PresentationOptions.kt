/*
 * Lists the two presentation styles a shelf can be shown with.
 */
package com.valroto.weather.core.network.layout.model.shelf

enum class PresentationOptions {
    classicShelf, immersiveShelf
}

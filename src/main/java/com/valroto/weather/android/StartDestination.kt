/*
 * Names the screen the app opens on: welcome or home.
 */
package com.valroto.weather.android

enum class StartDestination {
    WELCOME, HOME
}

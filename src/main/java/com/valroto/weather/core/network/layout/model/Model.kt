/*
 * Gives layout models a mutable Long id that callers can read and overwrite.
 */
package com.valroto.weather.core.network.layout.model

interface Model{
    var id: Long
}

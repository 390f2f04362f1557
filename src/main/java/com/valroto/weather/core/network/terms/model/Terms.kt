/*
 * Holds terms text as a single non-null string in a data class.
 */
package com.valroto.weather.core.network.terms.model

data class Terms(val text: String)

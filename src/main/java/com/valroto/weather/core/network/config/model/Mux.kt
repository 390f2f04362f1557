package com.valroto.weather.core.network.config.model

/**
 * The "mux" analytics section; none of its keys are read.
 */
class Mux

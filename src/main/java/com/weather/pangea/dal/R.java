package com.weather.pangea.dal;

public final class R {
    // empty constructor
    private R() { }
}

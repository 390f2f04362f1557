package com.conviva.sdk;

/** Stand-in for the Conviva SDK (not served): the constants the player code names. */
public final class ConvivaSdkConstants {
    private ConvivaSdkConstants() { }

    public enum LogLevel { DEBUG, INFO, WARNING, ERROR, NONE }

    public enum ErrorSeverity { FATAL, WARNING }
}

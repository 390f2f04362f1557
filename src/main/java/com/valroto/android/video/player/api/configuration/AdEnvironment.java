package com.valroto.android.video.player.api.configuration;

/**
 * Ad server environment sent as the "adenv" parameter of the player screen request. The code names
 * no environment, so none is listed; unset, no parameter is sent.
 */
public enum AdEnvironment {
}

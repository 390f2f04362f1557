/*
 * Identity and token of the profile: profileAnonymous is primitive, while every identifier and the
 * token are nullable strings.
 */
package com.valroto.android.video.player.ext.cast.args;

/**
 * The signed-in profile handed to the cast receiver, with its access token.
 */
public interface StreamCastProfile {
    String getProfileId();

    boolean getProfileAnonymous();

    String getLastKnownProfileId();

    String getLastAnonymousProfileId();

    String getAccessToken();
}

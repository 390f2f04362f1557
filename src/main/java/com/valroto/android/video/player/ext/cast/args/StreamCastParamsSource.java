/*
 * Four plain strings describing the sending app; nothing here limits their format or nullness.
 */
package com.valroto.android.video.player.ext.cast.args;

/**
 * The sending app: name, platform, version and build.
 */
public interface StreamCastParamsSource {
    String getVideoCastSourceBuild();

    String getVideoCastSourceName();

    String getVideoCastSourcePlatform();

    String getVideoCastSourceVersion();
}

/*
 * An immutable PlayItemParameters value. Both fields are set once in the constructor and the two
 * getters return them unchanged, so streamMedia is null if the caller passes null.
 */
package com.valroto.android.video.player;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * The item a player fragment is asked to play: its stream media and whether it starts over.
 */
public class DefaultPlayerFragmentPlayItemParameters implements PlayerParameters.PlayItemParameters {

    private final StreamMedia streamMedia;
    private final boolean restart;

    public DefaultPlayerFragmentPlayItemParameters(StreamMedia streamMedia, boolean restart) {
        this.streamMedia = streamMedia;
        this.restart = restart;
    }

    @Override
    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    @Override
    public boolean shouldRestart() {
        return restart;
    }
}

/*
 * Five string getters describe one credited person: name, character name, credit type, person id
 * and type.
 */
package com.valroto.android.video.player.args;

/**
 * Read side of the stream data that ParcelableStreamActor carries.
 */
public interface StreamActor {
    String getCharacterName();
    String getCreditType();
    String getName();
    String getPersonId();
    String getType();
}

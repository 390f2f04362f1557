/*
 * Holds one credited person from a program listing parsed from JSON. toStreamActor turns it into a
 * StreamActor by passing its five strings, in the constructor's order, to ParcelableStreamActor.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamActor;
import com.valroto.android.video.player.args.StreamActor;

import com.google.gson.annotations.SerializedName;

public class Actor {
    public Actor() {

    }

    @SerializedName("@type")
    public String type;
    public String name;
    public String creditType;
    public String personId;
    public String characterName;

    public StreamActor toStreamActor() {
        return new ParcelableStreamActor(type, name, creditType, personId, characterName);
    }

    public Actor(String type, String name, String creditType, String personId, String characterName) {
        this.type = type;
        this.name = name;
        this.creditType = creditType;
        this.personId = personId;
        this.characterName = characterName;
    }
}

/*
 * Converts metadata Actor objects into the player's StreamActor type, one ParcelableStreamActor
 * per actor, with list order kept.
 */
package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.common.Actor
import com.valroto.android.video.player.args.ParcelableStreamActor
import com.valroto.android.video.player.args.StreamActor

class StreamActorsAdapter {
    /**
     * An empty input list gives an empty result, and fields are passed through as they are, in
     * constructor order.
     */
    fun convertToStreamActors(actorList: List<Actor>): List<StreamActor> {
        return actorList.map {
            ParcelableStreamActor(
                it.type,
                it.name,
                it.creditType,
                it.personId,
                it.characterName
            )
        }
    }
}

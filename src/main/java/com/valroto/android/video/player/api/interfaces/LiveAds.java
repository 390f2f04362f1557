/*
 * Declares a Retrofit ping call against a caller-supplied URL, plus two enums used with it.
 */
package com.valroto.android.video.player.api.interfaces;

import com.valroto.android.video.player.api.models.PingResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Url;

/** Live ad settings of the player SDK; ClientConfiguration keeps the UpLynk ping version. */
public interface LiveAds {

    enum PingVersion {
        v1(1),
        v2(2),
        v3(3);

        private final int value;
        /**
         * The static block that fills this map runs after all constants exist, so valueOf(int)
         * sees every version. For example, valueOf(2) gives v2, and an unknown number such as 4
         * gives null.
         */
        private static final HashMap<Integer, PingVersion> map = new HashMap<>();
        static {
            for (PingVersion version : values()) {
                map.put(version.value, version);
            }
        }

        PingVersion(int value) {
            this.value = value;
        }

        public int getValue() { return value; }

        public static PingVersion valueOf(int value) {
            return map.get(value);
        }
    }

    /** The ping's event: start at player time 0. */
    enum PingEventType {
        start
    }

    @GET
    Observable<PingResponse> ping(@Url String url);
}

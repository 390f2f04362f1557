/*
 * Static hooks for the player event listener: each takes the listener and one payload, which is
 * either a typed event object (asset, playback, player, error, ad, metadata, bookmark) or raw
 * primitives and strings, and then returns immediately. None reads its arguments or calls the
 * listener, and the class has no fields, so results don't depend on call order, thread or null
 * arguments. Many hooks share a parameter list, so Java requires the numeric suffixes to keep
 * their signatures distinct.
 */
package app.player.events;

import android.content.Context;

import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.AssetEvent;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ErrorEvent;
import com.valroto.android.video.player.args.MetadataEvent;
import com.valroto.android.video.player.args.PlaybackEvent;
import com.valroto.android.video.player.args.PlayerEvent;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;

import java.util.Date;

// Default no-op implementations of the player event listener callbacks.
public final class PlayerEvents {

    /**
     * notifyAssetEvent1 through notifyAssetEvent21 all take (listener, AssetEvent), so the event
     * object alone can't tell which hook received it.
     */
    public static void notifyAssetEvent1(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    /**
     * notifyPlaybackEvent1 through 5 share the (listener, PlaybackEvent) list and have equally
     * empty bodies.
     */
    public static void notifyPlaybackEvent1(FoxPlayer.EventListener listener, PlaybackEvent event) {
    }

    public static void notifyAssetEvent2(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlaybackEvent2(FoxPlayer.EventListener listener, PlaybackEvent event) {
    }

    /**
     * intValue and longValue are primitives, so they can't be null and no range is checked.
     */
    public static void notifyIntLong(FoxPlayer.EventListener listener, int intValue, long longValue) {
    }

    /**
     * notifyLong, notifyLong2 and notifyLong3 share (listener, long); negative and zero values go
     * through the same empty body.
     */
    public static void notifyLong(FoxPlayer.EventListener listener, long value) {
    }

    public static void notifyAssetEvent3(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyLong2(FoxPlayer.EventListener listener, long value) {
    }

    public static void notifyAssetEvent4(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    /**
     * first and second aren't compared, so a pair given in either order is handled identically.
     */
    public static void notifyLongPair(FoxPlayer.EventListener listener, long first, long second) {
    }

    public static void notifyAssetEvent5(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    /**
     * notifyPlayerEvent1 through notifyPlayerEvent25 all take (listener, PlayerEvent); the event
     * isn't read, so a null event doesn't throw.
     */
    public static void notifyPlayerEvent1(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent6(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    /**
     * text may be null or empty, since it is never dereferenced.
     */
    public static void notifyString(FoxPlayer.EventListener listener, String text) {
    }

    public static void notifyAssetEvent7(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent2(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent8(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlaybackEvent3(FoxPlayer.EventListener listener, PlaybackEvent event) {
    }

    public static void notifyAssetEvent9(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent3(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent10(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent4(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent11(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent5(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent12(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent6(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent13(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent7(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAssetEvent14(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent8(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    /**
     * notifyErrorEvent1 through 8 share (listener, ErrorEvent); none rethrows or logs the error,
     * so it stops here.
     */
    public static void notifyErrorEvent1(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyPlayerEvent9(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    /**
     * value and filmStrip are ignored; a null film strip causes no failure.
     */
    public static void notifyFilmStrip(FoxPlayer.EventListener listener, long value, StreamFilmStrip filmStrip) {
    }

    /**
     * notifyFloat and notifyFloat2 share (listener, float); NaN and infinities are accepted
     * because no comparison is made.
     */
    public static void notifyFloat(FoxPlayer.EventListener listener, float v) {
    }

    public static void notifyLong3(FoxPlayer.EventListener listener, long value) {
    }

    /**
     * The Date is neither read nor stored, so changing it later has no effect here.
     */
    public static void notifyLongDate(FoxPlayer.EventListener listener, long value, Date date) {
    }

    /**
     * No field holds pipActivity, so this call keeps no reference to the Context after it returns;
     * effectiveSpeed is accepted whether zero, negative or NaN.
     */
    public static void notifyContextFloat(FoxPlayer.EventListener listener, Context pipActivity, float effectiveSpeed) {
    }

    /**
     * Any InterruptionType constant, or null, goes through the same empty body.
     */
    public static void notifyInterruption(FoxPlayer.EventListener listener, InterruptionType interruptionReason) {
    }

    /**
     * isDolby is not consulted, so true and false behave alike.
     */
    public static void notifyBoolean(FoxPlayer.EventListener listener, boolean isDolby) {
    }

    public static void notifyPlayerEvent10(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyPlayerEvent11(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    /**
     * The two longs, the string and isLive are all ignored; a null string is acceptable.
     */
    public static void notifyLongLongStringBoolean(FoxPlayer.EventListener listener, long first, long second, String string, boolean isLive) {
    }

    /**
     * Takes two separate ConcurrencyMonitor enum types; every combination of status and result,
     * including nulls, is accepted.
     */
    public static void notifyHeartbeatStatus(FoxPlayer.EventListener listener, long playheadPosition, ConcurrencyMonitor.HeartbeatStatusType type, ConcurrencyMonitor.HeartbeatStatusResultType resultType) {
    }

    /**
     * notifyLongString, notifyLongString2 and notifyLongString3 share (listener, long, String) and
     * differ only by suffix.
     */
    public static void notifyLongString(FoxPlayer.EventListener listener, long value, String s) {
    }

    public static void notifyErrorEvent2(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    /**
     * notifyAdEvent1 through notifyAdEvent13 all take (listener, AdEvent) with empty bodies.
     */
    public static void notifyAdEvent1(FoxPlayer.EventListener listener, AdEvent event) {
    }

    /**
     * offsetTime is a long while both playhead values are doubles; nothing converts between them
     * because none is read, and ads may be null.
     */
    public static void notifyAds(FoxPlayer.EventListener listener, long offsetTime, double scheduledPlayhead, double playheadPosition, StreamAds ads) {
    }

    public static void notifyAdEvent2(FoxPlayer.EventListener listener, AdEvent event) {
    }

    /**
     * skippedTime is a boxed Double and may be null; since the body never unboxes it, null doesn't
     * throw.
     */
    public static void notifyDoubleStrings(FoxPlayer.EventListener listener, Double skippedTime, String breakId, String adId) {
    }

    public static void notifyAdEvent3(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyErrorEvent3(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyAdEvent4(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyAdEvent5(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyAdEvent6(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyErrorEvent4(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyAdEvent7(FoxPlayer.EventListener listener, AdEvent event) {
    }

    /**
     * The long and the asset info are ignored; compare the live asset hooks, which pair asset info
     * with media details.
     */
    public static void notifyAssetInfo(FoxPlayer.EventListener listener, long value, StreamAssetInfo assetInfo) {
    }

    public static void notifyAdEvent8(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyLongString2(FoxPlayer.EventListener listener, long value, String s) {
    }

    public static void notifyAdEvent9(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyPlayerEvent12(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAdEvent10(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyPlayerEvent13(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAdEvent11(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyPlayerEvent14(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAdEvent12(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyPlayerEvent15(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyAdEvent13(FoxPlayer.EventListener listener, AdEvent event) {
    }

    public static void notifyErrorEvent5(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyPlayerEvent16(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    /**
     * notifyMetadataEvent1 and 2 share (listener, MetadataEvent).
     */
    public static void notifyMetadataEvent1(FoxPlayer.EventListener listener, MetadataEvent event) {
    }

    public static void notifyPlayerEvent17(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyMetadataEvent2(FoxPlayer.EventListener listener, MetadataEvent event) {
    }

    /**
     * posMs is an int, so positions beyond Integer.MAX_VALUE can't be passed here; the value is
     * ignored anyway.
     */
    public static void notifyInt(FoxPlayer.EventListener listener, int posMs) {
    }

    public static void notifyLongString3(FoxPlayer.EventListener listener, long value, String postId) {
    }

    public static void notifyAssetEvent15(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyAssetEvent16(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyAssetEvent17(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyAssetEvent18(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyAssetEvent19(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyAssetEvent20(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyPlayerEvent18(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyPlayerEvent19(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyErrorEvent6(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyPlayerEvent20(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    /**
     * Only hook taking a BookmarkEvent; it is not read.
     */
    public static void notifyBookmark(FoxPlayer.EventListener listener, BookmarkEvent event) {
    }

    public static void notifyPlayerEvent21(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyPlayerEvent22(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyErrorEvent7(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyPlayerEvent23(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyErrorEvent8(FoxPlayer.EventListener listener, ErrorEvent event) {
    }

    public static void notifyPlayerEvent24(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyPlaybackEvent4(FoxPlayer.EventListener listener, PlaybackEvent event) {
    }

    public static void notifyPlayerEvent25(FoxPlayer.EventListener listener, PlayerEvent event) {
    }

    public static void notifyPlaybackEvent5(FoxPlayer.EventListener listener, PlaybackEvent event) {
    }

    public static void notifyAssetEvent21(FoxPlayer.EventListener listener, AssetEvent event) {
    }

    public static void notifyFloat2(FoxPlayer.EventListener listener, float v) {
    }
}

/*
 * Static hooks for the live asset metadata listener, one per callback shape. Each takes the
 * listener plus position, media, break, ad, tracking or asset details, and returns at once without
 * reading any of them. No fields are kept and no method calls another, so calls can come in any
 * order, or from any thread, without affecting one another, the listener or the passed objects.
 * Many methods share a parameter list, and only the numeric suffix tells them apart.
 */
package app.player.events;

import com.valroto.android.video.player.FoxLiveAssetMetadataService;
import com.valroto.android.video.player.args.AdEvent;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

// Default no-op implementations of the live asset event listener callbacks.
public final class LiveAssetEvents {

    /**
     * The empty body never dereferences anything, so a null listener, adId or mediaDetails
     * completes without a NullPointerException, and posN is accepted unchecked.
     */
    public static void notifyLiveEvent1(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long posN, String adId, StreamMedia mediaDetails) {
    }

    /**
     * position is a primitive long, so any value, including negatives or Long.MAX_VALUE, is
     * accepted; nothing checks it against the media or the tracking data.
     */
    public static void notifyLiveEvent2(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamTrackingData trackingData) {
    }

    /**
     * notifyLiveEvent3, 4 and 5 have the identical parameter list (listener, long, StreamMedia),
     * so Java would reject them as duplicate overloads; the numbers are what keep their signatures
     * distinct.
     */
    public static void notifyLiveEvent3(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails) {
    }

    public static void notifyLiveEvent4(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails) {
    }

    public static void notifyLiveEvent5(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails) {
    }

    /**
     * Methods 6, 8, 15, 17, 18, 20, 21, 23, 24, 26, 27, 29, 30 and 32 all take (listener, long,
     * StreamMedia, StreamAssetInfo) and behave the same, so calling the wrong number changes
     * nothing observable here.
     */
    public static void notifyLiveEvent6(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long beginPosition, StreamMedia media, StreamAssetInfo assetInfo) {
    }

    /**
     * Methods 7, 16, 19, 22, 25, 28 and 31 share the (listener, long, StreamMedia,
     * StreamTrackingData, StreamAssetInfo) list; notifyLiveEvent2 is the same list minus the asset
     * info.
     */
    public static void notifyLiveEvent7(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia media, StreamTrackingData trackingData, StreamAssetInfo assetInfo) {
    }

    public static void notifyLiveEvent8(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long beginPosition, StreamMedia media, StreamAssetInfo assetInfo) {
    }

    /**
     * Takes both a begin position and a current position, but nothing compares them, so a begin
     * value after the position passes through unchecked.
     */
    public static void notifyLiveEvent9(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long beginPosition, long position, StreamMedia media, StreamBreak streamBreak, StreamAd ad) {
    }

    /**
     * notifyLiveEvent10 and 11 share (listener, long, StreamMedia, StreamBreak) and are equally
     * empty.
     */
    public static void notifyLiveEvent10(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia media, StreamBreak streamBreak) {
    }

    public static void notifyLiveEvent11(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia media, StreamBreak streamBreak) {
    }

    /**
     * quartileType is an AdEvent.AdQuartileType constant; every constant, and null, leads to the
     * same result because the body never switches on it.
     */
    public static void notifyLiveEvent12(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long creditTime, long endTime, int adPosition, AdEvent.AdQuartileType quartileType, StreamMedia mediaDetails, StreamBreak breakDetails, StreamAd adDetails) {
    }

    /**
     * credittime and position arrive as separate longs with no ordering enforced between them.
     */
    public static void notifyLiveEvent13(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long credittime, long position, StreamMedia mediaDetails, StreamTrackingData trackingData, StreamBreak adBreakDetails, StreamAd adDetails) {
    }

    /**
     * creditTime is an int here while the neighbouring callbacks use longs; since it is never
     * read, no widening or narrowing takes place.
     */
    public static void notifyLiveEvent14(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, long beginTime, int creditTime, StreamMedia media, StreamBreak streamBreak, StreamAd ad) {
    }

    public static void notifyLiveEvent15(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent16(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamTrackingData trackingData, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent17(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent18(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent19(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamTrackingData trackingData, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent20(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent21(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent22(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamTrackingData details, StreamAssetInfo assetInfo) {
    }

    public static void notifyLiveEvent23(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent24(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent25(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamTrackingData trackingData, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent26(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent27(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    /**
     * The long is named endPosition here and in 30 and 31, but since it is ignored it is treated
     * no differently from the position arguments elsewhere.
     */
    public static void notifyLiveEvent28(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long endPosition, StreamMedia mediaDetails, StreamTrackingData trackingData, StreamAssetInfo assetInfo) {
    }

    public static void notifyLiveEvent29(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    public static void notifyLiveEvent30(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long endPosition, StreamMedia mediaDetails, StreamAssetInfo assetInfo) {
    }

    public static void notifyLiveEvent31(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long endPosition, StreamMedia mediaDetails, StreamTrackingData trackingData, StreamAssetInfo assetInfo) {
    }

    public static void notifyLiveEvent32(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamMedia mediaDetails, StreamAssetInfo asset) {
    }

    /**
     * assetPath may be null or empty and isIncreasing may be either value; none of them is
     * inspected.
     */
    public static void notifyLiveEvent33(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, String assetPath, boolean isIncreasing, StreamMedia media) {
    }

    /**
     * Alone among these, it carries no StreamMedia, only the position and asset data.
     */
    public static void notifyLiveEvent34(FoxLiveAssetMetadataService.LiveAssetEventListener listener, long position, StreamAssetInfo assetData) {
    }
}

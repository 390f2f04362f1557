package com.valroto.android.video.player.loaders;

import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamTrackingData;

/**
 * Loads tracking and asset info for a live stream and reports the result through
 * OnLoadCompleteListener.
 */
public interface LiveAssetMetadataLoader
{
    /**
     * Asynchronously load Live Asset Metadata information
     *
     * @param assetUrl Live Asset Url
     * @param streamMedia {@link StreamMedia} to load media tracking from
     * @param listener {@link OnLoadCompleteListener} to report the loading success/failure
     */
    void maybeLoadLiveAssetMetadata(String assetUrl, StreamMedia streamMedia, OnLoadCompleteListener listener);

    public interface OnLoadCompleteListener
    {
        /**
         * Passed as errorCode to onLiveAssetMetadataLoadError when no specific code is available.
         */
        long DEFAULT_ERROR_CODE = -1;

        /**
         * Called when Live Asset Metadata has been loaded
         *
         * @param streamTracking {@link StreamTrackingData}
         * @param streamAssetInfo {@link StreamAssetInfo}
         * @param streamMedia {@link StreamMedia}
         * @throws IllegalArgumentException
         */
        void onLiveAssetMetadataLoaded(StreamTrackingData streamTracking, StreamAssetInfo streamAssetInfo, StreamMedia streamMedia)
                throws IllegalArgumentException;

        /**
         * isPlayabilityError marks whether the failure should be treated as affecting playback.
         */
        void onLiveAssetMetadataLoadError(long errorCode, String msg, boolean isPlayabilityError);
    }
}

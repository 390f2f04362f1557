/*
 * Builds the ExoPlayer media source for a stream from its URI, choosing the format by whether the
 * media has a DRM license. With a license URL it builds multi-session Widevine DASH, otherwise
 * plain HLS.
 */
package com.valroto.android.video.player;

import android.net.Uri;

import com.valroto.android.video.player.args.StreamMedia;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.UUID;

import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import com.google.android.exoplayer2.upstream.DataSource;

public final class FoxMediaSource {

    private FoxMediaSource() { }

    public static MediaSource BuildMediaSource(DataSource.Factory dataSourceFactory, StreamMedia media, String uri){
        BaseMediaSource result;

        // Only null counts as "no DRM"; any non-null license value, even an empty one, selects the
        // DASH path.
        if (media.getDRMLicense() != null) {
            // Fails fast if the library can't map "widevine" to a DRM scheme UUID.
            UUID licenseUUID = Assertions.checkNotNull(Util.getDrmUuid("widevine"));
            MediaItem mediaItem = new MediaItem.Builder().setUri(Uri.parse(uri)).setDrmUuid(licenseUUID).setDrmLicenseUri(media.getDRMLicense()).setDrmMultiSession(true).setMimeType("application/dash+xml").build();
            // Fails fast when the built item carries no playback properties
            MediaItem.DrmConfiguration drmConfiguration = Assertions.checkNotNull(mediaItem.playbackProperties).drmConfiguration;
            result = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }else{
            // The URI is treated as HLS with no DRM configuration, whatever its extension.
            result = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                    new MediaItem.Builder().setUri(Uri.parse(uri)).build()
            );
        }

        return result;
    }
}

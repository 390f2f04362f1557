package com.valroto.android.video.player;

import android.net.Uri;

import com.valroto.android.video.player.args.StreamMedia;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.UUID;

import lb.MediaItem;

import md.Assertions;
import md.Util;

import oc.BaseMediaSource;
import oc.MediaSource;

import rb.DataSourceProvider;

public final class FoxMediaSource {

    private FoxMediaSource() { }

    /**
     * Chooses the source type from the media: a DRM license means DASH with Widevine, otherwise
     * HLS.
     */
    public static MediaSource BuildMediaSource(DataSourceProvider.Factory dataSourceFactory, StreamMedia media, String uri){
        BaseMediaSource result;

        // A null license is the sole signal for the unprotected HLS path.
        if (media.getDRMLicense() != null) {
            UUID licenseUUID = Assertions.e(Util.T("widevine"));
            // Forces the DASH MIME type so the item matches the DASH factory regardless of the
            // URI's extension.
            MediaItem mediaItem = new MediaItem.Builder().v(Uri.parse(uri)).k(licenseUUID).g(media.getDRMLicense()).h(true).r("application/dash+xml").a();
            // Fails fast when the built item carries no playback properties
            MediaItem.DrmConfiguration drmConfiguration = Assertions.e(mediaItem.b).c;
            result = new DashMediaSource.Factory(dataSourceFactory).b(mediaItem);
        }else{
            // Plain HLS item with only the URI; no DRM configuration is attached.
            result = new HlsMediaSource.Factory(dataSourceFactory).b(
                    new MediaItem.Builder().v(Uri.parse(uri)).a()
            );
        }

        return result;
    }
}

// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
import android.net.Uri;
import java.util.UUID;
public final class MediaItem {
    public static final class DrmConfiguration {
        public final UUID uuid; public final Uri licenseUri; public final boolean multiSession;
        DrmConfiguration(UUID uuid, Uri licenseUri, boolean multiSession) { this.uuid = uuid; this.licenseUri = licenseUri; this.multiSession = multiSession; }
    }
    public static final class PlaybackProperties {
        public final Uri uri; public final String mimeType; public final DrmConfiguration drmConfiguration;
        PlaybackProperties(Uri uri, String mimeType, DrmConfiguration drmConfiguration) { this.uri = uri; this.mimeType = mimeType; this.drmConfiguration = drmConfiguration; }
    }
    public static final class Builder {
        private Uri uri; private String mimeType; private UUID drmUuid; private Uri drmLicenseUri; private boolean drmMultiSession;
        public Builder setUri(Uri uri) { this.uri = uri; return this; }
        public Builder setMimeType(String mimeType) { this.mimeType = mimeType; return this; }
        public Builder setDrmUuid(UUID uuid) { this.drmUuid = uuid; return this; }
        public Builder setDrmLicenseUri(String uri) { this.drmLicenseUri = uri == null ? null : Uri.parse(uri); return this; }
        public Builder setDrmMultiSession(boolean multiSession) { this.drmMultiSession = multiSession; return this; }
        public MediaItem build() {
            return new MediaItem(uri == null ? null : new PlaybackProperties(uri, mimeType, drmUuid == null ? null : new DrmConfiguration(drmUuid, drmLicenseUri, drmMultiSession)));
        }
    }
    public final PlaybackProperties playbackProperties;
    MediaItem(PlaybackProperties playbackProperties) { this.playbackProperties = playbackProperties; }
    // exowatch
    public static MediaItem fromUri(String uri) { return new Builder().setUri(Uri.parse(uri)).build(); }
}

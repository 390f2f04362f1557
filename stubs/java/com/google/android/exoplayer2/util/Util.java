// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.util;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import java.util.UUID;
public final class Util {
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
    public static final UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.13.3";
    }
    /** Formats a time in milliseconds as [h:]mm:ss. */
    public static String getStringForTime(StringBuilder builder, java.util.Formatter formatter, long timeMs) {
        if (timeMs == Long.MIN_VALUE + 1) timeMs = 0;
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60, minutes = (totalSeconds / 60) % 60, hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }
    /** Whether the device's DRM framework supports the scheme. */
    public static boolean isCryptoSchemeSupported(UUID uuid) { return android.media.MediaDrm.isCryptoSchemeSupported(uuid); }
    public static Looper getCurrentOrMainLooper() { Looper l = Looper.myLooper(); return l != null ? l : Looper.getMainLooper(); }
    public static UUID getDrmUuid(String drmScheme) {
        switch (drmScheme.toLowerCase()) {
            case "widevine": return WIDEVINE_UUID;
            case "playready": return PLAYREADY_UUID;
            case "clearkey": return CLEARKEY_UUID;
            default:
                try { return UUID.fromString(drmScheme); } catch (RuntimeException e) { return null; }
        }
    }
    // tvglue
    /** Whether a play (not a pause) button fits the player's state: no player, idle, ended or not set to play. */
    public static boolean shouldShowPlayButton(com.google.android.exoplayer2.Player player) {
        return player == null || !player.getPlayWhenReady() || player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_IDLE
                || player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_ENDED;
    }
    /** Pauses the player; false when there is none. */
    public static boolean handlePauseButtonAction(com.google.android.exoplayer2.Player player) {
        if (player == null) return false;
        player.setPlayWhenReady(false);
        return true;
    }
    public static long constrainValue(long value, long min, long max) { return Math.max(min, Math.min(value, max)); }
    /** value * multiplier / divisor without overflowing where the factors divide evenly. */
    public static long scaleLargeTimestamp(long value, long multiplier, long divisor) {
        if (divisor >= multiplier && (divisor % multiplier) == 0) return value / (divisor / multiplier);
        if (divisor < multiplier && (multiplier % divisor) == 0) return value * (multiplier / divisor);
        return (long) (value * ((double) multiplier / divisor));
    }
    // exowatch
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
}

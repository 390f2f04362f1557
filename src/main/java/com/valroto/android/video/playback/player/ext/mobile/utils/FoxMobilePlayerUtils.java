/*
 * Finds ad breaks relative to a playback position and detects unplayed breaks that a scrub passed
 * over. Every search is a linear scan of breaks in list order and returns the first match.
 * isPlayed is the only reader of playedAdGroups. The scrub helpers return a seek target, or -1 to
 * mean no seek is needed.
 */
package com.valroto.android.video.playback.player.ext.mobile.utils;

import com.valroto.android.video.player.args.StreamBreak;

import java.util.List;

/**
 * Ad break lookups for the mobile player's scrub handling. Positions are in milliseconds, breaks
 * are in playback order and playedAdGroups is indexed like them.
 */
public final class FoxMobilePlayerUtils {

    /**
     * No instances are made; all members are static helpers.
     */
    private FoxMobilePlayerUtils() { }

    /**
     * The break that holds position (start inclusive, end exclusive), or null.
     */
    public static StreamBreak getCurrentAdBreak(long position, List<StreamBreak> breaks) {
        // Example: with breaks [1000,2000) and [5000,6000), position 1500 gives index 0, 2000
        // gives -1, and 5000 gives 1.
        int index = getAdBreakIndex(position, breaks);
        return index < 0 ? null : breaks.get(index);
    }

    /**
     * The index of the break that holds position, or -1.
     */
    public static int getAdBreakIndex(long position, List<StreamBreak> breaks) {
        for (int i = 0; i < breaks.size(); i++) {
            StreamBreak streamBreak = breaks.get(i);
            if (position >= streamBreak.getStartPosition() && position < streamBreak.getEndPosition()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * After a scrub forward from scrubStartPosition to position: the start (plus positionBuffer)
     * of the first unplayed break that was jumped over, or -1.
     */
    public static long getUnseenSkippedAdBreakStartTimeInFastForward(long position, long scrubStartPosition, List<StreamBreak> breaks,
                                                                     boolean[] playedAdGroups, long positionBuffer) {
        // A zero-length or backward scrub returns -1 at once.
        if (position <= scrubStartPosition) return -1;
        for (int i = 0; i < breaks.size(); i++) {
            long start = breaks.get(i).getStartPosition();
            // A break starting exactly at the scrub start is excluded, and one starting exactly at
            // position is included. Example: for a scrub from 0 to 5500, with a played break at
            // 1000, an unplayed break at 5000 and a buffer of 100, the result is 5100.
            if (start > scrubStartPosition && start <= position && !isPlayed(playedAdGroups, i)) {
                return start + positionBuffer;
            }
        }
        return -1;
    }

    /**
     * After a scrub back from scrubStartPosition to position: the start (plus positionBuffer) of
     * the first unplayed break between the two, or -1.
     */
    public static long getUnseenSkippedAdBreakStartTimeInRewind(long position, long scrubStartPosition, List<StreamBreak> breaks,
                                                                boolean[] playedAdGroups, long positionBuffer) {
        if (position >= scrubStartPosition) return -1;
        for (int i = 0; i < breaks.size(); i++) {
            long start = breaks.get(i).getStartPosition();
            // Breaks are checked in list order, so with breaks in playback order the result is the
            // earliest unplayed break in the range, not the one nearest the scrub start. Example:
            // scrubbing back from 6000 to 500, with unplayed breaks at 1000 and 5000 and a buffer
            // of 0, the result is 1000.
            if (start >= position && start < scrubStartPosition && !isPlayed(playedAdGroups, i)) {
                return start + positionBuffer;
            }
        }
        return -1;
    }

    private static boolean isPlayed(boolean[] playedAdGroups, int index) {
        // A null array, or an index past its end, counts as unplayed. So when playedAdGroups is
        // null, every break is unplayed.
        return playedAdGroups != null && index < playedAdGroups.length && playedAdGroups[index];
    }
}

/*
 * Tracks when each remote sender was last heard from and raises escalating warnings as that
 * silence grows. updateSender stamps a sender with the current time in milliseconds and clears
 * both warning flags. areSendersPresent walks every entry, fires listener warnings at 40 and 50
 * seconds of silence, drops senders silent for 60 seconds or more, and reports whether any remain.
 * The warning flags are shared by all senders, so one pair of warnings covers the whole group
 * until any sender is heard again.
 */
package tv.belsario.sync;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.utils.Logger;

/**
 * Monitors presence of senders to send appropriate warnings
 */
public class SenderPresenceMonitor {

    private static final String LOG_TAG = "SenderPresenceMonitor";

    private static final long SENDER_PRESENCE_TIMEOUT = 60000;
    private static final long SENDER_WARNING_TIMEOUT_1 = 40000;
    private static final long SENDER_WARNING_TIMEOUT_2 = 50000;

    /**
     * Maps sender ID to last-seen time in milliseconds; its iterators tolerate concurrent updates
     * from updateSender.
     */
    private ConcurrentHashMap<String, Long> mSenderMap = new ConcurrentHashMap<String, Long>();

    private boolean mFirstWarningSent = false;
    private boolean mSecondWarningSent = false;

    public interface WarningCheckListener {
        void onWarningCheck();
    }

    /**
     * A copy-on-write set, so a listener that removes itself during notification does not disturb
     * the loop.
     */
    private CopyOnWriteArraySet<WarningCheckListener> mWarningCheckListeners = new CopyOnWriteArraySet<>();

    public void addListener(WarningCheckListener listener) {
        mWarningCheckListeners.add(listener);
    }

    public void removeListener(WarningCheckListener listener) {
        mWarningCheckListeners.remove(listener);
    }

    private String formatSenderString(String left, long right) {
        return formatSenderString(left, String.valueOf(right));
    }

    private String formatSenderString(String left, String right) {
        return String.format("%16s %s", left, right);
    }

    @Override
    public String toString() {
        Set<Map.Entry<String, Long>> entries = mSenderMap.entrySet();
        Iterator<Map.Entry<String, Long>> iterator = entries.iterator();
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();

        StringBuilder summary = new StringBuilder("\n-------------------------------------------------------------\n");
        summary.append("* " + formatSenderString("Sender ID", "Elapsed time") + "\n");
        summary.append("-------------------------------------------------------------\n");
        long elapsedTime;
        while(iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            elapsedTime = (currentTime - entry.getValue());
            // Elapsed time is shown in whole seconds, for example 45300 ms prints as 45.
            summary.append("* " + formatSenderString(entry.getKey(), elapsedTime / 1000 + "\n"));
        }
        summary.append("-------------------------------------------------------------\n");

        return summary.toString();
    }

    private void notifyWarningCheckListeners() {
        Logger.i(LOG_TAG, "Notifying warning check listeners: " + mFirstWarningSent + " " + mSecondWarningSent);
        for (WarningCheckListener listener : mWarningCheckListeners) {
            listener.onWarningCheck();
        }
    }

    /**
     * Each flag lets its warning fire once per silent stretch, and at most one warning fires per
     * call. Example: elapsed 55000 with neither flag set returns true and sets only the first
     * flag; the next call at 55000 or more sets the second flag; after that, calls return false
     * until resetSenderWarning.
     */
    private boolean shouldDispatchSenderWarning(long elapsedTime) {
        // Do not send the same type of warning again
        if ((elapsedTime >= SENDER_WARNING_TIMEOUT_1) && (!mFirstWarningSent)) {
            mFirstWarningSent = true;
            return true;
        } else if ((elapsedTime >= SENDER_WARNING_TIMEOUT_2) && (!mSecondWarningSent)) {
            mSecondWarningSent = true;
            return true;
        }
        return false;
    }

    private void resetSenderWarning() {
        mFirstWarningSent = false;
        mSecondWarningSent = false;
    }

    public void updateSender(String senderID) {
        String myDeviceID = ConfigManager.getInstance().getDeviceID();

        // Messages from this device itself do not count as a sender.
        if (senderID.equals(myDeviceID))
            return;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Logger.i(LOG_TAG, "Updating sender " + formatSenderString(senderID, currentTime) + " " );
        mSenderMap.put(senderID, currentTime);
        // Hearing from any one sender re-arms both warnings for everyone.
        resetSenderWarning();
    }

    public boolean areSendersPresent() {
        Set<Map.Entry<String, Long>> entries = mSenderMap.entrySet();
        Iterator<Map.Entry<String, Long>> iterator = entries.iterator();
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();

        long elapsedTime;
        while(iterator.hasNext()) {

            Map.Entry<String, Long> entry = iterator.next();

            elapsedTime = currentTime - entry.getValue();

            // Warnings are checked before the removal test, so a sender gets one last check on the
            // pass that drops it.
            if (shouldDispatchSenderWarning(elapsedTime)) {
                notifyWarningCheckListeners();
            }

            // At 60000 ms or more the sender is dropped, removed through the iterator while the
            // walk continues.
            if (elapsedTime >= SENDER_PRESENCE_TIMEOUT) {
                Logger.i(LOG_TAG, String.format("Removing sender %s ", entry.getKey()));

                // Remove this entry
                iterator.remove();
            }
        }

        // Return true after filtering out all invalid senders
        return !mSenderMap.isEmpty();
    }
}

package com.valroto.android.video.player.loaders;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.valroto.android.video.player.args.StreamMedia;

/**
 * Interface for calling the heart beat service and handling the responses
 */
public interface ConcurrencyMonitor
{
    /**
     * Calls the heart beat service
     *
     * @param heartbeatRequestType the type of heart beat request (Start or Stop)
     * @param lifecycle            the lifecycle
     * @param stream               the stream media
     * @param listener             the listener to notify when a response is received
     */
    void maybeHeartbeatRequest(HeartbeatRequestType heartbeatRequestType, Lifecycle lifecycle, StreamMedia stream, OnMonitorCompleteListener listener);

    /**
     * Sent as the kind of heartbeat request; toString returns the same text as getValue.
     */
    enum HeartbeatRequestType
    {
        Start("Start"),
        Stop("Stop");

        private final String value;

        HeartbeatRequestType(String value)
        {
            this.value = value;
        }

        public String getValue() {return this.value;}

        /**
         * Get the String representation of the enum
         */
        @Override
        public String toString() {return this.getValue();}
    }

    /**
     * Status names must match the enum constant names exactly, since parsing goes through valueOf.
     */
    enum HeartbeatStatusType
    {
        InitSession("InitSession"),
        Heartbeat("Heartbeat"),
        Metadata("Metadata"),
        TerminateSession("TerminateSession"),
        Unknown("Unknown");

        private final String value;

        HeartbeatStatusType(String value) {this.value = value;}

        public String getValue() {return this.value;}

        /**
         * Get the String representation of the enum
         */
        @Override
        public String toString() {return getValue();}

        /**
         * Convert String to HeartbeatStatusType
         *
         * @param name The String representation of the Enum
         * @return The HeartbeatStatusType that corresponds to the String provided
         */
        public static HeartbeatStatusType getHeartbeatStatusTypeFromString(String name)
        {
            // 1) Set the default
            HeartbeatStatusType result = Unknown;

            // 2) Attempt to get the correct enumeration
            try
            {
                // valueOf is case-sensitive, so "heartbeat" or " Heartbeat" falls back to Unknown.
                result = HeartbeatStatusType.valueOf(name);
            }
            catch (IllegalArgumentException | NullPointerException e)
            {
                // A null or unrecognised name is logged here and never thrown; callers always get
                // a non-null value.
                Log.e("HeartbeatStatusType", "Error converting the incoming String: '" + name + "' to HeartbeatStatusType", e);
            }

            return result;
        }
    }

    /**
     * Outcome reported alongside a HeartbeatStatusType in onHeartbeatStatus.
     */
    enum HeartbeatStatusResultType
    {
        Success("Success"),
        Failure("Failure");

        private final String value;

        HeartbeatStatusResultType(String value) {this.value = value;}

        public String getValue() {return this.value;}

        /**
         * Get the String representation of the enum
         */
        @Override
        public String toString() {return this.getValue();}
    }

    interface OnMonitorCompleteListener
    {
        /**
         * Passed as errorCode when no specific error code is available.
         */
        long DEFAULT_ERROR_CODE = -1;

        /**
         * isPlayabilityError tells the listener whether the failure concerns playback rather than
         * only the heartbeat.
         */
        void onHeartbeatError(long errorCode, String msg, boolean isPlayabilityError);

        void onHeartbeatStatus(HeartbeatStatusType statusType, HeartbeatStatusResultType resultType);

        void onHeartbeatWarning(String msg);
    }

}

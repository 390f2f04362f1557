package com.valroto.android.video.player.listener.adobehb

/**
 * Used to give needed data to the Adobe HB integration
 */
interface FoxPlayerMetrics {
    /**
     * Gets the position of the current frame being played.
     *
     * @return The position in milliseconds
     */
    val position: Int

    /**
     * Gets the current playing position.  Used to determine if seek occurred
     * @return Returns position in MS
     */
    val seekPosition: Int

    /**
     * Gets the bitrate of the currently playing video frame.
     *
     * @return The bitrate in bits per second
     */
    val bitRate: Int

    /**
     * Gets the number of dropped video frames
     *
     * @return The number of dropped frames
     */
    val droppedFrames: Int

    /**
     * Gets the frame rate of the currently playing video frame.
     *
     * @return The frame rate in frames per second
     */
    val frameRate: Int

    /**
     * Gets the resolution of the currently playing video frame.  String should be in the format
     * `<width>x<height>` for example "1920x1080".
     *
     * @return The resolution of the currently playing video frame.
     */
    val resolution: String

    /**
     * Gets float value for playback speed ratio
     *
     * @return The playback rate.  1.0 is the normal speed.
     */
    val playbackSpeedRate: Float

    /**
     * Returns true if only audio should be consumed from the video stream
     *
     * @return enabled
     */
    val audioOnlyEnabled: Boolean

    /**
     * Returns true if in full screen mode
     *
     * @return enabled
     */
    val isFullScreen: Boolean
}

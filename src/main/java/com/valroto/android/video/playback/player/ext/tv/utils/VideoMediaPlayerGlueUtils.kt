package com.valroto.android.video.playback.player.ext.tv.utils

import android.view.KeyEvent

import com.valroto.android.video.playback.player.ext.tv.FoxTVPlayer

class VideoMediaPlayerGlueUtils {
    /**
     * The lazy delegate is never created because handleMuteForTesting does not call it.
     */
    private val muteForTestingDelegate by lazy { MuteForTestingDelegate() }
    fun handleMuteForTesting(keyCode: Int, event: KeyEvent, player: FoxTVPlayer) {
        // No-op: the mute-for-testing delegate is not invoked here
    }


}

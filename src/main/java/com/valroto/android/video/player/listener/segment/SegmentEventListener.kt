package com.valroto.android.video.player.listener.segment

/**
 * Numeric show type value kept private to this file.
 */
private const val BONUS_SHOW_TYPE = 4

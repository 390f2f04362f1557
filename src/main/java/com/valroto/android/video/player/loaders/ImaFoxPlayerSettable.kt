package com.valroto.android.video.player.loaders

/**
 * An IMA part that the player is handed to. Its `foxPlayer` member waits on `type.IFoxPlayer`,
 * which is still out of the build (see README), so nothing is declared here yet.
 */
interface ImaFoxPlayerSettable

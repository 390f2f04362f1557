package com.valroto.android.video.player.loaders

/**
 * An IMA part that the player is handed to.
 */
interface ImaFoxPlayerSettable

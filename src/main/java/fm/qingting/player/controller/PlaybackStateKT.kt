/*
 * Maps a player state code and playWhenReady back to a PlaybackState; ready with null or false
 * gives PAUSE, and unknown codes give IDLE.
 */
@file:JvmName("PlaybackStateKT")

package fm.qingting.player.controller

import com.google.android.exoplayer2.Player

fun getPlaybackStateByCode(code: Int, playWhenReady: Boolean?): PlaybackState {
    return when (code) {
        Player.STATE_BUFFERING -> PlaybackState.BUFFERING
        Player.STATE_READY -> if (playWhenReady == true) PlaybackState.PLAYING else PlaybackState.PAUSE
        Player.STATE_ENDED -> PlaybackState.ENDED
        else -> PlaybackState.IDLE
    }
}

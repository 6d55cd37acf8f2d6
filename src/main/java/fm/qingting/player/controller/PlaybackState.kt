/*
 * Pairs each state with a name and a player state code; PLAYING and PAUSE share the ready code and
 * differ only by playWhenReady.
 */
package fm.qingting.player.controller

import com.google.android.exoplayer2.Player

enum class PlaybackState(val value: String, val code: Int, val playWhenReady: Boolean? = null){
    IDLE("IDLE", Player.STATE_IDLE),
    BUFFERING("BUFFERING", Player.STATE_BUFFERING),
    PLAYING("PLAYING", Player.STATE_READY, true),
    PAUSE("PAUSE", Player.STATE_READY, false),
    ENDED("ENDED", Player.STATE_ENDED)
}

/*
 * Callback interface for player events: state, repeat mode, speed, errors wrapped as
 * PlaybackException, and progress as position, buffered position and duration in milliseconds.
 */
package fm.qingting.player.listener

import fm.qingting.player.controller.PlaybackState
import fm.qingting.player.exception.PlaybackException

/**
 * 播放器事件回调
 */
interface PlaybackListener {
    fun onPlaybackStateChanged(playbackState: PlaybackState)
    fun onRepeatModeChanged(repeatMode: Int)
    fun onPlaybackSpeedChanged(speed: Float)
    /**
     * 播放错误回调
     */
    fun onPlayerError(error: PlaybackException)
    fun onPlaybackProgressChanged(currentPositionMS: Long, bufferedPositionMS: Long, durationMS: Long)
}

/*
 * Gives every PlaybackListener callback an empty body, so a subclass overrides only the events it
 * needs and ignores the rest.
 */
package fm.qingting.player.listener

import fm.qingting.player.controller.PlaybackState
import fm.qingting.player.exception.PlaybackException

/**
 * [PlaybackListener] with empty methods: override only those needed.
 */
open class SimplePlaybackListener : PlaybackListener {
    override fun onPlaybackStateChanged(playbackState: PlaybackState) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onPlaybackSpeedChanged(speed: Float) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPlaybackProgressChanged(currentPositionMS: Long, bufferedPositionMS: Long, durationMS: Long) {}
}

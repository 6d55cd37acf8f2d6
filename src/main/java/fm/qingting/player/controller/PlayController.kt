package fm.qingting.player.controller

import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.source.MediaSource
import fm.qingting.player.listener.PlaybackListener

/**
 * 播放控制
 */
interface PlayController {
    /**
     * The repeat modes the player may use; setting them moves a player in another mode to the first one.
     */
    var supportRepeatModes: IntArray

    /**
     * Called by [play] when the player is idle, to prepare a media source.
     */
    var playbackPreparer: PlaybackPreparer?
    val playbackState: PlaybackState
    val positionMS: Long

    fun prepare(mediaSource: MediaSource)
    fun play()
    fun pause()
    fun seekTo(positionMS: Long)
    fun addPlaybackListener(listener: PlaybackListener)
    fun release()
}

package fm.qingting.qtsdk.player

import fm.qingting.player.controller.PlaybackState
import fm.qingting.qtsdk.player.listener.QTPlaybackListener

/**
 * QT播放器，由[QTPlayerManager.obtainPlayer]获取
 */
interface QTPlayer {
    /** Prepares a program of an on-demand channel; programId 0 prepares the channel's live radio. */
    fun prepare(channelId: Int, programId: Int)
    fun play()
    fun pause()
    val playState: PlaybackState
    fun addListener(listener: QTPlaybackListener)
    fun removeListener(listener: QTPlaybackListener)
}

/*
 * Plays a channel or program for the service's clients. prepare asks PlayerApi for playable URLs
 * and, when they arrive, hands them to the QTAudioPlayer, starting it if play was called in the
 * meantime. playerListener times each stretch of playing, sends a play record on pause (state 0)
 * or end (state 1), and forwards every player event to the registered QTPlaybackListeners.
 * channelId and programId name the current program and let late URL answers be dropped.
 */
package fm.qingting.open.player

import android.os.Binder
import android.os.SystemClock
import fm.qingting.open.player.api.PlayerApi
import fm.qingting.player.QTAudioPlayer
import fm.qingting.player.controller.PlaybackState
import fm.qingting.player.exception.PlaybackException
import fm.qingting.player.listener.PlaybackListener
import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.player.QTPlayer
import fm.qingting.qtsdk.player.listener.QTPlaybackListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [QTPlayerService]返回的播放器：通过[PlayerApi]获取可播地址，由[QTAudioPlayer]播放，暂停和播放结束时添加播放记录
 */
class QTPlayerBinder(private val player: QTAudioPlayer) : Binder(), QTPlayer {
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified; addIfAbsent
     * keeps each one once.
     */
    private val listeners = CopyOnWriteArrayList<QTPlaybackListener>()
    private var channelId = 0
    private var programId = 0
    /** The URLs of the last prepare have not arrived yet. */
    private var preparing = false
    /** play() was called while preparing: start once the URLs arrive. */
    private var playWhenPrepared = false
    /** When the current stretch of playing began (elapsed realtime), or -1 when not playing. */
    private var playingSince = -1L

    private val playerListener = object : PlaybackListener {
        override fun onPlaybackStateChanged(playbackState: PlaybackState) {
            when (playbackState) {
                // Only the first PLAYING after a stop starts the timer, so repeated PLAYING events
                // do not shorten the stretch.
                PlaybackState.PLAYING -> if (playingSince < 0) playingSince = SystemClock.elapsedRealtime()
                PlaybackState.PAUSE -> addPlayRecord(0)
                PlaybackState.ENDED -> addPlayRecord(1)
                else -> {}
            }
            listeners.forEach { it.onPlaybackStateChanged(playbackState) }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            listeners.forEach { it.onRepeatModeChanged(repeatMode) }
        }

        override fun onPlaybackSpeedChanged(speed: Float) {
            listeners.forEach { it.onPlaybackSpeedChanged(speed) }
        }

        override fun onPlayerError(error: PlaybackException) {
            listeners.forEach { it.onPlayerError(error) }
        }

        override fun onPlaybackProgressChanged(currentPositionMS: Long, bufferedPositionMS: Long, durationMS: Long) {
            listeners.forEach { it.onPlaybackProgressChanged(currentPositionMS, bufferedPositionMS, durationMS) }
        }
    }

    init {
        player.addPlaybackListener(playerListener)
    }

    /** Records the program that was playing: position played and this stretch of listening, in seconds. */
    private fun addPlayRecord(state: Int) {
        // Without a started stretch nothing is sent, so a PAUSE that follows no PLAYING, or a
        // second PAUSE, adds no record.
        if (playingSince < 0) return
        // Whole seconds, truncated: playing from 10_000 ms to 75_500 ms elapsed gives 65.
        val time = (SystemClock.elapsedRealtime() - playingSince) / 1000
        playingSince = -1L
        // The timer is cleared even when nothing is sent; programId 0 (live radio) never sends a
        // record.
        if (programId > 0) PlayerApi.addPlayRecord(channelId.toLong(), programId, state, player.positionMS / 1000, time)
    }

    /** Stops what plays, asks the addresses, then readies the player with them; [play] starts it. */
    override fun prepare(channelId: Int, programId: Int) {
        player.pause()
        this.channelId = channelId
        this.programId = programId
        preparing = true
        playWhenPrepared = false
        PlayerApi.requestUrl(channelId, programId, null, null) { editions, e ->
            if (channelId != this.channelId || programId != this.programId) return@requestUrl
            preparing = false
            val urls = editions?.urls
            if (urls.isNullOrEmpty()) {
                // With no URLs and no exception, listeners get a QTException with code 404.
                val error = e ?: QTException("没有可播地址", 404)
                listeners.forEach { it.onPrepareUrlFail(error) }
            } else {
                player.doInitPlaybackPreparer(*urls.toTypedArray())
                @Suppress("DEPRECATION")
                player.playbackPreparer?.preparePlayback()
                if (playWhenPrepared) player.play()
            }
        }
    }

    override fun play() {
        // While the URLs are still on their way there is nothing to play, so the request is kept
        // for the callback.
        if (preparing) playWhenPrepared = true else player.play()
    }

    override fun pause() {
        // Clears a pending play so that URLs arriving after this pause do not start playback.
        playWhenPrepared = false
        player.pause()
    }

    override val playState: PlaybackState
        get() = player.playbackState

    override fun addListener(listener: QTPlaybackListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: QTPlaybackListener) {
        listeners.remove(listener)
    }

    internal fun release() {
        listeners.clear()
        player.release()
    }
}

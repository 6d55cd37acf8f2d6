/*
 * While started, sends the callback one line with playWhenReady, state, window, position,
 * duration, buffered position and audio format. A line goes out at start, on every batch of player
 * events, and one second after the last report.
 */
package fm.qingting.player.utils

import android.os.Handler
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * 开启后，在播放器状态变化时及每秒一次回调播放器的调试信息：状态、位置和音频格式
 */
class PlaybackDebugHelper(
    private val player: SimpleExoPlayer,
    private val callback: (giantDebugInfo: String) -> Unit
) : Player.Listener, Runnable {
    private val handler = Handler(player.applicationLooper)
    private var started = false

    fun start() {
        if (started) return
        started = true
        player.addListener(this)
        // Reports at once and starts the one-second loop.
        run()
    }

    fun stop() {
        if (!started) return
        started = false
        player.removeListener(this)
        handler.removeCallbacks(this)
    }

    override fun onEvents(player: Player, events: Player.Events) = run()

    override fun run() {
        // Removing the pending post first means an event-driven report restarts the one-second
        // wait instead of adding a second loop.
        handler.removeCallbacks(this)
        val state = when (player.playbackState) {
            Player.STATE_BUFFERING -> "buffering"
            Player.STATE_READY -> "ready"
            Player.STATE_ENDED -> "ended"
            else -> "idle"
        }
        callback("playWhenReady:${player.playWhenReady} playbackState:$state " +
            "window:${player.currentWindowIndex} position:${player.currentPosition}/${player.duration}ms " +
            "buffered:${player.bufferedPosition}ms format:${player.audioFormat ?: "none"}")
        handler.postDelayed(this, 1000L)
    }
}

/*
 * Drives a SimpleExoPlayer and turns its events into PlaybackListener calls. State changes are
 * mapped to PlaybackState and sent only when the mapped state changes, errors are wrapped by type,
 * and progress goes out once a second while playing. The progress loop runs on a Handler of the
 * player's application looper. play asks playbackPreparer for a source when the player is idle.
 */
package fm.qingting.player.controller

import android.os.Handler
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import fm.qingting.player.exception.PlaybackRenderException
import fm.qingting.player.exception.PlaybackSourceException
import fm.qingting.player.exception.PlaybackUnexpectedException
import fm.qingting.player.listener.PlaybackListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * [PlayController] over a [SimpleExoPlayer], turning its events into [PlaybackListener] calls.
 */
class PlayControllerImpl(private val player: SimpleExoPlayer) : PlayController {
    private val listeners = CopyOnWriteArrayList<PlaybackListener>()
    private val handler = Handler(player.applicationLooper)
    /**
     * Starts from the state at construction, so an event that maps to that same state is not
     * reported.
     */
    private var lastState = playbackState

    /** Reports the progress once a second while playing. */
    private val progressUpdate = object : Runnable {
        override fun run() {
            val position = player.currentPosition
            val buffered = player.bufferedPosition
            val duration = player.duration
            listeners.forEach { it.onPlaybackProgressChanged(position, buffered, duration) }
            // Dropping any pending post first keeps a single loop when onIsPlayingChanged calls
            // run while a post waits.
            handler.removeCallbacks(this)
            // Stops repeating once playback stops, after the final report made by that change.
            if (player.isPlaying) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val playerListener = object : Player.Listener {
        // The mapped state depends on both values, so either change may produce a new one.
        override fun onPlaybackStateChanged(state: Int) = dispatchState()

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = dispatchState()

        override fun onIsPlayingChanged(isPlaying: Boolean) = progressUpdate.run()

        override fun onRepeatModeChanged(repeatMode: Int) {
            listeners.forEach { it.onRepeatModeChanged(repeatMode) }
        }

        override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
            listeners.forEach { it.onPlaybackSpeedChanged(parameters.speed) }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // Source and renderer errors wrap their own cause; any other type wraps the whole
            // ExoPlaybackException.
            val exception = when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> PlaybackSourceException(error.sourceException)
                ExoPlaybackException.TYPE_RENDERER -> PlaybackRenderException(error.rendererException)
                else -> PlaybackUnexpectedException(error)
            }
            listeners.forEach { it.onPlayerError(exception) }
        }
    }

    init {
        player.addListener(playerListener)
    }

    /**
     * The initial value bypasses the setter, so building the controller leaves the player's repeat
     * mode unchanged.
     */
    override var supportRepeatModes: IntArray = intArrayOf(Player.REPEAT_MODE_OFF)
        set(modes) {
            field = modes
            // An empty list changes nothing; a current mode missing from the list becomes the
            // first one, so [REPEAT_MODE_ALL] set while the mode is OFF switches it to ALL.
            if (modes.isNotEmpty() && player.repeatMode !in modes) player.repeatMode = modes[0]
        }

    override var playbackPreparer: PlaybackPreparer? = null

    override val playbackState: PlaybackState
        get() = getPlaybackStateByCode(player.playbackState, player.playWhenReady)

    override val positionMS: Long
        get() = player.currentPosition

    private fun dispatchState() {
        val state = playbackState
        if (state == lastState) return
        lastState = state
        listeners.forEach { it.onPlaybackStateChanged(state) }
    }

    override fun prepare(mediaSource: MediaSource) {
        player.setMediaSource(mediaSource)
        player.prepare()
    }

    override fun play() {
        // An idle player has nothing to play until it is prepared, so the preparer sets up a
        // source first.
        if (player.playbackState == Player.STATE_IDLE) playbackPreparer?.preparePlayback()
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun seekTo(positionMS: Long) {
        player.seekTo(positionMS)
    }

    override fun addPlaybackListener(listener: PlaybackListener) {
        listeners.addIfAbsent(listener)
    }

    override fun release() {
        // The progress loop is cancelled first so that no posted run reaches the released player.
        handler.removeCallbacks(progressUpdate)
        player.removeListener(playerListener)
        player.release()
        listeners.clear()
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 1000L
    }
}

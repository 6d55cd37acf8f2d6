/*
 * Builds an ExoPlayer-based audio player whose playback control and media-source creation are
 * delegated to injected implementations. By default these are built from the same player and track
 * selector. It adds optional event logging and a playback debug callback, both attached to that
 * player. Release stops both helpers before releasing the delegates.
 */
package fm.qingting.player

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import fm.qingting.player.controller.PlayController
import fm.qingting.player.controller.PlayControllerImpl
import fm.qingting.player.source.MediaSourceCreator
import fm.qingting.player.source.MediaSourceCreatorImpl
import fm.qingting.player.utils.EventLoggerHelper
import fm.qingting.player.utils.PlaybackDebugHelper
import fm.qingting.player.utils.newAudioPlayerInstance
import fm.qingting.player.utils.newDefaultTrackSelector

/**
 * 音频播放器.
 */
@Suppress("unused")
open class AudioPlayer constructor(
    context: Context,
    trackSelector: MappingTrackSelector = newDefaultTrackSelector(),
    private val player: SimpleExoPlayer = newAudioPlayerInstance(context, trackSelector),
    private val playController: PlayController = PlayControllerImpl(player),
    private val mediaSourceCreator: MediaSourceCreator = MediaSourceCreatorImpl(context)
) : PlayController by (playController), MediaSourceCreator by (mediaSourceCreator) {

    /**
     * Created lazily on first use; release calls stopEventLogger, so it is also built then if
     * start was never called.
     */
    private val eventLoggerHelper: EventLoggerHelper by lazy {
        EventLoggerHelper(player, EventLogger(trackSelector))
    }
    /**
     * Holds the most recently started debug helper; null until startPlaybackDebug is first called.
     */
    private var debugHelper: PlaybackDebugHelper? = null

    /**
     * Stops the debug and logging helpers first, then releases the delegated controller and media
     * source creator.
     */
    override fun release() {
        stopPlaybackDebug()
        stopEventLogger()
        playController.release()
        mediaSourceCreator.release()
    }

    /**
     * 开启[EventLogger]
     *
     * @see [EventLoggerHelper.start]
     */
    fun startEventLogger() {
        eventLoggerHelper.start()
    }

    /**
     * 停止[EventLogger]
     *
     * @see [EventLoggerHelper.stop]
     */
    fun stopEventLogger() {
        eventLoggerHelper.stop()
    }

    /**
     * 开启播放信息回调
     *
     * @see [PlaybackDebugHelper.start]
     */
    fun startPlaybackDebug(callback: (giantDebugInfo: String) -> Unit) {
        // Any previous helper is stopped before a new one replaces it, so only the latest callback
        // receives debug info.
        var helper = debugHelper
        helper?.stop()
        helper = PlaybackDebugHelper(player, callback)
        helper.start()
        debugHelper = helper
    }

    /**
     * 停止播放信息回调
     *
     * @see [PlaybackDebugHelper.stop]
     */
    fun stopPlaybackDebug() {
        // Does nothing if startPlaybackDebug was never called.
        debugHelper?.stop()
    }
}

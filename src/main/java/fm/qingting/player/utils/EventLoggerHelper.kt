/*
 * Attaches the EventLogger to the player on start and detaches it on stop. The started flag makes
 * repeated calls do nothing, so the logger is never added twice.
 */
package fm.qingting.player.utils

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.EventLogger

/**
 * 将[EventLogger]挂到播放器上（start）或取下（stop）
 */
class EventLoggerHelper(private val player: SimpleExoPlayer, private val eventLogger: EventLogger) {
    private var started = false

    fun start() {
        if (started) return
        started = true
        player.addAnalyticsListener(eventLogger)
    }

    fun stop() {
        if (!started) return
        started = false
        player.removeAnalyticsListener(eventLogger)
    }
}

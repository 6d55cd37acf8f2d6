/*
 * Shared helpers for the player tests. `writeWav` makes a local silent audio file that ExoPlayer
 * can play without network. `runUntil` advances the Robolectric main looper until a condition
 * holds. `Recorder` keeps every playback callback in order for assertions.
 */
package fm.qingting.player

import android.net.Uri
import fm.qingting.player.controller.PlaybackState
import fm.qingting.player.exception.PlaybackException
import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.player.listener.QTPlaybackListener
import org.robolectric.shadows.ShadowLooper
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/** Writes [ms] of 16-bit mono 8 kHz PCM silence as a WAV file. */
fun writeWav(file: File, ms: Int): Uri {
    // 8000 samples/s × 2 bytes gives 16000 bytes/s, which is 16 bytes per millisecond; 1000 ms
    // makes 16000 data bytes.
    val bytes = ms * 16
    DataOutputStream(FileOutputStream(file)).use { out ->
        fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
        fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
        // The RIFF size counts everything after its own 8 bytes: the 36 header bytes that follow
        // plus the data.
        out.writeBytes("RIFF"); le32(36 + bytes); out.writeBytes("WAVEfmt ")
        // fmt chunk: size 16, PCM format 1, one channel, 8000 Hz, byte rate 16000, block align 2,
        // 16 bits per sample.
        le32(16); le16(1); le16(1); le32(8000); le32(16000); le16(2); le16(16)
        out.writeBytes("data"); le32(bytes); out.write(ByteArray(bytes))
    }
    return Uri.fromFile(file)
}

/** Runs the main looper in 20 ms steps, with short real sleeps for ExoPlayer's threads, until [done] or [maxMs]. */
fun runUntil(maxMs: Long = 30_000, done: () -> Boolean) {
    var t = 0L
    // `t` counts looper time, not wall time; the default 30000 ms is at most 1500 steps, and a
    // condition already true returns at once.
    while (t < maxMs && !done()) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // The short real sleep gives the player's own threads a chance to post results that the
        // next idle can deliver.
        Thread.sleep(2)
        t += 20
    }
}

/**
 * The class is open so a test can override a callback and still record through `super`.
 */
open class Recorder : QTPlaybackListener() {
    val states = mutableListOf<PlaybackState>()
    val errors = mutableListOf<PlaybackException>()
    val progress = mutableListOf<List<Long>>()
    var urlFail: QTException? = null

    override fun onPlaybackStateChanged(playbackState: PlaybackState) { states += playbackState }
    override fun onPlayerError(error: PlaybackException) { errors += error }
    override fun onPlaybackProgressChanged(currentPositionMS: Long, bufferedPositionMS: Long, durationMS: Long) {
        progress += listOf(currentPositionMS, bufferedPositionMS, durationMS)
    }
    /**
     * Only the latest URL failure is kept, and null is stored as given.
     */
    override fun onPrepareUrlFail(e: QTException?) { urlFail = e }
}

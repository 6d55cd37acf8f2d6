/*
 * Tests the URL fallback of `QTAudioPlayer`. When a source fails, the player moves on to the next
 * URL until the last one has failed. A new `doInitPlaybackPreparer` starts over at the first URL,
 * and a network URL is skipped when there is no active network. The listener and a pass-through
 * interceptor are attached in property initializers, which run at construction before any test
 * body. The interceptor records each URI the player builds a source for.
 */
package fm.qingting.player

import android.app.Application
import android.net.ConnectivityManager
import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import fm.qingting.player.controller.PlaybackState
import fm.qingting.player.exception.PlaybackSourceException
import fm.qingting.player.source.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QTAudioPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val player = QTAudioPlayer(context)
    private val rec = Recorder().also { player.addPlaybackListener(it) }
    /** The URLs the player made a source of, in order. */
    private val tried = mutableListOf<String>().also { tried ->
        player.addMediaSourceInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): MediaSource {
                tried += chain.uri.toString()
                // Proceeding with the same URI keeps the normal source building, so the
                // interceptor only observes.
                return chain.proceed(chain.uri)
            }
        })
    }

    @After
    fun release() = player.release()

    /**
     * The file is never created, so a source for this URI fails when loaded.
     */
    private fun missing(name: String) = Uri.fromFile(File(context.cacheDir, name)).toString()

    @Test
    fun errorRedirectsUpToTheLastUrlAndInitRestartsAtTheFirst() {
        val a = missing("a.wav")
        val c = missing("c.wav")
        player.doInitPlaybackPreparer(a, c)
        player.play()
        runUntil { rec.errors.size == 2 }
        // Three more seconds with a condition that is never true show that no further URL is tried
        // after the last one fails.
        runUntil(3000) { false }
        assertEquals(listOf(a, c), tried)
        assertEquals(2, rec.errors.size)
        assertTrue(rec.errors.all { it is PlaybackSourceException })

        val b = writeWav(File(context.cacheDir, "b.wav"), 1000).toString()
        player.doInitPlaybackPreparer(a, b)
        player.play()
        runUntil { PlaybackState.PLAYING in rec.states }
        // The second init starts again at a, so the list grows to a, c, a, b.
        assertEquals(listOf(a, c, a, b), tried)
        assertTrue(PlaybackState.PLAYING in rec.states)
    }

    @Test
    fun networkUrlIsNotTriedWithoutNetwork() {
        // Null active network info means no connection, so only the local URL is tried and it
        // produces the only error.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val a = missing("a.wav")
        player.doInitPlaybackPreparer(a, "http://localhost/b.mp3")
        player.play()
        runUntil { rec.errors.isNotEmpty() }
        runUntil(3000) { false }
        assertEquals(listOf(a), tried)
        assertEquals(1, rec.errors.size)
    }
}

/*
 * Tests `AudioPlayer` with Robolectric on a plain `Application`. The player chooses an ExoPlayer
 * media source from the URI extension or an override extension, and it builds each source through
 * an ordered interceptor chain. The chain ends with `CreateInterceptor`. Other tests play a
 * generated WAV file and check the state and progress callbacks, check that `PlayControllerImpl`
 * forwards repeat-mode and speed changes, and check the debug callback timer. JUnit makes a new
 * instance per test, so each test gets its own player, released in `@After`.
 */
package fm.qingting.player

import android.app.Application
import android.net.Uri
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SilenceMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.FileDataSource
import fm.qingting.player.controller.PlaybackState.BUFFERING
import fm.qingting.player.controller.PlaybackState.ENDED
import fm.qingting.player.controller.PlaybackState.PLAYING
import fm.qingting.player.source.CreateInterceptor
import fm.qingting.player.source.Interceptor
import fm.qingting.player.source.RealInterceptorChain
import android.os.Looper
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import fm.qingting.player.controller.PlayControllerImpl
import fm.qingting.player.listener.SimplePlaybackListener
import fm.qingting.player.utils.newAudioPlayerInstance
import fm.qingting.player.utils.newDefaultTrackSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val player = AudioPlayer(context)

    @After
    fun release() = player.release()

    /**
     * This reads back the URI a source was built for; sources built from a URI carry playback
     * properties, hence the `!!`.
     */
    private fun MediaSource.uri() = mediaItem.playbackProperties!!.uri.toString()

    @Test
    fun mediaSourceTypeFollowsUriOrOverrideExtension() {
        assertTrue(player.mediaSource("http://localhost/a.mpd") is DashMediaSource)
        assertTrue(player.mediaSource("http://localhost/a.ism/Manifest") is SsMediaSource)
        assertTrue(player.mediaSource("http://localhost/a.m3u8") is HlsMediaSource)
        assertTrue(player.mediaSource("http://localhost/a.mp3") is ProgressiveMediaSource)
        // An override extension wins over the URI: "live" with "m3u8" gives HLS, and "a.m3u8" with
        // "mp3" gives a progressive source.
        assertTrue(player.mediaSource("http://localhost/live", "m3u8") is HlsMediaSource)
        assertTrue(player.mediaSource("http://localhost/a.m3u8", "mp3") is ProgressiveMediaSource)
    }

    @Test
    fun interceptorsRunInOrderPassTheirUriOnAndMayReturnTheirOwnSource() {
        val seen = mutableListOf<String>()
        player.addMediaSourceInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): MediaSource {
                seen += "1:" + chain.uri
                // The first interceptor rewrites a.mp3 to b.mp3 before proceeding, so the second
                // one sees the new URI.
                return chain.proceed(Uri.parse(chain.uri.toString().replace("a.mp3", "b.mp3")))
            }
        })
        val own = SilenceMediaSource(1000)
        player.addMediaSourceInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): MediaSource {
                seen += "2:" + chain.uri
                // Returning a source without calling `proceed` cuts the chain short, and no later
                // interceptor builds anything.
                return if (chain.uri.path == "/own.mp3") own else chain.proceed(chain.uri)
            }
        })
        // Interceptors run in the order they were added; both saw the call, and the final source
        // uses the rewritten URI.
        assertEquals("http://localhost/b.mp3", player.mediaSource("http://localhost/a.mp3").uri())
        assertEquals(listOf("1:http://localhost/a.mp3", "2:http://localhost/b.mp3"), seen)
        assertSame(own, player.mediaSource("http://localhost/own.mp3"))
    }

    @Test
    fun createInterceptorEndsTheChainAndRunningPastTheEndThrows() {
        val factory = ProgressiveMediaSource.Factory(FileDataSource.Factory())
        val uri = Uri.parse("file:///a.wav")
        // A chain holding only `CreateInterceptor` at index 0 builds the source from the factory
        // for the given URI.
        val source = RealInterceptorChain(listOf(CreateInterceptor()), 0, factory, uri).proceed(uri)
        assertEquals("file:///a.wav", source.uri())
        val proceeding = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.uri)
        }
        // An interceptor that proceeds from the last position raises `AssertionError`, so every
        // chain needs a final link that returns a source.
        assertThrows(AssertionError::class.java) {
            RealInterceptorChain(listOf(proceeding), 0, factory, uri).proceed(uri)
        }
    }

    @Test
    fun playPreparesWhenIdleAndReportsStatesAndProgress() {
        // This is one second of silence, so every value in the last progress report should be 1000
        // ms.
        val uri = writeWav(File(context.cacheDir, "one.wav"), 1000)
        val rec = Recorder()
        player.addPlaybackListener(rec)
        // `play()` on an idle player calls the preparer, which prepares the source; without one,
        // nothing would load.
        player.playbackPreparer = PlaybackPreparer { player.prepare(player.mediaSource(uri)) }
        player.play()
        runUntil { rec.states.lastOrNull() == ENDED }
        assertEquals(listOf(BUFFERING, PLAYING, ENDED), rec.states)
        // At the end, position, buffered position and duration all read 1000 ms.
        assertEquals(listOf(1000L, 1000L, 1000L), rec.progress.last())
    }

    @Test
    fun controllerReportsRepeatModeAndSpeedAndKeepsToSupportedRepeatModes() {
        val exo = newAudioPlayerInstance(context, newDefaultTrackSelector())
        val controller = PlayControllerImpl(exo)
        val modes = mutableListOf<Int>()
        var newSpeed = 0f
        controller.addPlaybackListener(object : SimplePlaybackListener() {
            override fun onRepeatModeChanged(repeatMode: Int) { modes += repeatMode }
            override fun onPlaybackSpeedChanged(speed: Float) { newSpeed = speed }
        })
        // The changes are made on the ExoPlayer directly, so the listener sees them only through
        // the controller's forwarding.
        exo.repeatMode = Player.REPEAT_MODE_ALL
        exo.setPlaybackParameters(PlaybackParameters(1.5f))
        // Limiting the supported modes to OFF and ONE while the player is on ALL moves it to OFF,
        // the second reported mode.
        controller.supportRepeatModes = intArrayOf(Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_ONE)
        // Player events reach listeners through the main looper, so nothing is recorded until it
        // idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_OFF), modes)
        assertEquals(1.5f, newSpeed)
        controller.release()
    }

    @Test
    fun playbackDebugCallsBackUntilStopped() {
        val texts = mutableListOf<String>()
        player.startPlaybackDebug { texts += it }
        // Starting the debug callback calls it once right away, while the player is still idle.
        assertTrue(texts.single().contains("playbackState:idle"))
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        player.stopPlaybackDebug()
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        // One more callback arrives within 1.5 s, and none arrive in the 3 s after stopping.
        assertEquals(2, texts.size)
    }
}

/*
 * Tests the player layer built on `QTSDK` and `QTPlayerManager`. `PlayerApi` resolves replay and
 * live URLs and passes play records on to `QTDataCenter`. `obtainPlayer` reports error 30002 when
 * the SDK context and player are unset. A player bound to `QTPlayerService` through Robolectric's
 * service binding reports URL failures, plays, records a pause and unbinds on release. Results are
 * posted to the main looper, so each step idles it before asserting.
 */
package fm.qingting.qtsdk.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import fm.qingting.open.player.QTPlayerService
import fm.qingting.open.player.api.PlayerApi
import fm.qingting.player.Recorder
import fm.qingting.player.controller.PlaybackState
import fm.qingting.player.controller.PlaybackState.PAUSE
import fm.qingting.player.controller.PlaybackState.PLAYING
import fm.qingting.player.runUntil
import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.QTSDK
import fm.qingting.qtsdk.api.QTDataCenter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QTPlayerManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * This wraps the callback interface in two lambdas that do nothing by default, so a test
     * supplies only the one it checks.
     */
    private fun obtain(onFair: (QTException) -> Unit = {}, onConnected: (QTPlayer) -> Unit = {}) =
        QTPlayerManager.obtainPlayer(object : QTPlayerManager.Connect2PlayerCallback {
            override fun onConnected(player: QTPlayer) = onConnected(player)
            override fun onDisconnected() {}
            override fun onFair(e: QTException) = onFair(e)
        })

    @Test
    fun requestUrlAsksReplayForAProgramAndLiveForZeroAndAddPlayRecordReachesTheSdk() {
        var replay: List<String>? = null
        var live: List<String>? = null
        // A non-zero program id asks for a replay URL, and program id 0 asks for a live URL.
        PlayerApi.requestUrl(207422, 2074221, "standard", "aac") { editions, _ -> replay = editions?.urls }
        PlayerApi.requestUrl(386, 0, null, null) { editions, _ -> live = editions?.urls }
        PlayerApi.addPlayRecord(47572, 475721, 1, 60, 30)
        idle()
        // Both requests resolve to WAV files under this directory, relative to the working
        // directory, returned as file: URIs.
        val audio = File("stubs/qtsdk/audio").absoluteFile
        assertEquals(listOf(Uri.fromFile(File(audio, "program1.wav")).toString()), replay)
        assertEquals(listOf(Uri.fromFile(File(audio, "program2.wav")).toString()), live)
        // The stored record holds the five arguments in call order.
        assertArrayEquals(longArrayOf(47572, 475721, 1, 60, 30), QTDataCenter.getPlayRecords().last())
    }

    @Test
    fun obtainPlayerFailsBeforeSdkInit() {
        // Clearing these two static fields through reflection puts the SDK back in its
        // uninitialised state for this test.
        for ((owner, field) in listOf(QTSDK::class.java to "context", QTPlayerManager::class.java to "player")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        var error: QTException? = null
        obtain(onFair = { error = it })
        assertEquals(30002, error?.errorCode)
    }

    @Test
    fun boundPlayerPlaysAProgramRecordsThePauseAndReleaseUnbinds() {
        QTSDK.init(app)
        val intent = Intent(app, QTPlayerService::class.java)
        val service = Robolectric.setupService(QTPlayerService::class.java)
        // Robolectric hands this binder to any bindService call for `QTPlayerService`, so the
        // manager connects without a real service process.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, QTPlayerService::class.java), service.onBind(intent))
        var player: QTPlayer? = null
        obtain { player = it }
        idle()
        val rec = object : Recorder() {
            override fun onPlaybackStateChanged(playbackState: PlaybackState) {
                super.onPlaybackStateChanged(playbackState)
                // Pausing as soon as PLAYING arrives makes PAUSE the next of these two states.
                if (playbackState == PLAYING) player!!.pause()
            }
        }
        player!!.addListener(rec)

        player!!.prepare(207422, 1)
        idle()
        // Program id 1 yields a URL failure with code 404 instead of a playback state.
        assertEquals(404, rec.urlFail?.errorCode)

        player!!.prepare(207422, 2074221)
        player!!.play()
        runUntil { PAUSE in rec.states }
        idle()
        assertEquals(listOf(PLAYING, PAUSE), rec.states.filter { it == PLAYING || it == PAUSE })
        val record = QTDataCenter.getPlayRecords().last()
        // The pause writes a record whose first three values are the two ids and 0.
        assertArrayEquals(longArrayOf(207422, 2074221, 0), record.copyOf(3))

        QTPlayerManager.release()
        // Release leaves exactly one unbound connection.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        // The service is torn down by hand because `setupService` created it outside any binding
        // lifecycle.
        service.onUnbind(intent)
        service.onDestroy()
    }
}

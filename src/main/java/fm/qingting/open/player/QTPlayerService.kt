/*
 * Creates one QTPlayerBinder over a new QTAudioPlayer when the service is created, and returns it
 * to every client that binds. It keeps QTPlayerServiceState.bound in step with binding and
 * releases the player on destroy.
 */
package fm.qingting.open.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import fm.qingting.player.QTAudioPlayer

/**
 * 播放服务：绑定后返回播放器[QTPlayerBinder]
 */
class QTPlayerService : Service() {
    private lateinit var player: QTPlayerBinder

    override fun onCreate() {
        super.onCreate()
        player = QTPlayerBinder(QTAudioPlayer(this))
    }

    override fun onBind(intent: Intent?): IBinder {
        QTPlayerServiceState.bound = true
        return player
    }

    override fun onUnbind(intent: Intent?): Boolean {
        QTPlayerServiceState.bound = false
        // Returning false means no onRebind call when clients bind again.
        return false
    }

    override fun onDestroy() {
        QTPlayerServiceState.bound = false
        player.release()
        super.onDestroy()
    }
}

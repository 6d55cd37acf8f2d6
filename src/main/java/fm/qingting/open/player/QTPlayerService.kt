package fm.qingting.open.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import fm.qingting.player.QTAudioPlayer

/**
 * 播放服务：绑定后返回播放器[d]
 */
class QTPlayerService : Service() {
    private lateinit var player: d

    override fun onCreate() {
        super.onCreate()
        player = d(QTAudioPlayer(this))
    }

    override fun onBind(intent: Intent?): IBinder {
        f.bound = true
        return player
    }

    override fun onUnbind(intent: Intent?): Boolean {
        f.bound = false
        return false
    }

    override fun onDestroy() {
        f.bound = false
        player.release()
        super.onDestroy()
    }
}

/*
 * Binds to QTPlayerService and hands the resulting QTPlayer to one pending callback. obtainPlayer
 * returns the cached player at once if there is one; otherwise it stores the callback and binds.
 * The lazy ServiceConnection then caches the binder as player, reports success or failure, and
 * clears the callback. release unbinds only when QTPlayerServiceState reports the service bound,
 * then clears both the player and the callback.
 */
package fm.qingting.qtsdk.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import fm.qingting.open.player.QTPlayerService
import fm.qingting.open.player.QTPlayerBinder
import fm.qingting.open.player.QTPlayerServiceState
import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.QTSDK

/**
 * QTPlayer管理类
 */
object QTPlayerManager {

    /**
     * Only one callback is held, so a second obtainPlayer before the connection arrives replaces
     * the first.
     */
    private var connect2PlayerCallback: Connect2PlayerCallback? = null

    /**
     * 用于回调连接成功的接口
     */
    interface Connect2PlayerCallback {
        fun onConnected(player: QTPlayer)
        fun onDisconnected()
        fun onFair(e: QTException)
    }

    @JvmStatic
    private var player: QTPlayer? = null

    private val serviceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Connections for any other component are ignored, and the callback stays pending.
                if (name?.className.equals(QTPlayerService::class.java.name)) {
                    // A binder that is not a QTPlayerBinder casts to null and is reported through
                    // onFair with code 30003.
                    player = service as? QTPlayerBinder
                    if (player == null) {
                        connect2PlayerCallback?.onFair(
                            QTException(
                                "QTPlayer异常失效",
                                30003
                            )
                        )
                    } else {
                        connect2PlayerCallback?.onConnected(player!!)
                    }
                    connect2PlayerCallback = null
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                // Clearing player makes the next obtainPlayer bind again instead of returning the
                // lost binder.
                player = null
                connect2PlayerCallback?.onDisconnected()
                connect2PlayerCallback = null
            }
        }
    }

    /**
     * 绑定service获取[fm.qingting.qtsdk.player.QTPlayer]的实例
     *
     * @param callback [Connect2PlayerCallback]
     */
    @JvmStatic
    fun obtainPlayer(callback: Connect2PlayerCallback?) {
        if (player == null) {
            val context = QTSDK.getContext()
            if (context == null) {
                callback?.onFair(QTException("QTSDK未初始化", 30002))
            } else {
                connect2PlayerCallback = callback
                context.bindService(
                    Intent(context, QTPlayerService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
            }
        } else {
            // With a cached player the callback runs synchronously and no binding happens.
            callback?.onConnected(player!!)
        }
    }

    /**
     * 取消与QTPlayerService的绑定
     */
    @JvmStatic
    fun release() {
        if (!QTPlayerServiceState.isBound()) return
        QTSDK.getContext().unbindService(serviceConnection)
        player = null
        connect2PlayerCallback = null
    }
}

package fm.qingting.qtsdk.player.listener

import fm.qingting.player.listener.SimplePlaybackListener
import fm.qingting.qtsdk.QTException

/**
 * QTSDK扩展播放器监听类，额外增加了播放地址获取失败
 */
abstract class QTPlaybackListener : SimplePlaybackListener() {

    /**
     * 播放地址获取失败
     *
     * @param e [QTException]
     */
    abstract fun onPrepareUrlFail(e: QTException?)
}

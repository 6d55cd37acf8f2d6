/*
 * Extends AudioPlayer with a list of fallback URLs. doInitPlaybackPreparer stores the list and
 * prepares a source for the first URL. An error listener, registered at construction, moves to the
 * next URL on each playback error. For rtmp, http and https it advances only when an active
 * network is available. It then rebuilds the preparer, prepares, seeks back to the previous
 * position and plays.
 */
package fm.qingting.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import fm.qingting.player.exception.PlaybackException
import fm.qingting.player.listener.SimplePlaybackListener

/**
 * QT播放器.<br></br>
 * 支持设置多个播放地址。<br></br>
 * 重定向功能处理如下：<br></br>
 * 连续错误：第1个地址加载错误，使用第2个地址加载，成功之后，再加载错误，使用第3个地址加载，依此至最后一个。<br></br>
 */
@Suppress("unused")
class QTAudioPlayer(private val context: Context) : AudioPlayer(context) {
    /**
     * Fallback addresses from the last doInitPlaybackPreparer call; null until it is called.
     */
    private var redirectUrls: Array<out String>? = null
    /**
     * Index of the URL in use; it only grows on errors and is reset to 0 by
     * doInitPlaybackPreparer.
     */
    private var redirectIndex: Int = 0
    /**
     * Filled by obtainConnectivityManager on first use and reused afterwards.
     */
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Defaults to repeat off and repeat-one, pushed to the parent at construction so the delegate
     * starts with the same modes.
     */
    override var supportRepeatModes: IntArray = intArrayOf(
        Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_ONE
    ).also { super.supportRepeatModes = it }
        set(modes) {
            // Writes to the parent first, keeping the delegated controller and this backing field
            // in step.
            super.supportRepeatModes = modes
            field = modes
        }

    /**
     * 继承父类获取方法 == 内部设置的预备器。<br></br>
     * 继承父类设置方法 == 外部设置预备器。设置之后将覆盖内部设置。<br></br>
     */
    @Deprecated("请使用doInitPlaybackPreparer(urls)")
    override var playbackPreparer: PlaybackPreparer? = super.playbackPreparer
        set(preparer) {
            // Every preparer set here, whether from outside or by initPlaybackPreparer, is
            // forwarded to the parent as well as stored.
            super.playbackPreparer = preparer
            field = preparer
        }

    /**
     * 播放监听接口，用来重定向
     */
    private val playerErrorListener: SimplePlaybackListener = object : SimplePlaybackListener() {
        override fun onPlayerError(error: PlaybackException) {
            val urls = redirectUrls
            // Without configured URLs there is nothing to fall back to, so the error is ignored.
            if (urls.isNullOrEmpty()) {
                return
            }
            // Stops after the last URL. With 3 URLs, errors at index 0 and 1 move to 1 and 2; an
            // error at index 2 does nothing.
            if (redirectIndex < urls.size - 1) {
                val newIndex = redirectIndex + 1
                val url = urls[newIndex]
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                // Schemes are compared case-insensitively; other schemes, such as local files,
                // skip the connectivity check.
                if ("rtmp".equals(scheme, true) or "http".equals(scheme, true) or "https".equals(
                        scheme,
                        true
                    )
                ) {
                    // If there is no manager or no available network, the index is not advanced,
                    // so a later error tries the same next URL again.
                    val manager = obtainConnectivityManager() ?: return
                    @Suppress("MissingPermission")
                    val info = manager.activeNetworkInfo
                    if (info == null || !info.isAvailable) {
                        return
                    }
                }
                redirectIndex = newIndex

                // The position is read before re-preparing so playback resumes where it failed,
                // not from the start.
                val position = this@QTAudioPlayer.positionMS
                val source = mediaSource(url)
                // Replaces the stored preparer so later preparePlayback calls also use the new
                // URL.
                initPlaybackPreparer(source)
                playbackPreparer?.preparePlayback()
                seekTo(position)
                play()
            }
        }
    }

    init {
        // Registered once per instance, so redirect handling is always active.
        addPlaybackListener(playerErrorListener)
    }

    /**
     * Looks up the system service lazily; the as? cast yields null if the service is not a
     * ConnectivityManager.
     */
    private fun obtainConnectivityManager(): ConnectivityManager? {
        if (connectivityManager == null) {
            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }
        return connectivityManager
    }

    private fun initPlaybackPreparer(source: MediaSource?) {
        // A null source clears the preparer; otherwise preparing calls the prepare override below,
        // which forwards to the parent.
        this@QTAudioPlayer.playbackPreparer = source?.let {
            PlaybackPreparer { prepare(source) }
        }
    }

    /**
     * 初始化播放预备器
     *
     * @param redirectUrls 播放地址，多个地址用于重定向；可为空
     */
    fun doInitPlaybackPreparer(vararg redirectUrls: String) {
        // Resets the redirect state, so each new list starts from its first entry; an empty list
        // leaves no preparer.
        this.redirectUrls = redirectUrls
        redirectIndex = 0
        initPlaybackPreparer(
            if (redirectUrls.isNotEmpty()) mediaSource(redirectUrls[0]) else null
        )
    }

    /**
     * 已废弃，使用[doInitPlaybackPreparer]
     */
    @Deprecated(
        "请使用doInitPlaybackPreparer(urls)",
        replaceWith = ReplaceWith("super.prepare(mediaSource)")
    )
    /**
     * Only forwards to the parent; the preparers built in initPlaybackPreparer reach the player
     * through this call.
     */
    override fun prepare(mediaSource: MediaSource) {
        @Suppress("RemoveRedundantQualifierName")
        super.prepare(mediaSource)
    }
}

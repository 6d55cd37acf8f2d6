/*
 * Each interceptor gets a Chain carrying uri and factory, and either builds a MediaSource or calls
 * proceed with a possibly changed uri.
 */
package fm.qingting.player.source

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory

/**
 * 资源拦截器
 */
interface Interceptor {
    fun intercept(chain: Chain): MediaSource

    interface Chain {
        fun proceed(uri: Uri): MediaSource
        val uri: Uri
        val mediaSourceFactory: MediaSourceFactory
    }
}

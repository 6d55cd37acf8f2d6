/*
 * Hands out one 50 MiB OkHttp cache in qt_player_http under the cache directory. The first call
 * creates it under a class-wide lock, and later calls from any instance reuse it.
 */
package fm.qingting.player.cache

import android.content.Context
import okhttp3.Cache
import java.io.File

/**
 * OkHttp缓存，位于应用缓存目录；一个进程共用一个（OkHttp不允许两个Cache使用同一目录）
 */
class HttpCacheProvider(private val context: Context) {

    fun getCache(): Cache? = synchronized(HttpCacheProvider::class.java) {
        cache ?: Cache(File(context.cacheDir, CACHE_DIR), MAX_SIZE).also { cache = it }
    }

    private companion object {
        const val CACHE_DIR = "qt_player_http"
        const val MAX_SIZE = 50L * 1024 * 1024
        var cache: Cache? = null
    }
}

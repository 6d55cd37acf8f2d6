/*
 * Contract for building MediaSources from a uri or string, with an optional extension override,
 * through added interceptors, and for replacing the shared OkHttp client.
 */
package fm.qingting.player.source

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import okhttp3.OkHttpClient

interface MediaSourceCreator {
    fun mediaSource(uriStr: String, overrideExtension: String? = null): MediaSource
    fun mediaSource(uri: Uri, overrideExtension: String? = null): MediaSource

    /**
     * 置于所有Interceptor之后，由资源加载类决定如何终止链条，例如创建AdsMediaSource还是什么，拦截器可自行决定是否创建AdsMediaSourse、
     * 合并多个资源以得到MergingMediaSource或其他可能等。
     */
    fun addMediaSourceInterceptor(interceptor: Interceptor)
    fun release()

    /**
     * 通过OkHttp重设置公用连接配置
     */
    fun resetOkHttpClient(client: OkHttpClient)
    /**
     * Yields a builder with the default client settings, which can be adjusted and then passed to
     * resetOkHttpClient.
     */
    fun newOkHttpClientBuilder(): OkHttpClient.Builder
}

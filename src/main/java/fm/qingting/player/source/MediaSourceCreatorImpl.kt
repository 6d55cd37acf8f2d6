/*
 * Builds ExoPlayer MediaSources for a uri: it picks a DASH, SmoothStreaming, HLS or progressive
 * factory from the inferred content type, all sharing one OkHttp-backed data source factory, then
 * runs the added interceptors followed by a final CreateInterceptor. Interceptors run in the order
 * they were added, each able to change the uri for the ones after it. The data source factory is
 * held in a var, so resetOkHttpClient affects only sources built later. The first client comes
 * from newOkHttpClientBuilder, which uses the HTTP cache from HttpCacheProvider.
 */
package fm.qingting.player.source

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import fm.qingting.player.cache.HttpCacheProvider
import fm.qingting.player.extractor.QTHlsExtractorFactory
import fm.qingting.player.utils.BANDWIDTH_METER
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Uri资源加载类
 */
class MediaSourceCreatorImpl(private val context: Context) : MediaSourceCreator {
    private val cacheProvider = HttpCacheProvider(context)
    /**
     * Must stay below cacheProvider: Kotlin runs property initialisers in declaration order, and
     * newOkHttpClientBuilder reads cacheProvider, which would still be null if this line came
     * first.
     */
    private var dataSourceFactory: DataSource.Factory = createDataSourceFactory(newOkHttpClientBuilder().build())
    /**
     * Caller-added interceptors in insertion order; each mediaSource call copies them, so adding
     * one later does not change a chain already running.
     */
    private val interceptors = mutableListOf<Interceptor>()

    /**
     * 执行拦截器
     */
    private fun proceedThroughInterceptors(factory: MediaSourceFactory, uri: Uri): MediaSource {
        // Copy so that appending CreateInterceptor leaves the shared list untouched; otherwise
        // every call would add another terminal interceptor to it.
        val fullChain: MutableList<Interceptor> = ArrayList(interceptors)
        fullChain.add(CreateInterceptor()) // 必须放置在集合完全的末尾，用来创建具体资源

        // 创建整个链条
        val chain = RealInterceptorChain(fullChain, index = 0, factory, uri)
        // 开始责任链
        return chain.proceed(uri)
    }

    /**
     * Wraps the OkHttp client in an HTTP data source factory, then in DefaultDataSourceFactory so
     * non-HTTP uris such as local files or assets are also readable; both receive BANDWIDTH_METER.
     */
    private fun createDataSourceFactory(client: OkHttpClient): DefaultDataSourceFactory {
        // Built from the package name, app version and Android release.
        val userAgent = Util.getUserAgent(context, context.packageName)
        val httpDataSourceFactory = OkHttpDataSourceFactory(client, userAgent, BANDWIDTH_METER)
        return DefaultDataSourceFactory(context, BANDWIDTH_METER, httpDataSourceFactory)
    }

    /**
     * 添加外部拦截器
     */
    override fun addMediaSourceInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    override fun mediaSource(uri: Uri, overrideExtension: String?): MediaSource {
        // The type comes from the uri path unless overrideExtension is given: a uri ending in
        // .m3u8 gives TYPE_HLS, while overrideExtension "mpd" forces DASH whatever the path says;
        // any unhandled type throws before interceptors run.
        val mediaSourceFactory: MediaSourceFactory = when (val type = Util.inferContentType(uri, overrideExtension)) {
            // 各自的创建方式
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .setLivePresentationDelayMs(10000, true)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(5))// 设置重试次数
            // Live SmoothStreaming plays 10 s behind the live edge; the DASH branch above uses the
            // same delay but also overrides the manifest's own suggested delay.
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                .setLivePresentationDelayMs(10000)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(5))// 设置重试次数
            // Passes FLAG_ALLOW_NON_IDR_KEYFRAMES to QTHlsExtractorFactory; chunkless preparation
            // lets the source prepare from the playlist alone when its format info suffices.
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(QTHlsExtractorFactory(FLAG_ALLOW_NON_IDR_KEYFRAMES))
                .setAllowChunklessPreparation(true)// 支持可分段的格式
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(5))// 设置重试次数
            // Other uris, such as plain audio or video files, load progressively; the TS extractor
            // gets the same non-IDR keyframe flag as the HLS branch.
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(DefaultExtractorsFactory().apply {
                    setTsExtractorFlags(FLAG_ALLOW_NON_IDR_KEYFRAMES)
                })
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(5))// 设置重试次数
            else -> throw IllegalStateException("Unsupported media type: $type")
        }
        // The factory is not used here; it travels down the chain so an interceptor, finally
        // CreateInterceptor, builds the source from it.
        return proceedThroughInterceptors(mediaSourceFactory, uri)
    }

    override fun mediaSource(uriStr: String, overrideExtension: String?): MediaSource {
        // Uri.parse does not validate, so a malformed string still goes through the same type
        // inference.
        return mediaSource(Uri.parse(uriStr), overrideExtension)
    }

    /**
     * A fresh builder on each call: 10 s connect, read and write timeouts, redirects followed
     * including between HTTP and HTTPS, and the cache from cacheProvider.
     */
    override fun newOkHttpClientBuilder(): OkHttpClient.Builder {
        // okhttp配置
        return OkHttpClient.Builder()
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .writeTimeout(10000L, TimeUnit.MILLISECONDS)
            .cache(cacheProvider.getCache())
            .followRedirects(true)// 启用重定向
            .followSslRedirects(true)
    }

    override fun resetOkHttpClient(client: OkHttpClient) {
        // Sources already built keep the old factory; only later mediaSource calls use this
        // client.
        dataSourceFactory = createDataSourceFactory(client)
    }

    override fun release() {
    }
}

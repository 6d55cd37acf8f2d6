/*
 * One chain link: proceed gives the interceptor at index a new link at index + 1 carrying the
 * given uri, so each may replace the uri for later ones, while the factory passes unchanged. The
 * last interceptor must build a source itself, since proceeding past the end throws
 * AssertionError.
 */
package fm.qingting.player.source

import android.net.Uri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory

class RealInterceptorChain(
    /* 所有拦截器存储 */
    private val interceptors: List<Interceptor>,
    /* 执行到哪一个index前 */
    private val index: Int,
    /* 创建具体资源时的工厂类，如果需要可以直接替换具体的 */
    override val mediaSourceFactory: MediaSourceFactory,
    /* 创建具体资源时的uri */
    override val uri: Uri,
) : Interceptor.Chain {
    /**
     * @param uri 执行下个拦截器时替换当前uri，决定给谁
     */
    override fun proceed(uri: Uri): MediaSource {
        if (index >= interceptors.size) throw AssertionError()
        // 递归链条，最初为默认第一个执行，这里实例化时更新全局的uri，为了注入资源
        val next = RealInterceptorChain(interceptors, index + 1, mediaSourceFactory, uri)
        // 拿到当前指定的拦截器来执行
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }

}

/*
 * Ends the chain by building the source from the chain's factory, with the chain's uri wrapped in
 * a MediaItem.
 */
package fm.qingting.player.source

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource

/**
 * 链条的最后一环：用链条的工厂类和uri创建具体资源
 */
class CreateInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): MediaSource =
        chain.mediaSourceFactory.createMediaSource(MediaItem.fromUri(chain.uri))
}

package fm.qingting.player.extractor

import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory

/**
 * HLS分片解析：交给ExoPlayer默认的工厂，带上TS解析标志[flags]
 */
class QTHlsExtractorFactory(flags: Int) : HlsExtractorFactory by DefaultHlsExtractorFactory(flags, true)

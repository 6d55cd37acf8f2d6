package fm.qingting.player.exception

/**
 * 媒体资源加载错误
 */
class PlaybackSourceException(cause: Throwable?) :
    PlaybackException("媒体资源加载错误：The error occurred loading data from a MediaSource", cause)

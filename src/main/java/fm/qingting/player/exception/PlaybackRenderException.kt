package fm.qingting.player.exception

/**
 * 播放器渲染错误
 */
class PlaybackRenderException(cause: Throwable?) :
    PlaybackException("播放器渲染错误：The error occurred in a Renderer", cause)

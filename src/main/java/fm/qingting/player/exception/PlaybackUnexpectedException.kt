package fm.qingting.player.exception

/**
 * 播放器未预期错误
 */
class PlaybackUnexpectedException(cause: Throwable?) :
    PlaybackException("播放器未预期错误：The error was an unexpected link RuntimeException", cause)

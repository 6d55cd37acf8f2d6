package fm.qingting.open.player

/**
 * 播放服务的绑定状态
 */
object QTPlayerServiceState {
    @Volatile
    internal var bound = false

    /** Whether [QTPlayerService] is bound now. */
    @JvmStatic
    fun isBound(): Boolean = bound
}

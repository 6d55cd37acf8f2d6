package fm.qingting.open.player.api

import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.api.QTDataCenter
import fm.qingting.qtsdk.entity.Editions

/**
 * @method [requestUrl] 获取直播或回听的可播地址
 * @method [addPlayRecord] 添加历史记录
 */
object PlayerApi {
    /**  可播地址
     * @param id 电台id
     * @param programId 电台获取直播播放地址时，传0
     * @param quality 音质; 取值范围高音质(high)/标准(standard)
     * @param format 格式; 取值范围aac/mp3/xhe
     * @param function 请求结果回调函数t
     * @see [Editions]
     */
    @JvmStatic
    fun requestUrl(
        id: Int,
        programId: Int,
        quality: String?,
        format: String?,
        function: ((Editions?, QTException?) -> Unit)?
    ) {
        // A positive programId requests a replay URL. Zero or below requests the live radio URL,
        // and quality and format are not sent.
        if (programId > 0) {
            // A null function sends no callback, so the result is dropped.
            QTDataCenter.requestProgramUrl(id, programId, quality, format, function?.let {
                CallbackAdapter<Editions>(it)
            })
        } else {
            QTDataCenter.requestRadioUrl(id, function?.let {
                CallbackAdapter<Editions>(it)
            })
        }
    }

    /** 添加播放记录
     * @param id 回听电台id
     * @param programId 回听节目id
     * @param state 状态 0:暂停 1:播放结束 2:播放进行中（一般为单位时间，如5分钟或更短时间上报一次），若心跳时间距离上一次报时间在置顶时间内，则视为同一次收听，播放数不计数
     * @param playtime 单期节目已播放时长
     * @param time 本次播放时长
     * @param function 请求结果回调函数
     */
    @JvmStatic
    fun addPlayRecord(
        id: Long,
        programId: Int,
        state: Int,
        playtime: Long,
        time: Long,
        function: ((Void?, QTException?) -> Unit)? = null
    ) {
        // With the default null function, the record is sent without a callback.
        QTDataCenter.addPlayRecord(id, programId, state, playtime, time, function?.let {
            CallbackAdapter(it)
        })
    }
}

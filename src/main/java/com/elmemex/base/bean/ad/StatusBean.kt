/*
 * Mutable holder for ad display settings and a link target; every field starts at false, an empty
 * string or zero.
 */
package com.elmemex.base.bean.ad

class StatusBean{
    var status         = false      //是否展示
    var ad_origin      = ""         //广告源
    var ad_percent     = ""         //比例
    var times          = 0L       //广告次数
    var change_times   = 0L       //重新获取广告时间
    var type           = ""
    var userName       = ""
    var appId          = ""
    var url            = ""
    var desc           = ""
    var name           = ""
    var imageUrl       = ""

}

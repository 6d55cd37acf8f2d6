/*
 * Models a list of configurable links and opens each one by its type. getLinkType turns the type
 * string into a LinkType, which callers can use to pick openMiniProgram, openBmw or openH5. Both
 * web openers start WebViewActivity with the url under the same "url_key" extra.
 */
package com.elmemex.cleaning.bean

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.caltezo.rementingshudaquan.XApplication
import com.caltezo.rementingshudaquan.activity.WebViewActivity

class SettingLinkConfig {
    var data: List<SettingItem>? = null

    class SettingItem {
             var status   = false
             var type     = "miniprogram"
             var userName = "YOUR_MINI_PROGRAM_USERNAME"
             var appId    = "YOUR_WECHAT_APP_ID"
             var url      = ""
             var desc     = ""
             var name     = ""
             var imageUrl = ""

        /**
         * Matching is exact and case-sensitive: an empty type gives APK, and any unrecognized
         * string, for example "web", falls through to h5.
         */
        fun getLinkType(): LinkType {
            return when (type) {
                "miniprogram" -> LinkType.miniprogram
                "BMW" -> LinkType.BMW
                "" -> LinkType.APK
                else -> LinkType.h5
            }
        }

        fun openMiniProgram(){
            // Creates a WeChat API for appId on the application instance, then asks it to launch
            // the release build of the mini program named by userName.
            val iwxapi = WXAPIFactory.createWXAPI(XApplication.getsInstance(), appId)
            val req =  WXLaunchMiniProgram.Req().apply {
                this.userName = this@SettingItem.userName
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            iwxapi.sendReq(req)
        }

        fun openBmw(context: Context) {
            val intent = Intent(context,WebViewActivity::class.java)
            intent.putExtra("url_key",url)
            context.startActivity(intent)
        }

        fun openH5(context: Context) {
            val intent = Intent(context,WebViewActivity::class.java)
            intent.putExtra("url_key",url)
            context.startActivity(intent)
        }
    }

    enum class LinkType {
        miniprogram, BMW, APK, h5
    }
}

/*
 * Drives a settings screen: it shows and clears the cache size, opens feedback, login, purchase
 * and four DeclaimActivity pages, and shows ad views through AdController. During setup it also
 * requests a list of link items from SettingLinkService and appends a row for each enabled item to
 * a layout in the host activity. Each row opens an H5 ad list, a mini program, an APK download or
 * openBmw. Login goes through QTSDK, and its token is saved as the one UserTokenEntity row that
 * setUserInfo reads back to show the user id. The APK path keeps a single fileState and file for
 * the whole fragment, and startDownload updates them from a worker thread and the UI thread.
 */
package com.caltezo.rementingshudaquan.fragment

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.bumptech.glide.Glide
import com.duoyou.ad.openapi.DyAdApi
import com.elmemex.base.retrofitnet.HttpUtils
import com.elmemex.cleaning.api.SettingLinkService
import com.elmemex.cleaning.bean.SettingLinkConfig
import com.caltezo.rementingshudaquan.R
import com.caltezo.rementingshudaquan.XApplication
import com.caltezo.rementingshudaquan.activity.DeclaimActivity
import com.caltezo.rementingshudaquan.activity.PurchaseActivity
import com.caltezo.rementingshudaquan.ads.AdController
import com.caltezo.rementingshudaquan.ads.FileUtil
import com.caltezo.rementingshudaquan.base.BaseFragment
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter
import com.caltezo.rementingshudaquan.bean.UserTokenEntity
import com.caltezo.rementingshudaquan.component.AppComponent
import com.caltezo.rementingshudaquan.util.CleanMessageUtil
import com.caltezo.rementingshudaquan.util.DeviceUtils
import com.caltezo.rementingshudaquan.util.LogUtils
import com.caltezo.rementingshudaquan.util.PackageUtils
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil
import com.caltezo.rementingshudaquan.util.ToastUtil
import com.umeng.analytics.MobclickAgent

import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.QTSDK
import fm.qingting.qtsdk.api.QTUserCenter
import fm.qingting.qtsdk.callbacks.QTAuthCallBack
import fm.qingting.qtsdk.entity.UserToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs without a presenter: getPresenter returns null, and setupActivityComponent, bindEvent and
 * loadData have empty bodies.
 */
class SettingFragment : BaseFragment<BasePresenter<*, *>>() {
    /**
     * Replaced by a new controller each time the fragment is unhidden or the video row is tapped,
     * so it only refers to the most recent one.
     */
    var adController: AdController? = null
    /**
     * Created by showProgressDialog while the cache is cleared and closed by dismissProgresDialog
     * once refreshUI's delayed task runs.
     */
    internal var progressDialog: ProgressDialog? = null
    /**
     * Looked up in the activity's view tree, not the fragment's. Rows built from the link config
     * are appended here.
     */
    private var viewRoot: LinearLayout? = null
    private var configRequest: Disposable? = null
    internal var cacheSize = "0.0"

    /**
     * Target folder for APK downloads. startDownload creates it on first use if it is missing.
     */
    var dir: File? = File(FileUtil.getAppDir().path)
    /**
     * Last download target. The worker thread sets it before writing, and the UI thread reads it
     * to launch the installer.
     */
    var file: File? = null

    enum class FileState {
        notDownloaded,
        downloading,
        downloadComplete
    }

    /**
     * One value shared by every APK row. After one item starts or finishes downloading, tapping
     * any APK row shows the toast or opens this same file.
     */
    var fileState = FileState.notDownloaded

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    /**
     * The link config request starts first, so its rows arrive asynchronously and may be appended
     * after the listeners below are set.
     */
    override fun initViews() {
        viewRoot = requireActivity().findViewById(R.id.ll_view_root)
        requireView().findViewById<TextView>(R.id.title_left_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.title_content_text).text = "设置"
        requestADconfig()
        try {
            // Any exception while measuring the cache falls back to the text "0.0MB".
            cacheSize = CleanMessageUtil.getTotalCacheSize(requireContext())
        } catch (e: Exception) {
            cacheSize = "0.0MB"
        }
        requireView().findViewById<TextView>(R.id.tv_cache_size).text = cacheSize
        requireView().findViewById<RelativeLayout>(R.id.rel_clear_cache).setOnClickListener {
            showClearCacheDialog()
        }

        requireView().findViewById<RelativeLayout>(R.id.rel_feed_back).setOnClickListener {
            // Extra info sent with feedback: the current time in milliseconds, the APP_NAME and
            // UMENG_CHANNEL manifest meta-data, the version name and a fixed DataType. A
            // JSONException only prints its trace, and the feedback screen still opens.
            val heads = JSONObject()
            try {
                heads.put("FeedbackTime", "" + System.currentTimeMillis())
                heads.put("AppName", PackageUtils.getAppMetaData(mContext, "APP_NAME"))
                heads.put("AppChannel", PackageUtils.getAppMetaData(mContext, "UMENG_CHANNEL"))
                heads.put("AppVersion", "" + PackageUtils.getVersionName(mContext))
                heads.put("DataType", "qingting")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            FeedbackAPI.setAppExtInfo(heads)
            FeedbackAPI.openFeedbackActivity()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_login).setOnClickListener {
            loginQT()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_buy).setOnClickListener {
            // A non-empty QT user id is treated as logged in. Otherwise the purchase tap starts
            // the login flow.
            if (!TextUtils.isEmpty(QTUserCenter.getQTUserId())) {
                startActivity(Intent(mContext, PurchaseActivity::class.java))
            } else {
                loginQT()
            }
        }

        // These four rows differ only in the "type" extra ("1" to "4") given to DeclaimActivity.
        requireView().findViewById<RelativeLayout>(R.id.rel_qlbhyd).setOnClickListener {
            val intent = Intent(activity, DeclaimActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rel_mzsm).setOnClickListener {
            val intent = Intent(activity, DeclaimActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rel_fwxy).setOnClickListener {
            val intent = Intent(activity, DeclaimActivity::class.java)
            intent.putExtra("type", "3")
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rel_yszc).setOnClickListener {
            val intent = Intent(activity, DeclaimActivity::class.java)
            intent.putExtra("type", "4")
            startActivity(intent)
        }
        // The stored has_video flag decides whether the video row is shown at all.
        if (SharedPreferencesUtil.getInstance().getBoolean("has_video")){
            requireView().findViewById<RelativeLayout>(R.id.constrant_video).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.constrant_video).visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.constrant_video).setOnClickListener{
            // Each tap builds a fresh controller tagged "tag_video" that shows into the setting ad
            // container.
            adController = AdController.Builder(activity as Activity)
                .setPage("setting_page").setTag_ad("tag_video")
                .setNativeAdLayout(requireView().findViewById(R.id.ad_container_setting_fl))
                .create()
            adController?.show()
        }
    }

    /**
     * Not cancelable, so the user can't close it. It stays until dismissProgresDialog runs.
     */
    fun showProgressDialog(msg: String) {
        progressDialog = ProgressDialog(mContext, 0)
        progressDialog!!.setMessage(msg)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    fun showClearCacheDialog() {
        val dialog = Dialog(mContext, R.style.my_dialog)
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.item_tip_dialog, null)

        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = dialogView.findViewById<TextView>(R.id.tv_sure)
        val tvTip = dialogView.findViewById<TextView>(R.id.tv_title)
        tvTip.text = "确定清除缓存？"
        //点击监听事件
        tvCancel.setOnClickListener { dialog.dismiss() }
        // Clearing runs right away on the calling thread. refreshUI then closes the progress
        // dialog and re-reads the size after a short delay.
        tvSure.setOnClickListener {
            dialog.dismiss()
            showProgressDialog("清除中...")
            CleanMessageUtil.clearAllCache(requireContext()) //清除所有缓存
            refreshUI()
        }
        dialog.setContentView(dialogView)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        dialog.show()
    }

    fun refreshUI() {
        // Posted 200 ms later on the main handler, so the progress dialog is visible briefly
        // before the new size is shown.
        XApplication.getMainThreadHandler().postDelayed({
            dismissProgresDialog()
            ToastUtil.showShortToast("清除成功")
            try {
                cacheSize = CleanMessageUtil.getTotalCacheSize(requireContext())
            } catch (e: Exception) {
                cacheSize = "0.0MB"
            }
            requireView().findViewById<TextView>(R.id.tv_cache_size).text = cacheSize
        }, 200)
    }

    /**
     * Does nothing if no dialog was ever created or if it is already closed.
     */
    fun dismissProgresDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Each visibility change re-reads the stored token so the user name matches the current login.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setUserInfo()
    }

    override fun bindEvent() {

    }

    override fun loadData() {
    }

    /**
     * Every time the fragment is shown again, a new controller is built for the banner and native
     * containers.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adController = AdController.Builder(activity as Activity)
                .setContainer(requireView().findViewById(R.id.ll_ad_banner))
                .setNativeAdLayout(requireView().findViewById(R.id.ll_ad_native))
                .setPage("setting_page").create()
            adController?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        setUserInfo()
        MobclickAgent.onPageStart("SettingFragment")
        // Remaining ad-free time, worked out from a stored duration and the time it started, both
        // in milliseconds. For example, 3,600,000 stored with 600,000 ms elapsed gives 3000 s,
        // which shows the two labels.
        var time = SharedPreferencesUtil.getInstance().getLong("ad_video_times", 0)
        val long = SharedPreferencesUtil.getInstance().getLong("ad_video_last_origin")
        // The difference is still in milliseconds here. Dividing by 1000 turns it into the seconds
        // that getInterval expects.
        time = (time - (System.currentTimeMillis() - long)) / 1000
        if (time > 0) {
            requireView().findViewById<TextView>(R.id.tv_mggsj).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_left_video_time).visibility = View.VISIBLE

        } else {
            requireView().findViewById<TextView>(R.id.tv_mggsj).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_left_video_time).visibility = View.GONE
        }
        // The text is set even when the labels are hidden.
        requireView().findViewById<TextView>(R.id.tv_left_video_time).text = getInterval(time)
    }

    /**
     * 把剩余时间换算成小时和分钟
     *
     * @param seconds 以秒为单位的时间
     * @return 多少小时多少分
     */
    fun getInterval(seconds: Long): String {
        // Days are folded back into hours. For example, 93784 s gives day 1, hour 2 and minute 3,
        // which formats as 26 hours and 3 minutes.
        val day = seconds / (24 * 60 * 60)
        val hour = seconds % (24 * 60 * 60) / (60 * 60)
        val minute = seconds % (60 * 60) / 60
        return (day * 24 + hour).toString() + "小时" + minute + "分"
    }

    /**
     * Ends the page record that onResume started.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("SettingFragment")
    }

    /**
     * Starts QTSDK authorization. Only onComplete with a non-null token changes state. Exceptions
     * are only logged, and cancellation does nothing.
     */
    private fun loginQT() {
        QTSDK.startAuthorize(requireActivity(), object : QTAuthCallBack {
            override fun onComplete(userToken: UserToken?) {
                userToken?.let {
                    XApplication.setToken(it.accessToken)
                    val userTokenEntity = UserTokenEntity()

                    userTokenEntity.mAccessToken = (it.accessToken)
                    // expiresIn is cut to an Int before being stored as text.
                    userTokenEntity.mExpiresIn = (it.expiresIn.toInt().toString())
                    userTokenEntity.mExpiresTime = (it.expiresTime)
                    userTokenEntity.mRefreshToken = (it.refreshToken)
                    userTokenEntity.mUserId = (it.getUserId())
                    userTokenEntity.nickName = (it.getUserId())
                    userTokenEntity.mTokenType = (it.getTokenType())

                    val session = XApplication.getDaoSession(mContext)
                    // All rows are deleted before the insert in one transaction, so the table
                    // keeps a single token. This is what lets setUserInfo read it with unique().
                    session.startAsyncSession().runInTx {
                        val daoSession = XApplication.getDaoSession(mContext)
                        daoSession.userTokenEntityDao?.deleteAll()

                        val daoSession1 = XApplication.getDaoSession(mContext)
                        daoSession1.userTokenEntityDao?.insertOrReplace(userTokenEntity)
                    }
                    // Broadcasts the new token on the default EventBus to any subscribers outside
                    // this fragment.
                    EventBus.getDefault().post(userTokenEntity)
                    LogUtils.showLog("设置登录startAuthorize userId==${userTokenEntity.mUserId}")

                    requireView().findViewById<TextView>(R.id.user_name).text = it.getUserId()
                }

            }

            override fun onException(e: QTException) {
                // 授权失败
                LogUtils.showLog("设置登录QTException==${e.message}")
            }

            override fun onCancel() {
                // 取消授权
            }
        })

    }

    override fun getPresenter(): BasePresenter<*, *>? {
        return null
    }

    /**
     * Shows the stored user id only while the token's expiry time is later than now. An expired or
     * missing token leaves the label unchanged.
     */
    private fun setUserInfo() {
        val session = XApplication.getDaoSession(mContext)
        val queryRaw = session.userTokenEntityDao?.queryBuilder()
        val userTokenEntity = queryRaw?.build()?.unique()
        if (userTokenEntity != null) {
            if (!TextUtils.isEmpty(userTokenEntity.mExpiresTime.toString()) && System.currentTimeMillis() < (userTokenEntity.mExpiresTime)) {
                requireView().findViewById<TextView>(R.id.user_name).text = userTokenEntity.mUserId
            }
        }


    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the config subscription stops its callback from adding rows after the view is
        // gone.
        configRequest?.dispose()
    }

    /**
     * Downloads the APK on a plain thread with 5-second connect and read timeouts. If the
     * connection is missing, responseCode throws, or the status is not 200, the state goes back to
     * notDownloaded and a failure toast is shown.
     */
    private fun startDownload(settingItem: SettingLinkConfig.SettingItem) {
        Toast.makeText(activity, "下载中", Toast.LENGTH_SHORT).show()
        Thread {
            val conn = URL(settingItem.url).openConnection() as? HttpURLConnection
            conn?.readTimeout = 5000
            conn?.connectTimeout = 5000
            conn?.setRequestProperty("Charset", "UTF-8")
            conn?.requestMethod = "GET"
            if (conn != null && runCatching { conn.responseCode }.getOrNull() == 200) {
                if (!dir!!.exists())
                    dir!!.mkdirs()
                // The file is named after the text after the last slash. For example,
                // ".../pkg/app.apk" becomes "app.apk".
                val urlParts = settingItem.url.split("/")
                val fileName = if (urlParts.isNotEmpty()) urlParts.last() else "feisu.apk"
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                try {
                    file = File(dir, fileName)
                    fileOutputStream = file?.let { FileOutputStream(it) }
                    inputStream = conn.inputStream
                    if (fileOutputStream != null) {
                        // The whole response body is read into memory and written in one call.
                        val readBytes = inputStream.readBytes()
                        fileOutputStream.write(readBytes)
                    }
                    // The installer is started before the state is set to downloadComplete, and
                    // both happen on the UI thread.
                    activity?.runOnUiThread {
                        file?.let { toAppOpenApkFile(it) }
                        fileState = FileState.downloadComplete
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fileState = FileState.notDownloaded
                    activity?.runOnUiThread {
                        Toast.makeText(activity, "下载失败,请检查读写权限", Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // Streams are closed whether the write succeeded or failed.
                    inputStream?.close()
                    fileOutputStream?.close()
                }
            } else {
                fileState = FileState.notDownloaded
                activity?.runOnUiThread {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Hands the APK to the system installer through a content URI. A missing file is skipped
     * without notice.
     */
    private fun toAppOpenApkFile(file: File) {
        if (!file.exists()) {
            //如果文件不存在
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus ".app_file_provider". It has to match a
        // FileProvider declared for this app, or getUriForFile throws.
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".app_file_provider",
            file
        )
        // Lets the receiving installer read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * Fetches the link config for this package, channel and version on the io scheduler and builds
     * the rows on the main thread. The error callback has an empty body.
     */
    private fun requestADconfig() {
        configRequest = HttpUtils.setServiceForSettingAD(SettingLinkService::class.java).getSettingConfig(
            requireContext().packageName,
            PackageUtils.getAppMetaData(requireContext(), "UMENG_CHANNEL"),
            PackageUtils.getVersionName(requireContext())
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val settingItemList = it.data

                if (settingItemList != null && settingItemList.isNotEmpty()) {
                    // Only items whose status is true get a row. Each row shows the item's name
                    // and an image loaded by Glide.
                    settingItemList.forEach { settingItem ->
                        if (settingItem.status) {
                            val linkView = LayoutInflater.from(context)
                                .inflate(R.layout.layout_ad_vedio, viewRoot, false)
                            val img = linkView.findViewById<ImageView>(R.id.img_tuijian_icon)
                            val describe = linkView.findViewById<TextView>(R.id.describe)
                            describe.text = settingItem.name
                            Glide.with(context).load(settingItem.imageUrl)
                                .into(img)
                            linkView.setOnClickListener {
                                // What a tap does depends on the link type. Mini program and APK
                                // taps also add one to a stored counter and report it as an
                                // analytics event.
                                when (settingItem.getLinkType()) {
                                    SettingLinkConfig.LinkType.h5 -> {
                                        val IMEI = DeviceUtils.getIMEI(activity)
                                        DyAdApi.getDyAdApi().jumpAdList(activity, IMEI, 0)
                                    }
                                    SettingLinkConfig.LinkType.miniprogram -> {
                                        settingItem.openMiniProgram()
                                        // The counter persists across launches. For example, a
                                        // stored 4 becomes 5 and is sent as clickCounts "5".
                                        val click_chengyu =
                                            SharedPreferencesUtil.getInstance().getLong("click_chengyu", 0) + 1
                                        SharedPreferencesUtil.getInstance()
                                            .putLong("click_chengyu", click_chengyu)
                                        val click_times = click_chengyu.toString()
                                        val map: MutableMap<String, String> = HashMap()
                                        map["chengyu"] = "chengyu"
                                        map["clickCounts"] = click_times
                                        MobclickAgent.onEvent(requireContext(), "clicks_mini", map)
                                    }
                                    SettingLinkConfig.LinkType.APK -> {
                                        val click_apk =
                                            SharedPreferencesUtil.getInstance().getLong("click_apk", 0) + 1
                                        SharedPreferencesUtil.getInstance()
                                            .putLong("click_apk", click_apk)
                                        val click_times = click_apk.toString()
                                        val map: MutableMap<String, String> = HashMap()
                                        map["apk"] = "apk"
                                        map["clickCounts"] = click_times
                                        MobclickAgent.onEvent(context, "clicks_apk", map)
                                        // The shared fileState picks the action. notDownloaded
                                        // asks for confirmation and only then moves to
                                        // downloading, downloading shows a toast, and
                                        // downloadComplete reopens the saved file.
                                        when (fileState) {
                                            FileState.notDownloaded -> {
                                                AlertDialog.Builder(requireContext())
                                                    .setMessage("是否下载${settingItem.name}？")
                                                    .setNegativeButton("否") { _, _ -> }
                                                    .setPositiveButton("是") { _, _ ->
                                                        fileState = FileState.downloading
                                                        startDownload(settingItem)
                                                    }.show();
                                                return@setOnClickListener
                                            }
                                            FileState.downloading -> {
                                                Toast.makeText(
                                                    activity,
                                                    "下载中",
                                                    Toast.LENGTH_SHORT
                                                )
                                                    .show()
                                                return@setOnClickListener
                                            }
                                            FileState.downloadComplete -> {
                                                file?.let { toAppOpenApkFile(it) }
                                                return@setOnClickListener
                                            }
                                        }
                                    }
                                    SettingLinkConfig.LinkType.BMW -> settingItem.openBmw(requireContext())
                                }
                            }
                            // Appended after the existing children, so rows keep the order of the
                            // config list.
                            viewRoot!!.addView(linkView, viewRoot!!.childCount)
                        }

                    }
                }
            }, {
            })
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * Puts param1 into the arguments bundle under ARG_PARAM1.
         */
        fun newInstance(param1: String): SettingFragment {
            val fragment = SettingFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }
}

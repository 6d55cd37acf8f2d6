/*
 * Shows one of four fixed text pages, picked by the "type" string extra of the launching intent,
 * with a title and body from string resources. For types "3" and "4" the body is a format string
 * filled with the APP_NAME meta-data value that PackageUtils reads. onCreate asks for the no-title
 * window feature, inflates the layout and only then calls initView.
 */
package com.caltezo.rementingshudaquan.activity

import android.os.Bundle
import android.view.Window

import com.caltezo.rementingshudaquan.R
import com.caltezo.rementingshudaquan.util.PackageUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_declaim.*

class DeclaimActivity : RxAppCompatActivity() {


    var type = ""


    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//隐藏自带的title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        //加载Activity的布局
        setContentView(R.layout.activity_declaim)
        // initView runs after setContentView because the synthetic view references need the
        // inflated layout.
        initView()
    }

    fun initView() {
        title_left_text.text = ""
        title_content_text.text = ""
        // The !! throws if the extra is missing, so every caller must pass "type"; any value other
        // than "1" to "4" leaves both texts empty.
        type = intent.getStringExtra("type")!!
        if (type == "1") {
            tv_title.text = getString(R.string.app_qlbhyd_title)
            tv_content.text = getString(R.string.app_qlbhyd_content)
        } else if (type == "2") {
            tv_title.text = getString(R.string.app_mzsm_title)
            tv_content.text = getString(R.string.app_mzsm_content)
        } else if (type == "3") {
            tv_title.text = getString(R.string.app_fwxy_title)
            // The app name goes into the format placeholder of the user resource string.
            tv_content.text = String.format(getString(R.string.user), PackageUtils.getAppMetaData(this, "APP_NAME"))
        } else if(type=="4"){

            tv_title.text = getString(R.string.app_yszc_title)
            tv_content.text =String.format(getString(R.string.specific_content1), PackageUtils.getAppMetaData(this, "APP_NAME"))
        }
        // The left title text only closes this screen.
        title_left_text.setOnClickListener {
            finish()
        }
    }


}

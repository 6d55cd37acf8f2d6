/*
 * Lists purchased channels: initViews hooks a BuyAdapter to the RecyclerView, and bindEvent walks
 * the entries in XApplication.subscribleBean. For each entry it asks QTSDK for the channel by
 * channel_id. Each successful callback adds the channel to the shared list and hands the whole
 * list to the adapter, so rows appear in the order callbacks arrive, not the order of the entries.
 * loadData does nothing, and the SearchPresenter is built with BookApi.instance.
 */
package com.caltezo.rementingshudaquan.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.caltezo.rementingshudaquan.R
import com.caltezo.rementingshudaquan.XApplication
import com.caltezo.rementingshudaquan.activity.presenter.SearchPresenter
import com.caltezo.rementingshudaquan.adapter.BuyAdapter
import com.caltezo.rementingshudaquan.api.BookApi
import com.caltezo.rementingshudaquan.base.BaseTitleActivity
import com.caltezo.rementingshudaquan.component.AppComponent

import fm.qingting.qtsdk.QTSDK
import fm.qingting.qtsdk.QTException
import fm.qingting.qtsdk.callbacks.QTCallback
import fm.qingting.qtsdk.entity.Channel

import kotlinx.android.synthetic.main.activity_purchase.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 购买页面界面
 */
class PurchaseActivity : BaseTitleActivity<SearchPresenter>() {
    /**
     * Lateinit, so initViews must assign it before any channel callback calls replaceAll.
     */
    lateinit var adapter: BuyAdapter
    /**
     * Grows by one channel per successful callback and is never cleared, so the adapter always
     * gets everything fetched so far.
     */
    var list: MutableList<Channel> = ArrayList()
    override fun getPresenter(): SearchPresenter {
        return SearchPresenter(this, BookApi.instance)
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_purchase
    }


    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initViews() {
        adapter = BuyAdapter(this)
        recycler_buy.layoutManager = LinearLayoutManager(this)
        recycler_buy.adapter = adapter
        title_left_text.text = "返回"
        title_content_text.text = "购买记录"
        title_left_text.setOnClickListener {
            this.onBackPressed()
        }
    }

    override fun loadData() {

    }

    override fun bindEvent() {
        GlobalScope.launch {
            // Without subscription data no request is made and the list stays empty.
            if (XApplication.subscribleBean != null) {
                val subscribleBean = XApplication.subscribleBean
                val data = subscribleBean.data
                for (bean in data) {
                    // One request per entry: with three entries, up to three callbacks each add
                    // one channel and refresh the adapter.
                    QTSDK.requestChannelOnDemand(bean.channel_id, object : QTCallback<Channel> {
                        override fun done(channel: Channel?, e: QTException?) {
                            // A null channel, for example with an exception set, is skipped, so
                            // that entry shows no row.
                            if (channel != null) {

                                list.add(channel)
                                adapter.replaceAll(list)
                            }
                        }

                    })
                }
            }
        }

    }

}

/*
 * Shows a one-column list of channels for one category and opens a detail screen when one is
 * tapped. The category id and name travel in the fragment arguments and are read in getLayoutId.
 * Every load, whether from loadData, a pull or the reload text, reaches refreshData through the
 * refresh listener, and refreshData asks the injected presenter for channels. Results return
 * through the IClassifyView callbacks: refreshChanelSuccess fills the list the adapter was built
 * on, while refreshFail or an empty result swaps the list for the no-data panel.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.adapter.RvItemClickInterface;
import com.caltezo.rementingshudaquan.adapter.TCBooksAdapter;
import com.caltezo.rementingshudaquan.base.BaseFragment;
import com.caltezo.rementingshudaquan.component.AppComponent;
import com.caltezo.rementingshudaquan.component.DaggerBookComponent;
import com.caltezo.rementingshudaquan.fragment.presenter.ClassifyListPresenter;
import com.caltezo.rementingshudaquan.fragment.view.IClassifyView;
import com.caltezo.rementingshudaquan.util.LogUtils;
import com.caltezo.rementingshudaquan.util.NetworkUtils;
import com.caltezo.rementingshudaquan.util.ToastUtil;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItemFragment extends BaseFragment<ClassifyListPresenter> implements RvItemClickInterface<Channel>, IClassifyView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_subject)
    RecyclerView rv_subject;
    @BindView(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @BindView(R.id.tv_reload)
    TextView tv_reload;

    /**
     * Argument keys: ARG_PARAM1 carries the category id later passed to refreshData, and
     * ARG_PARAM2 the category name.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String categoryid;
    private String categoryname;
    /**
     * Filled in place by refreshChanelSuccess, which then calls notifyDataSetChanged on the
     * adapter built over this list.
     */
    List<Channel> timeListBeans = new ArrayList<>();
    TCBooksAdapter adapter;
    List<Category> types = new ArrayList<>();

    public static ClassifyItemFragment newInstance(String param1, String param2) {
        ClassifyItemFragment fragment = new ClassifyItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The arguments are read here, so categoryid is set only once the layout id has been
        // requested, and refreshData depends on it.
        if (getArguments() != null) {
            categoryid = getArguments().getString(ARG_PARAM1);
            categoryname = getArguments().getString(ARG_PARAM2);
        }
        return R.layout.fragment_item_classify;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindEvent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        adapter = new TCBooksAdapter(getActivity(), timeListBeans, R.layout.item_booklist_new, "1");
        adapter.setRvItemClickInterface(this);
        // A staggered grid with a single span lays items out as one vertical column.
        rv_subject.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_subject.setAdapter(adapter);
        // Only pull-to-refresh is enabled; load-more stays off because each refresh makes one
        // request and replaces the whole list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(categoryid);
            }
        });
    }

    @Override
    protected void firstRequest() {

    }

    @Override
    protected void loadData() {
        // autoRefresh shows the refresh header and fires the listener set in bindEvent, so the
        // first load takes the same path as a manual pull.
        refreshLayout.autoRefresh();
    }


    @Override
    protected ClassifyListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void refreshData(String categoryId) {
        // Offline, no request is made, and refreshFail(-1, "") closes the header and shows the
        // no-data panel.
        if (NetworkUtils.isConnected(mContext)) {
            // categoryId must be a base-10 integer string; Integer.parseInt throws
            // NumberFormatException on null or on any other text.
            mPresenter.getAlbumInRank(Integer.parseInt(categoryId), "bytrend", 1, 30);
        } else {
            refreshFail(-1, "");

        }
    }

    @Override
    public void refreshTabSuccess(List<Category> categories) {

    }

    @Override
    public void refreshSuccess(QTListEntity<Channel> qtListEntity) {

    }

    @Override
    public void refreshFail(int code, String message) {
        refreshLayout.finishRefresh();
        emptyView(true);
    }

    @Override
    public void refreshChanelSuccess(QTListEntity<Channel> qtListEntity) {
        // A null entity or an empty data list counts as no data; otherwise the old rows are
        // replaced in full, not appended.
        if (qtListEntity != null && qtListEntity.getData().size() > 0) {
            emptyView(false);
            timeListBeans.clear();
            timeListBeans.addAll(qtListEntity.getData());
            adapter.notifyDataSetChanged();
        } else {
            emptyView(true);
        }
        // Runs on both branches, so the refresh header is closed whether or not data arrived.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(Channel channel) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // The detail screen receives the channel's id and title plus a fixed type label taken from
        // R.string.classif.
        intent.putExtra("bookid", channel.getId());
        intent.putExtra("booktitle", channel.getTitle());
        intent.putExtra("booktype", getString(R.string.classif));
        startActivity(intent);
    }

    @Override
    public void emptyView(boolean visible) {
        LogUtils.showLog("emptyView:");
        // Showing the empty view also toasts the load_again string, so every failure and every
        // empty result shows that message.
        if (visible) {
            ToastUtil.showToast(getString(R.string.load_again));
            rv_subject.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
        } else {
            rv_subject.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_reload})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Reload goes through autoRefresh, which shows the refresh header and then reaches
            // refreshData through the listener.
            case R.id.tv_reload:
                refreshLayout.autoRefresh();
                break;
        }
    }
}

/*
 * Drives a category screen with two panes in one fragment: a tab pane with three preset channel
 * sections and three fixed shortcut rows, and a three-column grid of all categories.
 * refreshTabSuccess receives the category list, refills the grid, caches the list as JSON and
 * requests trend-ordered channels for the three preset section ids. succeedAlbums then trims each
 * answer into the matching section. Clicks open list or detail activities through intents, while
 * tv_all, the title's left text and the back key switch between the panes and show or hide the
 * host activity's bottom bar. bindEvent must fill entities before any section result arrives, and
 * initViews must run before refreshTabSuccess because it creates allAdapter and aCache.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caltezo.rementingshudaquan.NewsMainActivity;
import com.caltezo.rementingshudaquan.OnBackListener;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.activity.StoryTellingListActivity;
import com.caltezo.rementingshudaquan.adapter.ClassifyAdapter;
import com.caltezo.rementingshudaquan.adapter.ClassifyInterface;
import com.caltezo.rementingshudaquan.adapter.ClassifyItemAdapter;
import com.caltezo.rementingshudaquan.adapter.ClassifyItemClickInterface;
import com.caltezo.rementingshudaquan.ads.AdController;
import com.caltezo.rementingshudaquan.base.BaseFragment;
import com.caltezo.rementingshudaquan.bean.IndexTuijianEntity;
import com.caltezo.rementingshudaquan.cache.ACache;
import com.caltezo.rementingshudaquan.component.AppComponent;
import com.caltezo.rementingshudaquan.component.DaggerBookComponent;
import com.caltezo.rementingshudaquan.fragment.presenter.ClassifyListPresenter;
import com.caltezo.rementingshudaquan.fragment.view.IClassifyView;
import com.caltezo.rementingshudaquan.util.GsonUtils;
import com.caltezo.rementingshudaquan.util.LogUtils;
import com.caltezo.rementingshudaquan.util.NetworkUtils;
import com.caltezo.rementingshudaquan.widget.ExitDialog;
import com.caltezo.rementingshudaquan.widget.GridDividerItemDecoration;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three fixed channel sections plus a grid of all categories. The grid sits in linar_all and
 * is swapped with tab_rel.
 */
public class ClassifyFragment extends BaseFragment<ClassifyListPresenter> implements ClassifyItemClickInterface, ClassifyListPresenter.AlbumsDoneInterface, ClassifyInterface, IClassifyView, OnBackListener {
    /**
     * Argument key under which newInstance stores its parameter.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Created in initViews and written by refreshTabSuccess, so it is null until initViews has
     * run.
     */
    ACache aCache;
    @BindView(R.id.ad_container)
    FrameLayout ad_container;
    /**
     * Rebuilt over entities on each refreshTabSuccess. succeedAlbums notifies it, so it relies on
     * refreshTabSuccess having set it first.
     */
    ClassifyAdapter adapter;
    ClassifyItemAdapter allAdapter;
    @BindView(R.id.all_ad_container)
    FrameLayout all_ad_container;
    @BindView(R.id.all_container_fl)
    FrameLayout all_container_fl;
    @BindView(R.id.all_fl_ad_banner)
    FrameLayout all_fl_ad_banner;
    @BindView(R.id.all_ll_ad_banner)
    FrameLayout all_ll_ad_banner;
    /**
     * Replaced rather than reused each time a pane's ads are shown; only the latest controller
     * stays reachable from here.
     */
    AdController adController;
    @BindView(R.id.fl_ad_banner)
    FrameLayout fl_ad_banner;
    @BindView(R.id.linar_all)
    LinearLayout linar_all;
    @BindView(R.id.ll_ad_banner)
    FrameLayout ll_ad_banner;
    @BindView(R.id.ll_ad_insert)
    FrameLayout ll_ad_insert;
    @BindView(R.id.load_again_tv)
    TextView load_again_tv;
    private String mParam2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rel_ps)
    RelativeLayout rel_ps;
    @BindView(R.id.rel_rm)
    RelativeLayout rel_rm;
    @BindView(R.id.rel_ts)
    RelativeLayout rel_ts;
    @BindView(R.id.rv_all)
    RecyclerView rv_all;
    @BindView(R.id.rv_subject)
    RecyclerView rv_subject;
    @BindView(R.id.tab_rel)
    RelativeLayout tab_rel;
    @BindView(R.id.title_cl)
    LinearLayout title_cl;
    @BindView(R.id.title_content_text)
    TextView title_content_text;
    @BindView(R.id.title_left_text)
    TextView title_left_text;
    /**
     * Holds the three section entries added by bindEvent. Positions 0, 1 and 2 are the slots that
     * succeedAlbums fills for ids 547, 3238 and 3600.
     */
    List<IndexTuijianEntity> entities = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Backing list of allAdapter. It must be changed in place and never reassigned, or the grid
     * keeps showing the old list.
     */
    List<Category> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Putting param1 into the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static ClassifyFragment newInstance(String param1) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshData(String flag) {
    }

    @Override
    protected void firstRequest() {
        LogUtils.showLog("refreshData:");
        // Without a connection no request is made and the view is only marked empty; load_again_tv
        // can issue the same getBookTypeList call later.
        if (!NetworkUtils.isConnected(mContext)) {
            refreshFail(-1, "");
            return;
        }
        mPresenter.getBookTypeList();
    }

    @Override
    protected void initViews() {
        this.title_left_text.setText("");
        this.title_content_text.setText("全部");
        // initRecyclerAll runs before aCache is assigned. Both must be in place before
        // refreshTabSuccess, which uses allAdapter and aCache.
        initRecyclerAll();
        this.aCache = ACache.get(this.mContext);
    }

    @Override
    protected void bindEvent() {
        // Each entry's second argument matches the id that refreshTabSuccess requests for that
        // position, and succeedAlbums relies on this order.
        this.entities.add(new IndexTuijianEntity("2", "547", "娱乐", null, null, "娱乐"));
        this.entities.add(new IndexTuijianEntity("2", "3238", "体育", null, null, "体育"));
        this.entities.add(new IndexTuijianEntity("2", "3600", "品牌电台", null, null, "品牌电台"));
    }

    @Override
    protected ClassifyListPresenter getPresenter() {
        // Returns the presenter that setupActivityComponent injected, so it is null before
        // injection.
        return this.mPresenter;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection sets mPresenter through ClassifyFragment_MembersInjector; until this runs,
        // presenter calls have nothing to act on.
        DaggerBookComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void emptyView(boolean isEmpty) {
        // Only logs, and isEmpty is ignored, so an empty or failed load changes nothing on screen.
        LogUtils.showLog("emptyView:");
    }

    @Override
    public void refreshTabSuccess(List<Category> data) {
        // A null or empty list leaves the grid, the sections, the refresh listener and the cache
        // untouched.
        if (data == null || data.size() == 0) {
            emptyView(true);
            return;
        }
        emptyView(false);
        // types is the same list object that was handed to allAdapter, so it is refilled in place
        // rather than replaced, and the grid is told.
        this.types.clear();
        this.types.addAll(data);
        this.allAdapter.notifyDataSetChanged();
        this.fragments.clear();
        // Requests trend-ordered channels for ids 547, 3238 and 3600. succeedAlbums routes each
        // answer by that id into entities 0, 1 and 2.
        if (data.size() >= 37) {
            this.mPresenter.getAlbumInRank(547, "bytrend", this);
            this.mPresenter.getAlbumInRank(3238, "bytrend", this);
            this.mPresenter.getAlbumInRank(3600, "bytrend", this);
        } else {
            this.mPresenter.getAlbumInRank(547, "bytrend", this);
            this.mPresenter.getAlbumInRank(3238, "bytrend", this);
            this.mPresenter.getAlbumInRank(3600, "bytrend", this);
        }
        // A fresh ClassifyAdapter and refresh listener are installed on every successful category
        // load. The adapter wraps the same entities list, so channels set earlier stay visible.
        this.adapter = new ClassifyAdapter(this.entities, getActivity());
        this.adapter.setClassifyInterface(this);
        this.rv_subject.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        this.rv_subject.setAdapter(this.adapter);
        // Pull to refresh reissues only the three rank requests, not the category list. It closes
        // the spinner at once instead of waiting for their results.
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ClassifyFragment.this.mPresenter.getAlbumInRank(547, "bytrend", ClassifyFragment.this);
                ClassifyFragment.this.mPresenter.getAlbumInRank(3238, "bytrend", ClassifyFragment.this);
                ClassifyFragment.this.mPresenter.getAlbumInRank(3600, "bytrend", ClassifyFragment.this);
                refreshLayout.finishRefresh();
            }
        });
        // Stores the whole category list as JSON under acache_classify, replacing any earlier
        // entry.
        this.aCache.put("acache_classify", GsonUtils.parseToJsonString(data));
    }

    @Override
    public void refreshSuccess(QTListEntity<Channel> data) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // tab_rel being GONE means the all-categories grid is open. Back then closes the grid and
        // restores the bottom bar instead of offering to exit. The cast requires the host to be
        // NewsMainActivity.
        if (this.tab_rel.getVisibility() == View.GONE) {
            this.linar_all.setVisibility(View.GONE);
            this.tab_rel.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                ((NewsMainActivity) getActivity()).showBottom();
                return;
            }
            return;
        }
        new ExitDialog(getActivity()).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to shown acts; hiding the fragment leaves the current controller as
        // it is.
        if (!hidden) {
            // Each time the fragment is shown, a new banner controller replaces the previous one
            // in adController.
            this.adController = new AdController.Builder(getActivity()).setContainer(this.ll_ad_banner).setNativeAdLayout(this.ll_ad_insert).setPage("category_page").create();
            this.adController.show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshChanelSuccess(QTListEntity<Channel> data) {
    }

    @Override
    public void refreshFail(int errcode, String msg) {
        emptyView(true);
    }

    @OnClick({R.id.tv_all, R.id.title_left_text, R.id.load_again_tv, R.id.rel_ts, R.id.rel_ps, R.id.rel_rm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Retries the category list request without checking connectivity, unlike
            // firstRequest.
            case R.id.load_again_tv:
                mPresenter.getBookTypeList();
                return;
            // The three shortcut rows open StoryTellingListActivity with a fixed category id and
            // label and order 0. These are the same extras that categoryClick builds from a
            // Category.
            case R.id.rel_ps:
                Intent intent = new Intent(this.mContext, StoryTellingListActivity.class);
                intent.putExtra("category_id", 3251);
                intent.putExtra("category_name", "脱口秀");
                intent.putExtra("order", 0);
                startActivity(intent);
                return;
            case R.id.rel_rm:
                Intent intent2 = new Intent(this.mContext, StoryTellingListActivity.class);
                intent2.putExtra("category_id", 3442);
                intent2.putExtra("category_name", "热门作品");
                intent2.putExtra("order", 0);
                startActivity(intent2);
                return;
            case R.id.rel_ts:
                Intent intent3 = new Intent(this.mContext, StoryTellingListActivity.class);
                intent3.putExtra("category_id", 531);
                intent3.putExtra("category_name", "听书");
                intent3.putExtra("order", 0);
                startActivity(intent3);
                return;
            // Same pane switch as onBackPressed, except that when the tab pane is already showing
            // nothing happens, rather than the exit dialog opening.
            case R.id.title_left_text:
                if (this.tab_rel.getVisibility() == View.GONE) {
                    this.linar_all.setVisibility(View.GONE);
                    this.tab_rel.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        ((NewsMainActivity) getActivity()).showBottom();
                        return;
                    }
                    return;
                }
                return;
            case R.id.tv_all:
                // The all_page ad controller is built only when the grid was hidden, so repeated
                // taps while it is open create no new controllers. The visibility set below is
                // then a no-op.
                if (this.linar_all.getVisibility() == View.GONE) {
                    this.tab_rel.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        ((NewsMainActivity) getActivity()).hideBottom();
                    }
                    this.adController = new AdController.Builder(getActivity()).setContainer(this.all_ll_ad_banner).setNativeAdLayout(this.all_container_fl).setPage("all_page").create();
                    this.adController.show();
                }
                this.linar_all.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    private void initRecyclerAll() {
        // Three columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        // The count check keeps a repeated call from stacking a second white divider of width 20
        // onto the same RecyclerView.
        if (this.rv_all.getItemDecorationCount() == 0) {
            this.rv_all.addItemDecoration(new GridDividerItemDecoration(20, Color.WHITE));
        }
        this.allAdapter = new ClassifyItemAdapter(this.types);
        this.allAdapter.setClickInterface(this);
        this.rv_all.setHasFixedSize(true);
        this.rv_all.setNestedScrollingEnabled(false);
        this.rv_all.setLayoutManager(layoutManager);
        this.rv_all.setAdapter(this.allAdapter);
    }

    @Override
    public void bookClick(Channel channel) {
        // Opens book detail for a channel tapped in a section, passing its id and title; booktype
        // carries the classif string resource.
        Intent intent = new Intent(this.mContext, BookDetailActivity.class);
        intent.putExtra("bookid", channel.getId());
        intent.putExtra("booktitle", channel.getTitle());
        intent.putExtra("booktype", getString(R.string.classif));
        startActivity(intent);
    }

    @Override
    public void categoryClick(Category item, String title) {
        Intent intent = new Intent(this.mContext, StoryTellingListActivity.class);
        intent.putExtra("category_id", item.getId());
        intent.putExtra("category_name", title);
        intent.putExtra("order", 0);
        startActivity(intent);
    }

    @Override
    public void onCategoryItemClick(Category item) {
        Intent intent = new Intent(this.mContext, StoryTellingListActivity.class);
        intent.putExtra("category_id", item.getId());
        intent.putExtra("category_name", item.getName());
        intent.putExtra("order", 0);
        startActivity(intent);
    }

    // Shows up to 7 channels per section, or at most 4 when there are 7 or fewer.
    @Override
    public void succeedAlbums(int id, QTListEntity<Channel> result) {
        // Logs the item count, treating a null result or a null list as 0.
        Log.e("classifyFragment-s:", "" + (result != null && result.getData() != null ? result.getData().size() : 0));
        // A missing or empty result leaves every section's previous channels in place, but the
        // adapter is still notified below.
        if (result == null || result.getData() == null || result.getData().size() == 0) {
            emptyView(true);
        } else {
            emptyView(false);
            // Worked trims: 12 items keep the first 7, while 7 items keep 4, 5 keep 4 and 2 keep
            // 2. subList returns a view over the result's list. An id other than the three matches
            // no case, and nothing is set.
            switch (id) {
                case 547:
                    if (result.getData().size() > 7) {
                        this.entities.get(0).setChannels(result.getData().subList(0, 7));
                        break;
                    } else {
                        this.entities.get(0).setChannels(result.getData().subList(0, Math.min(4, result.getData().size())));
                        break;
                    }
                case 3238:
                    Log.e("succeedAlbums", new Gson().toJson(result));
                    if (result.getData().size() > 7) {
                        this.entities.get(1).setChannels(result.getData().subList(0, 7));
                        break;
                    } else {
                        this.entities.get(1).setChannels(result.getData().subList(0, Math.min(4, result.getData().size())));
                        break;
                    }
                case 3600:
                    if (result.getData().size() > 7) {
                        this.entities.get(2).setChannels(result.getData().subList(0, 7));
                        break;
                    } else {
                        this.entities.get(2).setChannels(result.getData().subList(0, Math.min(4, result.getData().size())));
                        break;
                    }
            }
        }
        // Runs on both paths, so the sections redraw even when nothing was set; it needs the
        // adapter built by refreshTabSuccess.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A failed section request changes neither the section's channels nor the empty state.
     */
    @Override
    public void failAlbums(int id, int code, String msg) {
    }
}

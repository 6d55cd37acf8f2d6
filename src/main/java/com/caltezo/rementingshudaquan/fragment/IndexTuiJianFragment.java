/*
 * Home recommendation screen: a header banner of six fixed books above a vertical list of three
 * sections, filled by three ranking requests to the presenter. refreshData, called for a refresh,
 * either reports failure at once when offline or calls requestUrl. requestUrl resets count and
 * fires the three requests, and succeedAlbums and failAlbums each bump count, so the third answer
 * stops the refresh animation and redraws the list. Section data lives in entities, which the
 * adapter shares, so writes to entities only show after notifyDataSetChanged. Taps on banner
 * items, books, categories or section headers open detail or list screens.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.LocalImageInfo;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.activity.StoryTellingListActivity;
import com.caltezo.rementingshudaquan.adapter.RvItemClickInterface;
import com.caltezo.rementingshudaquan.adapter.TuijianAdapter;
import com.caltezo.rementingshudaquan.adapter.TuijianInterface;
import com.caltezo.rementingshudaquan.base.refresh.BaseRefreshFragment;
import com.caltezo.rementingshudaquan.bean.IndexTopEntity;
import com.caltezo.rementingshudaquan.bean.IndexTuijianEntity;
import com.caltezo.rementingshudaquan.cache.ACache;
import com.caltezo.rementingshudaquan.common.refresh.RefreshConfig;
import com.caltezo.rementingshudaquan.component.AppComponent;
import com.caltezo.rementingshudaquan.component.DaggerBookComponent;
import com.caltezo.rementingshudaquan.fragment.presenter.BookListPresenter;
import com.caltezo.rementingshudaquan.fragment.view.IBookListView;
import com.caltezo.rementingshudaquan.util.LogUtils;
import com.caltezo.rementingshudaquan.util.NetworkUtils;
import com.caltezo.rementingshudaquan.util.StringUtils;
import com.caltezo.rementingshudaquan.util.ToastUtil;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;
import fm.qingting.qtsdk.entity.QTListEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐页面
 */

public class IndexTuiJianFragment extends BaseRefreshFragment<BookListPresenter,QTListEntity<Channel>> implements RvItemClickInterface<Channel> , TuijianInterface, BookListPresenter.AlbumsDoneInterface, IBookListView {

  /**
   * The view binding fills these fields when the layout is attached and sets them back to null in
   * unbind, so using them after that throws NullPointerException.
   */
  @BindView(R.id.ad_container_fl)
  FrameLayout ad_container_ll;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_subject)
  RecyclerView rv_subject;
  @BindView(R.id.no_data_ll)
  LinearLayout no_data_ll;
  @BindView(R.id.load_again_tv)
  TextView load_again_tv;
  @BindView(R.id.banner)
  XBanner banner;

  TuijianAdapter adapter;
  /**
   * Three sections in a fixed order. succeedAlbums writes into them by index 0, 1 and 2, so
   * reordering the adds in bindEvent must be matched there.
   */
  List<IndexTuijianEntity> entities = new ArrayList<>();


  /**
   * Disk cache read by refreshUIFail. It is only set in bindEvent and stays null before that runs.
   */
  private ACache aCache;

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private static final String ARG_PARAM3 = "param3";
  /**
   * Number of ranking answers, success or failure, since the last requestUrl. The refresh ends
   * once it passes 2.
   */
  int count = 0;
  private String mParam1;
  private String mParam2;
  private String mParam3;

  /**
   * Stores the three strings as fragment arguments so they survive re-creation of the fragment;
   * getLayoutId reads them back.
   */
  public static IndexTuiJianFragment newInstance(String param1, String param2, String param3) {
    IndexTuiJianFragment fragment = new IndexTuiJianFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    args.putString(ARG_PARAM3, param3);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    // Reading the arguments here fills mParam1, used in the cache key, mParam2, passed on as the
    // book type, and mParam3, which is only logged. Without arguments all three stay null.
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
      mParam3 = getArguments().getString(ARG_PARAM3);
    }
    return R.layout.fragment_tuijian;
  }



  @Override
  protected void initViews() {

  }

  @Override
  protected void bindEvent() {
    // The cache must exist before any refresh can fail, because refreshUIFail reads from it.
    aCache=ACache.get(mContext);
    // The second argument of each section matches a ranking id requested in requestUrl: 521, 531
    // and 1737, in the same order as the cases in succeedAlbums.
    entities.add(new IndexTuijianEntity("2", "521", "最近更新", null, null, "最近更新"));
    entities.add(new IndexTuijianEntity("1", "531", "热门小说", null, null, "热门小说"));
    entities.add(new IndexTuijianEntity("2", "1737", "广播剧", null, null, "广播剧"));

      adapter = new TuijianAdapter(entities, getActivity());

    adapter.setTuijianInterface(this);
    //瀑布流布局 线性列表 单列竖排
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
    rv_subject.setLayoutManager(layoutManager);
    rv_subject.setAdapter(adapter);
    RefreshConfig config = new RefreshConfig();
    config.enableRefresh(true);
    config.enableLoadMore(false);
    //禁止加载更多
    initRefreshView(refreshLayout, config);
  }

  @Override
  protected void loadData() {
    //自动刷新
    refreshLayout.autoRefresh();
    //banner
    List<LocalImageInfo> localImages = new ArrayList<>();
    localImages.add(new LocalImageInfo(R.mipmap.banner_dtrt));
    localImages.add(new LocalImageInfo(R.mipmap.banner_llgsh));
    localImages.add(new LocalImageInfo(R.mipmap.banner_xzhdx));
    localImages.add(new LocalImageInfo(R.mipmap.banner_wdqcny));
    localImages.add(new LocalImageInfo(R.mipmap.banner_sdtg));
    localImages.add(new LocalImageInfo(R.mipmap.banner_jpbjxt));
    banner.setBannerData(localImages);
    banner.setAutoPlayAble(true);
    banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
      @Override
      public void onItemClick(XBanner banner, Object model, View view, int position) {
        // Each position opens the detail screen for a fixed book id and title, always with the
        // classif string as the type. A position outside 0 to 5 builds the intent but starts
        // nothing.
        Intent intent=new Intent(mContext, BookDetailActivity.class);
        if (position==0){
          intent.putExtra("bookid",207422 );
          intent.putExtra("booktitle","芝麻撩三国");
          intent.putExtra("booktype",getString(R.string.classif));
          startActivity(intent);
        }else if (position==1){
          intent.putExtra("bookid",47572 );
          intent.putExtra("booktitle","老梁故事会");
          intent.putExtra("booktype",getString(R.string.classif));
          startActivity(intent);
        }else if (position==2){
          intent.putExtra("bookid",111204 );
          intent.putExtra("booktitle","水浒奇谈");
          intent.putExtra("booktype",getString(R.string.classif));
          startActivity(intent);
        }else if (position==3){
          intent.putExtra("bookid",277756 );
          intent.putExtra("booktitle","我的清纯女友");
          intent.putExtra("booktype",getString(R.string.classif));
          startActivity(intent);
        }else if (position==4){
          intent.putExtra("bookid",287622 );
          intent.putExtra("booktitle","神盗特工");
          intent.putExtra("booktype",getString(R.string.classif));
          startActivity(intent);
        }else if (position==5){
          intent.putExtra("bookid",289143 );
          intent.putExtra("booktitle","绝品败家系统");
          intent.putExtra("booktype",getString(R.string.classif));
          startActivity(intent);
        }
      }
    });
    banner.loadImage(new XBanner.XBannerAdapter() {
      @Override
      public void loadBanner(XBanner banner, Object model, View view, int position) {
        // 加载本地图片
        Log.e("加载本地图片展示","加载本地图片展示");
        // The view is cast to ImageView and given a drawable by position; positions past 5 are
        // left unset.
        if (position==0){
          ((ImageView) view).setImageResource(R.mipmap.banner_zmlsg);
        }else if (position==1){
          ((ImageView) view).setImageResource(R.mipmap.banner_llgsh);
        }else if (position==2){
          ((ImageView) view).setImageResource(R.mipmap.banner_shqt);
        }else if (position==3){
          ((ImageView) view).setImageResource(R.mipmap.banner_wdqcny);
        }else if (position==4){
          ((ImageView) view).setImageResource(R.mipmap.banner_sdtg);
        }else if (position==5){
          ((ImageView) view).setImageResource(R.mipmap.banner_jpbjxt);
        }
      }
    });
  }


  @Override
  protected BookListPresenter getPresenter() {
    // Returns the presenter injected in setupActivityComponent; it is null until that injection
    // has run.
    return mPresenter;
  }

  @Override
  protected void setupActivityComponent(AppComponent appComponent) {
    // Building the component and injecting this fragment is what sets mPresenter, through the
    // members injector.
    DaggerBookComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @OnClick({R.id.load_again_tv})
  public void onViewClick(View v) {
    // The reload button starts the same automatic refresh that loadData starts.
    switch (v.getId()) {
      case R.id.load_again_tv:
        refreshLayout.autoRefresh();
        break;
    }
  }

  @Override
  public void onItemClick(Channel channel) {
    // Uses mParam2 as the book type, whereas the banner passes the classif string.
    Intent intent=new Intent(mContext, BookDetailActivity.class);
    intent.putExtra("bookid",channel.getId());
    intent.putExtra("booktitle",channel.getTitle());
    intent.putExtra("booktype",mParam2);
    startActivity(intent);

  }

  /**
   * 传书目排行榜
   */
  @Override
  public void topClick(IndexTopEntity indexTopEntity) {
    // Sections whose type is "3" do nothing. Every other type opens the story list for the
    // section's id and label, with order 0.
    if (indexTopEntity.getType().equals("3")){

    }else{
      Intent intent=new Intent(mContext, StoryTellingListActivity.class);
      intent.putExtra("category_id",indexTopEntity.getmId());
      intent.putExtra("category_name",indexTopEntity.getShowText());
      intent.putExtra("order",0);
      startActivity(intent);
    }
  }

  @Override
  public void bookClick(Channel channel) {
    Intent intent=new Intent(mContext, BookDetailActivity.class);
    intent.putExtra("bookid",channel.getId());
    intent.putExtra("booktitle",channel.getTitle());
    intent.putExtra("booktype",mParam2);
    startActivity(intent);

  }

  @Override
  public void categoryClick(Category category, String name) {
    // Opens the story list for the tapped category, labelled with the name the caller passes, with
    // order 0.
    Intent intent=new Intent(mContext, StoryTellingListActivity.class);
    intent.putExtra("category_id",category.getId());
    intent.putExtra("category_name",name);
    intent.putExtra("order",0);
    startActivity(intent);

  }

  @Override
  public void refreshData(int page, int pageSize, boolean isRefresh) {
    Log.e("refreshData:","refreshData");
    // When offline, no requests are sent; failure is reported with code -1 and an empty message
    // instead.
    if (!NetworkUtils.isConnected(mContext)) {
      refreshFail(-1, "");
    } else {
      requestUrl();
    }
  }

  @Override
  public void loadMoreData(int page, int pageSize) {
    Log.e("loadMoreData","loadMoreData");
      // Unlike refreshData, this makes no connectivity check and re-sends all three ranking
      // requests.
      requestUrl();
    }

  @Override
  protected void refreshUISuccess(QTListEntity<Channel> data, boolean isRefresh) {
    LogUtils.showLog("refreshSuccess:");
    // Null, missing or empty data shows the empty view. Otherwise the list is redrawn from
    // entities, which this method does not change.
    if ((data == null || data.getData() == null || data.getData().size() == 0)) {
        emptyView(true);
      } else {
        emptyView(false);
      adapter.notifyDataSetChanged();
      }
  }

  @Override
  protected void refreshUIFail(int code, String message) {
    LogUtils.showLog("refreshFail:");
    // Falls back to JSON cached under "index_qt" plus mParam1. If mParam1 is null, the key becomes
    // "index_qtnull".
    String old_data = aCache.getAsString("index_qt"+mParam1);
    if (!StringUtils.isEmpty(old_data)) {
      // The TypeToken subclass keeps the generic Channel type, which a plain class literal would
      // lose to erasure, so Gson builds Channel objects rather than maps.
      Type type = new TypeToken<QTListEntity<Channel>>() {}.getType();
      QTListEntity<Channel> data = new Gson().fromJson(old_data, type);
      refreshSuccess(data);
    } else {
      emptyView(true);
    }
  }

  @Override
  public void emptyView(boolean isEmpty) {
    LogUtils.showLog("emptyView:");
    // An empty state also shows a toast asking to reload. Each branch shows exactly one of the
    // list and the reload panel.
    if (isEmpty) {
      ToastUtil.showToast(getString(R.string. load_again));
      rv_subject.setVisibility(View.GONE);
      no_data_ll.setVisibility(View.VISIBLE);
    } else {
      rv_subject.setVisibility(View.VISIBLE);
      no_data_ll.setVisibility(View.GONE);
    }
  }
  public void requestUrl(){
    // Resetting count before the three requests starts a fresh tally of three answers.
    count=0;
    //开始请求
    mPresenter.getAlbumInRank(521, "bytrend", this);
    mPresenter.getAlbumInRank(531, "bytrend", this);
    mPresenter.getAlbumInRank(1737, "bytrend", this);
    Log.e("requestUrl-s:","requestUrl");
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtils.showLog("BookListFragment:onResume:"
        + mParam3);
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    LogUtils.showLog("BookListFragment:setUserVisibleHint:"
        + isVisibleToUser);
  }


  @Override
  public void succeedAlbums(int requestId, QTListEntity<Channel> channelQTListEntity) {
    // Logs the item count, or 0 when the answer or its list is null.
    Log.e("indextuijian-s:",(channelQTListEntity != null && channelQTListEntity.getData() != null ? channelQTListEntity.getData().size() : 0)+"");
    // Counted before the empty check, so empty answers still move toward the finish at three.
    count++;
    if ((channelQTListEntity == null || channelQTListEntity.getData() == null || channelQTListEntity.getData().size() == 0)) {
      // Each answer sets the empty view by itself, so the last of the three to arrive decides
      // whether the list or the reload panel is shown.
      emptyView(true);
    } else {
      emptyView(false);
      switch (requestId){
        case 521:
          // More than 7 channels keeps the first 7; otherwise at most 4 are kept. For 10 channels
          // the section gets 7, for 6 it gets 4, and for 3 it gets 3. subList returns a view
          // backed by the answer's list, not a copy.
          if (channelQTListEntity.getData().size()>7){
            entities.get(0).setChannels(channelQTListEntity.getData().subList(0,7));

          }else{
            entities.get(0).setChannels(channelQTListEntity.getData().subList(0,Math.min(4,channelQTListEntity.getData().size())));
          }
          break;
        case 531:
          if (channelQTListEntity.getData().size()>7){
            entities.get(1).setChannels(channelQTListEntity.getData().subList(0,7));
          }else{
            Log.e("succeedAlbums",new Gson().toJson(channelQTListEntity));
            entities.get(1).setChannels(channelQTListEntity.getData().subList(0,Math.min(4,channelQTListEntity.getData().size())));
          }
          break;
        case 1737:
          if (channelQTListEntity.getData().size()>7){
            entities.get(2).setChannels(channelQTListEntity.getData().subList(0,7));
          }else{
            entities.get(2).setChannels(channelQTListEntity.getData().subList(0,Math.min(4,channelQTListEntity.getData().size())));
          }
          break;
      }


    }
    // Only the third answer, success or failure, stops both refresh animations and redraws all
    // sections at once. Earlier answers are stored but not yet shown.
    if(count>2){
      //结束刷新
      refreshLayout.finishLoadmore();
      refreshLayout.finishRefresh();
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void failAlbums(int requestId, int code, String message) {
    //错误返回，调用一次
      count++;
      // Failures count toward the three answers but leave their section's channels as they were
      // and do not touch the empty view.
      if(count>2){
        //结束刷新
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
      }

  }

  @Override
  public Context getLoadingContext() {
    return null;
  }
}

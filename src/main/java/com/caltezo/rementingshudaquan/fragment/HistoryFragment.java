/*
 * Lists the books marked as listening history, with the last played book moved first, and opens a
 * detail screen on tap. Each load, from loadData or an "updata_history" event on EventBus, reads
 * the database on a background thread, reorders the result and posts it as message 1. The handler
 * created in initViews receives it and swaps it into the list the adapter was built on. initViews
 * must run before any load, since it registers for events and creates that handler. onDestroy
 * unregisters and stops the executor.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.activity.BookDetailActivity;
import com.caltezo.rementingshudaquan.adapter.RvItemClickInterface;
import com.caltezo.rementingshudaquan.adapter.TCBooksAdapter;
import com.caltezo.rementingshudaquan.base.BaseFragment;
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;
import com.caltezo.rementingshudaquan.bean.TCAlbumTable;
import com.caltezo.rementingshudaquan.component.AppComponent;
import com.caltezo.rementingshudaquan.dbdao.TCAlbumTableManager;
import com.caltezo.rementingshudaquan.util.FileInfoUtils;
import com.caltezo.rementingshudaquan.util.FileUtils;
import com.caltezo.rementingshudaquan.util.LogUtils;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.caltezo.rementingshudaquan.widget.EmptyRecyclerView;

import fm.qingting.qtsdk.entity.Channel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment implements View.OnClickListener, RvItemClickInterface<Channel> {

    /**
     * Looked up with findViewById in initViews, not bound, so they stay null until initViews runs.
     */
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView rv_subject;
    LinearLayout no_data_ll;
    private static final String ARG_PARAM1 = "param1";
    List<Channel> timeListBeans = new ArrayList<>();
    TCBooksAdapter adapter;

    CustomHandler handler;
    /**
     * One thread keeps loads in submission order; once onDestroy shuts it down, submit throws
     * RejectedExecutionException, so no load may be requested after that.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    public static HistoryFragment newInstance(String param1) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; onEvent receives only what is posted
        // while the fragment is registered.
        EventBus.getDefault().register(this);
        rv_subject = mContentView.findViewById(R.id.rv_subject);
        no_data_ll = mContentView.findViewById(R.id.no_data_ll);
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        // Built with Handler's no-argument constructor, so its messages are handled on the looper
        // of the thread that runs initViews.
        handler = new CustomHandler(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void bindEvent() {
        // The adapter shares timeListBeans, so the list that getListenerHistory hands to the
        // handler shows up after notifyDataSetChanged.
        adapter = new TCBooksAdapter(getActivity(), timeListBeans, R.layout.item_booklist_new, "2");
        adapter.setRvItemClickInterface(this);
        rv_subject.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_subject.setAdapter(adapter);
        // Refresh and load-more are both off; the list changes only through loadData and history
        // events.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);
    }

    @Override
    protected void loadData() {
        getListenerHistory();
    }


    private void clearAllHistory() {
        // Marks every history row as not history by setting is_history to "0" and saving the
        // batch, so the rows stay in the table.
        List<TCAlbumTable> tcAlbumTables = TCAlbumTableManager.getInstance(mContext).queryHistoryList();
        for (TCAlbumTable tcAlbumTable : tcAlbumTables) {
            tcAlbumTable.setIs_history("0");
        }
        TCAlbumTableManager.getInstance(mContext).updataList(tcAlbumTables);
    }

    private void clearBookHistory(Long bookid) {
        // The same marking for one book, found by its key.
        TCAlbumTable tcAlbumTable = TCAlbumTableManager.getInstance(mContext).queryBeanBykey(bookid);
        tcAlbumTable.setIs_history("0");
        TCAlbumTableManager.getInstance(mContext).updateMusic(tcAlbumTable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {
        // Only this exact string triggers a reload; every string posted on the bus is logged
        // either way.
        if (data.equals("updata_history")) {
            getListenerHistory();
        }
        LogUtils.showLog("LocalBookFragment:" + data);
    }

    private void getListenerHistory() {
        // Runs the database query off the main thread, one load after another on the fragment's
        // executor, into a new list that the handler puts in place.
        executor.submit(() -> {
            List<Channel> history = TCAlbumTableManager.toChannels(TCAlbumTableManager.getInstance(mContext).queryHistoryList());
            int lastPlayId = SharedPreferencesUtil.getInstance().getInt("LAST_PLAY_BOOK");
            //把上次播放的书移到列表最前面
            for (int i = history.size() - 1; i >= 0; i--) {
                Channel historyBean = history.get(i);
                if (historyBean.getId() == lastPlayId) {
                    history.remove(i);
                    history.add(0, historyBean);
                    break;
                }

            }
            // Message 1 asks the handler to show the new list on its own thread.
            handler.obtainMessage(1, history).sendToTarget();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdown lets a load already submitted finish, so its message can still reach the
        // handler after the fragment is destroyed.
        executor.shutdown();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(Channel channel) {
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        intent.putExtra("bookid", channel.getId());
        intent.putExtra("booktitle", channel.getTitle());
        // Passes a fixed history label as booktype, where ClassifyItemFragment passes a string
        // resource.
        intent.putExtra("booktype", "历史");
        startActivity(intent);
    }

    public class CustomHandler extends Handler {
        // Weak reference to the host activity.
        private WeakReference<Activity> activityReference;

        public CustomHandler(Activity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message is dropped once the host activity is no longer reachable.
            final Activity activity = activityReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    timeListBeans.clear();
                    // The cast relies on getListenerHistory sending a List<Channel> as obj with
                    // what set to 1; other what values are ignored.
                    timeListBeans.addAll((List<Channel>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void getCache() {
        long cacheSize = 0;
        try {
            cacheSize = FileInfoUtils.getFileSizes(new File(FileUtils.getMusicDir())); //缓存目录大小
        } catch (Exception e) {
            System.out.print("获取文件失败：" + FileUtils.getMusicDir());
        }
        String dispalySize = FileInfoUtils.FormetFileSize(cacheSize);
        LogUtils.showLog("dispalySize:" + dispalySize);
    }
}

/*
 * Connects an IndexRankListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and routes clicks on load_again_tv to
 * onViewClick. unbind reverses all of this; the two calls must come in that order, and a second
 * unbind throws.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caltezo.rementingshudaquan.R;

/**
 * 热门排行榜页面
 */
public class IndexRankListFragment_ViewBinding implements Unbinder {
  private IndexRankListFragment target;

  /**
   * Kept only so unbind can detach the click listener from load_again_tv after the fragment's own
   * field has been set to null.
   */
  private View view7f080164;

  public IndexRankListFragment_ViewBinding(final IndexRankListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // the layout must contain all five views.
    target.ad_container_ll = Utils.findRequiredViewAsType(source, R.id.ad_container_fl, "field 'ad_container_ll'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.load_again_tv, "field 'load_again_tv' and method 'onViewClick'");
    target.load_again_tv = Utils.castView(view, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    view7f080164 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexRankListFragment target = this.target;
    // Because target is cleared just below, this guard fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_container_ll = null;
    target.refreshLayout = null;
    target.rv_subject = null;
    target.no_data_ll = null;
    target.load_again_tv = null;

    view7f080164.setOnClickListener(null);
    view7f080164 = null;
  }
}

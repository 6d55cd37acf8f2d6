/*
 * Connects an IndexTuiJianFragment to its inflated layout. The constructor looks up six required
 * views by id, including the banner, stores them in the fragment's fields and routes load_again_tv
 * clicks to onViewClick, which restarts the refresh. unbind clears every field and the listener,
 * and may be called only once.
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
import com.stx.xhb.xbanner.XBanner;
import com.caltezo.rementingshudaquan.R;

/**
 * 首页推荐页面
 */
public class IndexTuiJianFragment_ViewBinding implements Unbinder {
  private IndexTuiJianFragment target;

  /**
   * Held so unbind can detach the listener after the fragment's field has been set to null.
   */
  private View view7f080164;

  public IndexTuiJianFragment_ViewBinding(final IndexTuiJianFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type, so
    // the layout must contain all six views.
    target.ad_container_ll = Utils.findRequiredViewAsType(source, R.id.ad_container_fl, "field 'ad_container_ll'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.load_again_tv, "field 'load_again_tv' and method 'onViewClick'");
    target.load_again_tv = Utils.castView(view, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    view7f080164 = view;
    // Debouncing drops a click that comes too soon after the previous one, so a double tap starts
    // one refresh, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexTuiJianFragment target = this.target;
    // Because target is cleared just below, this guard fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout that is being
    // torn down.
    target.ad_container_ll = null;
    target.refreshLayout = null;
    target.rv_subject = null;
    target.banner = null;
    target.no_data_ll = null;
    target.load_again_tv = null;

    view7f080164.setOnClickListener(null);
    view7f080164 = null;
  }
}

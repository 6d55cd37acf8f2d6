/*
 * Connects a ClassifyFragment to its inflated layout. The constructor looks up each required view
 * in source, casts it to the field's type and stores it on the target. It also hooks six of those
 * views to target.onViewClick through debouncing click listeners, and keeps them in this object's
 * fields so unbind can later detach their listeners. unbind must be called once: afterwards the
 * target's view fields are null and no click reaches the fragment, and a second call throws.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caltezo.rementingshudaquan.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a repeated
   * call.
   */
  private ClassifyFragment target;

  /**
   * Each of these six View fields holds one clicked view from the constructor and is read only by
   * unbind, which clears its listener.
   */
  private View view2131231280;

  private View view2131231153;

  private View view2131231154;

  private View view2131231152;

  private View view2131231156;

  private View view2131231155;

  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type, so binding fails at once instead of leaving a null field; the quoted
    // text names the field in that message.
    target.rv_all = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rv_all'", RecyclerView.class);
    target.linar_all = Utils.findRequiredViewAsType(source, R.id.linar_all, "field 'linar_all'", LinearLayout.class);
    target.tab_rel = Utils.findRequiredViewAsType(source, R.id.tab_rel, "field 'tab_rel'", RelativeLayout.class);
    target.title_cl = Utils.findRequiredViewAsType(source, R.id.title_cl, "field 'title_cl'", LinearLayout.class);
    // For views that are both fields and click targets, lookup and cast are split so the same View
    // can be stored for unbind and also given a listener.
    view = Utils.findRequiredView(source, R.id.title_left_text, "field 'title_left_text' and method 'onViewClick'");
    target.title_left_text = Utils.castView(view, R.id.title_left_text, "field 'title_left_text'", TextView.class);
    view2131231280 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still being handled, so a double tap reaches onViewClick once; every
    // bound click goes to that one method with the clicked view, so it must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title_content_text = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'title_content_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_ts, "field 'rel_ts' and method 'onViewClick'");
    target.rel_ts = Utils.castView(view, R.id.rel_ts, "field 'rel_ts'", RelativeLayout.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ps, "field 'rel_ps' and method 'onViewClick'");
    target.rel_ps = Utils.castView(view, R.id.rel_ps, "field 'rel_ps'", RelativeLayout.class);
    view2131231154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_rm, "field 'rel_rm' and method 'onViewClick'");
    target.rel_rm = Utils.castView(view, R.id.rel_rm, "field 'rel_rm'", RelativeLayout.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_again_tv, "field 'load_again_tv' and method 'onViewClick'");
    target.load_again_tv = Utils.castView(view, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fl_ad_banner = Utils.findRequiredViewAsType(source, R.id.fl_ad_banner, "field 'fl_ad_banner'", FrameLayout.class);
    target.ll_ad_banner = Utils.findRequiredViewAsType(source, R.id.ll_ad_banner, "field 'll_ad_banner'", FrameLayout.class);
    target.all_ad_container = Utils.findRequiredViewAsType(source, R.id.all_ad_container, "field 'all_ad_container'", FrameLayout.class);
    target.all_container_fl = Utils.findRequiredViewAsType(source, R.id.all_container_fl, "field 'all_container_fl'", FrameLayout.class);
    target.all_fl_ad_banner = Utils.findRequiredViewAsType(source, R.id.all_fl_ad_banner, "field 'all_fl_ad_banner'", FrameLayout.class);
    target.all_ll_ad_banner = Utils.findRequiredViewAsType(source, R.id.all_ll_ad_banner, "field 'all_ll_ad_banner'", FrameLayout.class);
    target.ll_ad_insert = Utils.findRequiredViewAsType(source, R.id.ll_ad_insert, "field 'll_ad_insert'", FrameLayout.class);
    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'ad_container'", FrameLayout.class);
    // tv_all is looked up only to receive clicks; no fragment field is assigned for it, so the
    // description text mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClick'");
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // this.target is cleared right after this check, so any later call throws here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer keeps the old view tree reachable through
    // them.
    target.rv_all = null;
    target.linar_all = null;
    target.tab_rel = null;
    target.title_cl = null;
    target.title_left_text = null;
    target.title_content_text = null;
    target.rel_ts = null;
    target.rel_ps = null;
    target.rel_rm = null;
    target.rv_subject = null;
    target.load_again_tv = null;
    target.refreshLayout = null;
    target.fl_ad_banner = null;
    target.ll_ad_banner = null;
    target.all_ad_container = null;
    target.all_container_fl = null;
    target.all_fl_ad_banner = null;
    target.all_ll_ad_banner = null;
    target.ll_ad_insert = null;
    target.ad_container = null;

    // Removing each listener cuts the link from the view back to the fragment, since every
    // anonymous listener holds target.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231154.setOnClickListener(null);
    view2131231154 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}

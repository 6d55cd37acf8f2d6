/*
 * Binds a ClassifyItemFragment's refresh layout, list, no-data panel and reload text from its
 * inflated layout, and sends clicks on the reload text to target.onViewClick through a debouncing
 * listener. The constructor throws if a required view is absent or has the wrong type. unbind
 * clears the fields and the listener, and throws if it is called twice.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caltezo.rementingshudaquan.R;

public class ClassifyItemFragment_ViewBinding implements Unbinder {
  private ClassifyItemFragment target;

  private View view2131231424;

  public ClassifyItemFragment_ViewBinding(final ClassifyItemFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tv_reload' and method 'onViewClick'");
    target.tv_reload = Utils.castView(view, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    // Kept only so unbind can remove the listener, which otherwise holds the fragment through
    // target.
    view2131231424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyItemFragment target = this.target;
    // this.target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_subject = null;
    target.no_data_ll = null;
    target.tv_reload = null;

    view2131231424.setOnClickListener(null);
    view2131231424 = null;
  }
}

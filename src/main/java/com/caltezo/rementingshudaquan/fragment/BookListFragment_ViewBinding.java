/*
 * Binds a BookListFragment's view fields to views found by id under a source view, and later
 * clears them. The constructor looks up each required view and casts it to its field's type. It
 * also attaches a debounced click listener to the retry text view, which forwards clicks to the
 * fragment's onViewClick. unbind works only once after construction: it nulls the fields and
 * detaches that listener.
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

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  private View view7f080164;

  public BookListFragment_ViewBinding(final BookListFragment target, View source) {
    this.target = target;

    // The description string is used in the error raised when a required view is missing or has
    // the wrong type.
    target.ad_container_ll = Utils.findRequiredViewAsType(source, R.id.ad_container_fl, "field 'ad_container_ll'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
    target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.load_again_tv, "field 'load_again_tv' and method 'onViewClick'");
    target.load_again_tv = Utils.castView(view, R.id.load_again_tv, "field 'load_again_tv'", TextView.class);
    // Keeping the view lets unbind remove the listener from that view.
    view7f080164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BookListFragment target = this.target;
    // A second unbind call fails here, because the first call nulled target.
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

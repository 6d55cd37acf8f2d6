/*
 * Looks up LocalBooksFragment's title texts, list, empty-state layout and two ad containers in the
 * inflated layout and assigns them to its fields. unbind clears the same fields once.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.widget.EmptyRecyclerView;

public class LocalBooksFragment_ViewBinding implements Unbinder {
    private LocalBooksFragment target;

    /**
     * Each lookup throws when its id is missing from source or the view has a different type, so a
     * layout without any one of these views fails at bind time.
     */
    public LocalBooksFragment_ViewBinding(LocalBooksFragment target, View source) {
        this.target = target;

        target.title_left_text = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'title_left_text'", TextView.class);
        target.title_content_text = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'title_content_text'", TextView.class);
        target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", EmptyRecyclerView.class);
        target.no_data_ll = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'no_data_ll'", LinearLayout.class);
        target.ll_ad_banner = Utils.findRequiredViewAsType(source, R.id.ll_ad_banner, "field 'll_ad_banner'", FrameLayout.class);
        target.ll_ad_native = Utils.findRequiredViewAsType(source, R.id.ll_ad_native, "field 'll_ad_native'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LocalBooksFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the layout's views.
        target.title_left_text = null;
        target.title_content_text = null;
        target.rv_subject = null;
        target.no_data_ll = null;
        target.ll_ad_banner = null;
        target.ll_ad_native = null;
    }
}

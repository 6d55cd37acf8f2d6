/*
 * Fills LoadingFragment's three view fields from the inflated layout and routes skip_view clicks
 * to jumpToHome. unbind reverses all of this and works only once per binding.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.rementingshudaquan.R;

public class LoadingFragment_ViewBinding implements Unbinder {
    private LoadingFragment target;

    /**
     * Holds the clickable skip view so unbind can detach its listener.
     */
    private View view;

    public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
        this.target = target;

        View view;
        // Throws when the layout has no skip_view, and the message names both the field and the
        // click method that need it.
        view = Utils.findRequiredView(source, R.id.skip_view, "field 'skip_view' and method 'jumpToHome'");
        target.skip_view = Utils.castView(view, R.id.skip_view, "field 'skip_view'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToHome();
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
        target.rootIv = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'rootIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoadingFragment target = this.target;
        // Calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skip_view = null;
        target.container = null;
        target.rootIv = null;

        // The anonymous listener keeps a reference to target, so it is removed so the view no
        // longer holds the fragment.
        view.setOnClickListener(null);
        view = null;
    }
}

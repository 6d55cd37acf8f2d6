/*
 * Binds a SettingFragment's view fields to views found in a source hierarchy and sends clicks on
 * six of them to the fragment's onViewClicked. The constructor looks up each required view by id
 * and casts it to its field type. For the clickable ones it also installs a debouncing listener
 * and keeps the view in a private field. unbind reverses both steps and may run only once; a
 * second call throws IllegalStateException.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.rementingshudaquan.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value marks bindings as already
     * cleared.
     */
    private SettingFragment target;

    /**
     * These six fields hold the clickable views so unbind can still detach their listeners after
     * the fragment's own fields are nulled.
     */
    private View view7f080164;
    private View view7f080165;
    private View view7f080172;
    private View view7f080170;
    private View view7f080169;
    private View view7f080166;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field in that error.
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'title_left_text'");
        // castView throws if the found view is not a TextView, so a layout change to a different
        // widget type fails here at bind time.
        target.title_left_text = Utils.castView(view, R.id.title_left_text, "field 'title_left_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_clear_cache, "field 'rel_clear_cache' and method 'onViewClicked'");
        target.rel_clear_cache = Utils.castView(view, R.id.rel_clear_cache, "field 'rel_clear_cache'", RelativeLayout.class);
        // Kept only so unbind can clear this view's listener.
        view7f080164 = view;
        // Rapid repeat clicks are filtered by the debouncing listener; every clickable view gets
        // an identical one, so onViewClicked must tell them apart by the passed view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final target parameter, not the field, so it keeps
                // referring to the fragment until the listener is removed.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'");
        target.tv_cache_size = Utils.castView(view, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_feed_back, "field 'rel_feed_back' and method 'onViewClicked'");
        target.rel_feed_back = Utils.castView(view, R.id.rel_feed_back, "field 'rel_feed_back'", RelativeLayout.class);
        view7f080165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'onViewClicked'");
        target.rl_login = Utils.castView(view, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
        view7f080172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_content_text, "field 'title_content_text'");
        target.title_content_text = Utils.castView(view, R.id.title_content_text, "field 'title_content_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_buy, "field 'rl_buy' and method 'onViewClicked'");
        target.rl_buy = Utils.castView(view, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
        view7f080170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_qlbhyd, "field 'rel_qlbhyd' and method 'onViewClicked'");
        target.rel_qlbhyd = Utils.castView(view, R.id.rel_qlbhyd, "field 'rel_qlbhyd'", RelativeLayout.class);
        view7f080169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_mzsm, "field 'rel_mzsm' and method 'onViewClicked'");
        target.rel_mzsm = Utils.castView(view, R.id.rel_mzsm, "field 'rel_mzsm'", RelativeLayout.class);
        view7f080166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the fragment's fields can still be
        // cleared below.
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled before any other clearing, so a repeated call fails at the guard above.
        this.target = null;

        // Clearing the fragment's fields drops its references to the views, so it no longer holds
        // them after unbinding.
        target.title_left_text = null;
        target.rel_clear_cache = null;
        target.tv_cache_size = null;
        target.rel_feed_back = null;
        target.rl_login = null;
        target.title_content_text = null;
        target.user_name = null;
        target.rl_buy = null;
        target.rel_qlbhyd = null;
        target.rel_mzsm = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // captured target.
        view7f080164.setOnClickListener(null);
        view7f080164 = null;
        view7f080165.setOnClickListener(null);
        view7f080165 = null;
        view7f080172.setOnClickListener(null);
        view7f080172 = null;
        view7f080170.setOnClickListener(null);
        view7f080170 = null;
        view7f080169.setOnClickListener(null);
        view7f080169 = null;
        view7f080166.setOnClickListener(null);
        view7f080166 = null;
    }
}

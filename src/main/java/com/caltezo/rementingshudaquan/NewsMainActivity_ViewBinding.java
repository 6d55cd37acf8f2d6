/*
 * Binds the main activity's layout views to its fields and routes clicks on six of them to one
 * handler, onViewClicked. The constructor looks up each required view by id from a root view,
 * casts it to the field's type and, for clickable views, also keeps the view in a private field
 * and attaches a debouncing listener. unbind reverses this once: it clears the activity's fields,
 * then detaches the six listeners through the kept references.
 */
package com.caltezo.rementingshudaquan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.rementingshudaquan.widget.BottomLinearLayout;

/**
 * The bound activity is held until unbind, which nulls it and uses that null to refuse a second
 * unbind.
 */
public class NewsMainActivity_ViewBinding implements Unbinder {

    private NewsMainActivity target;

    /**
     * Each of these six references holds a view that has a click listener, so unbind can still
     * detach the listeners after the matching activity fields have been set to null.
     */
    private View navigtionSpacialBllView, navigtionCenterRlView, navigtionCollectionView
            , navigtionSettingView, navigtionClassifyBllView, closeRedbagView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup will fail.
     */
    public NewsMainActivity_ViewBinding(NewsMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Every lookup here is required: if an id is absent from source or has the wrong type,
     * ButterKnife throws and the description string names the field in the error.
     */
    public NewsMainActivity_ViewBinding(final NewsMainActivity target, View source) {
        this.target = target;
        target.container_fl = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'container_fl'", FrameLayout.class);
        View view;
        // The view is kept in a local variable so one instance is shared by the field cast, the
        // kept reference and the listener.
        view = Utils.findRequiredView(source, R.id.navigtion_spacial_bll, "field 'navigtion_spacial_bll' and method 'onViewClicked'");
        target.navigtion_spacial_bll = Utils.castView(view, R.id.navigtion_spacial_bll, "field 'navigtion_spacial_bll'", BottomLinearLayout.class);
        navigtionSpacialBllView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks. Every clickable view passes
        // itself to the same onViewClicked, which must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.navigtion_center_rl, "field 'navigtion_center_rl' and method 'onViewClicked'");
        target.navigtion_center_rl = Utils.castView(view, R.id.navigtion_center_rl, "field 'navigtion_center_rl'", RelativeLayout.class);
        navigtionCenterRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two image views are only bound, with no listener, so they have no kept reference
        // and unbind clears only their fields.
        target.navigtion_center_iv = Utils.findRequiredViewAsType(source, R.id.navigtion_center_iv, "field 'navigtion_center_iv'", ImageView.class);
        target.navigtion_cover_iv = Utils.findRequiredViewAsType(source, R.id.navigtion_cover_iv, "field 'navigtion_cover_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.navigtion_collection, "field 'navigtion_collection' and method 'onViewClicked'");
        target.navigtion_collection = Utils.castView(view, R.id.navigtion_collection, "field 'navigtion_collection'", BottomLinearLayout.class);
        navigtionCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.navigtion_setting, "field 'navigtion_setting' and method 'onViewClicked'");
        target.navigtion_setting = Utils.castView(view, R.id.navigtion_setting, "field 'navigtion_setting'", BottomLinearLayout.class);
        navigtionSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_main_center = Utils.findRequiredViewAsType(source, R.id.iv_main_center, "field 'iv_main_center'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.navigtion_classify_bll, "field 'navigtion_classify_bll' and method 'onViewClicked'");
        target.navigtion_classify_bll = Utils.castView(view, R.id.navigtion_classify_bll, "field 'navigtion_classify_bll'", BottomLinearLayout.class);
        navigtionClassifyBllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // The close image is the sixth and last view wired to onViewClicked, next to the four
        // bottom-bar items and the centre layout.
        view = Utils.findRequiredView(source, R.id.iv_close_redbag, "field 'iv_close_redbag' and method 'onViewClicked'");
        target.iv_close_redbag = Utils.castView(view, R.id.iv_close_redbag, "field 'iv_close_redbag'", ImageView.class);
        closeRedbagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_redbag = Utils.findRequiredViewAsType(source, R.id.iv_redbag, "field 'iv_redbag'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsMainActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a failure partway through still leaves this
        // binding marked as unbound.
        this.target = null;

        target.container_fl = null;
        target.navigtion_spacial_bll = null;
        target.navigtion_center_rl = null;
        target.navigtion_center_iv = null;
        target.navigtion_cover_iv = null;
        target.navigtion_collection = null;
        target.navigtion_setting = null;
        target.iv_main_center = null;
        target.navigtion_classify_bll = null;
        target.ll_bottom = null;
        target.iv_close_redbag = null;
        target.iv_redbag = null;

        // Each listener is detached before its reference is dropped, so the view no longer holds a
        // listener that captures the activity.
        navigtionSpacialBllView.setOnClickListener(null);
        navigtionSpacialBllView = null;
        navigtionCenterRlView.setOnClickListener(null);
        navigtionCenterRlView = null;
        navigtionCollectionView.setOnClickListener(null);
        navigtionCollectionView = null;
        navigtionSettingView.setOnClickListener(null);
        navigtionSettingView = null;
        navigtionClassifyBllView.setOnClickListener(null);
        navigtionClassifyBllView = null;
        closeRedbagView.setOnClickListener(null);
        closeRedbagView = null;
    }
}

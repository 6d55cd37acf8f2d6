/*
 * Wires a BookPlayFragment to its layout. The constructor looks up each view by id in the given
 * source view, checks its class and stores it in the matching fragment field. Six of those views
 * also get a debouncing click listener that forwards the click to the fragment's onViewClicked.
 * unbind reverses all of this: it nulls every field, detaches those listeners, and can succeed
 * only once per binding object.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.widget.AlbumCoverView;

/**
 * Holds the fragment and the six listener-bearing views, so that unbind can still reach them after
 * the constructor has returned.
 */
public class BookPlayFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here is how unbind recognises that
     * it has already run.
     */
    private BookPlayFragment target;
    /**
     * The view7f… fields keep the views that received click listeners. unbind needs them because
     * it has already nulled the fragment's own fields by the time it removes the listeners.
     */
    private View view7f080230;
    private View view7f080144;
    private View view7f080141;
    private View view7f08013f;
    private View view7f0801ec;
    private View view7f080199;

    /**
     * Every lookup is a required one. Utils.findRequiredView and its typed variants throw an
     * IllegalStateException that names the quoted field when the id is missing from source or the
     * view has the wrong class. The layout must therefore contain all eighteen ids bound here.
     */
    public BookPlayFragment_ViewBinding(final BookPlayFragment target, View source) {
        this.target = target;
        // A view that needs both a field and a click handler is fetched untyped first. The one
        // View reference can then be cast into the field, remembered for unbind and given a
        // listener.
        View view = Utils.findRequiredView(source, R.id.title_left_text, "field 'title_left_text' and method 'onViewClicked'");
        target.title_left_text = Utils.castView(view, R.id.title_left_text, "field 'title_left_text'", TextView.class);
        this.view7f080230 = view;
        // DebouncingOnClickListener ignores clicks until the main thread has re-enabled it after
        // the previous click. That guard is shared by all such listeners, so a fast double tap,
        // even across two of these controls, reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six handlers call the same onViewClicked with the clicked view, so the
                // fragment has to tell the controls apart by that view's id.
                target.onViewClicked(clicked);
            }
        });
        target.title_content_text = Utils.findRequiredViewAsType(source, R.id.title_content_text, "field 'title_content_text'", TextView.class);
        target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
        target.ivPlayPageBg = Utils.findRequiredViewAsType(source, R.id.iv_play_page_bg, "field 'ivPlayPageBg'", ImageView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onViewClicked'");
        target.ivPrev = Utils.castView(view2, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
        this.view7f080144 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view3, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        this.view7f080141 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
        target.ivNext = Utils.castView(view4, R.id.iv_next, "field 'ivNext'", ImageView.class);
        this.view7f08013f = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The class check here is against the app's own AlbumCoverView, so the layout element with
        // this id must be that widget or a subclass of it.
        target.mAlbumCoverView = Utils.findRequiredViewAsType(source, R.id.album_cover_view, "field 'mAlbumCoverView'", AlbumCoverView.class);
        target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sbVolume'", SeekBar.class);
        target.con_tv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'con_tv'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.sleep_view, "field 'sleep_view' and method 'onViewClicked'");
        target.sleep_view = Utils.castView(view5, R.id.sleep_view, "field 'sleep_view'", LinearLayout.class);
        this.view7f0801ec = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.sleep_text_tv = Utils.findRequiredViewAsType(source, R.id.sleep_text_tv, "field 'sleep_text_tv'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.play_speed_ll, "field 'play_speed_ll' and method 'onViewClicked'");
        target.play_speed_ll = Utils.castView(view6, R.id.play_speed_ll, "field 'play_speed_ll'", LinearLayout.class);
        this.view7f080199 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.play_speed_value_tv = Utils.findRequiredViewAsType(source, R.id.play_speed_value_tv, "field 'play_speed_value_tv'", TextView.class);
        target.ad_container_fl = Utils.findRequiredViewAsType(source, R.id.ad_container_fl, "field 'ad_container_fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field. The lines below can still reach the
        // fragment, while a repeated call hits the null check and throws.
        BookPlayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind throw, even though the view fields are
        // only nulled further down.
        this.target = null;
        target.title_left_text = null;
        target.title_content_text = null;
        target.title_right_text = null;
        target.ivPlayPageBg = null;
        target.tvCurrentTime = null;
        target.sbProgress = null;
        target.tvTotalTime = null;
        target.ivPrev = null;
        target.ivPlay = null;
        target.ivNext = null;
        target.mAlbumCoverView = null;
        target.sbVolume = null;
        target.con_tv = null;
        target.sleep_view = null;
        target.sleep_text_tv = null;
        target.play_speed_ll = null;
        target.play_speed_value_tv = null;
        target.ad_container_fl = null;
        // Listeners are removed through the remembered views because the fragment fields were
        // nulled above. Removing them also drops each anonymous listener's reference to the
        // fragment.
        this.view7f080230.setOnClickListener(null);
        this.view7f080230 = null;
        this.view7f080144.setOnClickListener(null);
        this.view7f080144 = null;
        this.view7f080141.setOnClickListener(null);
        this.view7f080141 = null;
        this.view7f08013f.setOnClickListener(null);
        this.view7f08013f = null;
        this.view7f0801ec.setOnClickListener(null);
        this.view7f0801ec = null;
        this.view7f080199.setOnClickListener(null);
        this.view7f080199 = null;
    }
}

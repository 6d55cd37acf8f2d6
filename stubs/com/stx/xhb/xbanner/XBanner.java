/* Stand-in for XBanner (not served): see README, "Stand-ins". */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of one ImageView page per item. The pages are filled through the XBannerAdapter given to
 * loadImage; one page shows at a time and, with auto play, the next one every few seconds while the
 * banner is on screen. Tapping a page reports it to the OnItemClickListener.
 */
public class XBanner extends FrameLayout {
    private static final long AUTO_PLAY_MS = 5000;

    private final List<ImageView> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private boolean autoPlay;
    private int current;
    private OnItemClickListener itemClickListener;
    private XBannerAdapter adapter;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!pages.isEmpty()) show((current + 1) % pages.size());
            postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<?> data) {
        models = data;
        removeAllViews();
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(XBanner.this, models.get(position), v, position);
                }
            });
            pages.add(page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        fill();
        show(0);
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(next);
        if (autoPlay && isAttachedToWindow()) postDelayed(next, AUTO_PLAY_MS);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    private void fill() {
        if (adapter == null) return;
        for (int i = 0; i < pages.size(); i++) {
            adapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    /**
     * Pages change only through show, which setBannerData and auto play call. XBanner's own pages
     * sit in a ViewPager the user can swipe, but these cannot be swiped.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlayAble(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}

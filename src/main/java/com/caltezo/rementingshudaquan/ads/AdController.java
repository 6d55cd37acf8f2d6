package com.caltezo.rementingshudaquan.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.rementingshudaquan.NewsMainActivity;

/**
 * Shows a page's ads. No ad network is linked into this build, so every page gets no ad: its ad
 * views stay hidden, and the splash ("start_page") goes on to the home screen at once, or when its
 * skip view is tapped first.
 */
public class AdController {
    private final Builder builder;
    private boolean done;

    private AdController(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        hide(builder.container);
        hide(builder.nativeAdLayout);
        if ("start_page".equals(builder.page)) {
            if (builder.skipView != null) {
                builder.skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHome();
                    }
                });
            }
            goHome();
        }
    }

    public void destroy() {
        done = true;
    }

    private void goHome() {
        if (done) return;
        done = true;
        builder.activity.startActivity(new Intent(builder.activity, NewsMainActivity.class));
        builder.activity.finish();
    }

    private static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static class Builder {
        private final Activity activity;
        private String page;
        private ViewGroup container;
        private ViewGroup nativeAdLayout;
        private TextView skipView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setNativeAdLayout(ViewGroup nativeAdLayout) {
            this.nativeAdLayout = nativeAdLayout;
            return this;
        }

        public Builder setSkipView(TextView skipView) {
            this.skipView = skipView;
            return this;
        }

        /** Which ad of the page; with no ad network it changes nothing. */
        public Builder setTag_ad(String tag) {
            return this;
        }

        public AdController create() {
            return new AdController(this);
        }
    }
}

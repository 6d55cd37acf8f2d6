/*
 * BaseRefreshAdapter calls convert for each channel. convert fills the row through bindBook and
 * sets a tap handler. bindBook is static and package-visible so ClassifyAdapter can fill rows it
 * builds outside any adapter.
 */
package com.caltezo.rementingshudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.base.adapter.BaseRefreshAdapter;
import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

/**
 * A list of books (channels), one item_booklist_new row each; tapping a row reports its channel.
 */
public class TCBooksAdapter extends BaseRefreshAdapter<Channel> {
    /**
     * Optional; while null, taps do nothing.
     */
    private RvItemClickInterface<Channel> rvItemClickInterface;

    /** mode names the list ("1" a category, "2" the listening history); their rows look alike. */
    public TCBooksAdapter(Context context, List<Channel> data, int layoutRes, String mode) {
        // mode is not kept.
        super(context, data, layoutRes);
    }

    public void setRvItemClickInterface(RvItemClickInterface<Channel> rvItemClickInterface) {
        this.rvItemClickInterface = rvItemClickInterface;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, final Channel item) {
        bindBook(mContext, holder, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener set after binding still gets later taps.
                if (rvItemClickInterface != null) rvItemClickInterface.onItemClick(item);
            }
        });
    }

    /** Fills an item_booklist_new row: cover, title, description and first podcaster. */
    static void bindBook(Context context, CommRecyclerViewHolder holder, Channel item) {
        holder.setText(R.id.book_title_tv, item.getTitle());
        holder.setText(R.id.book_description_tv, item.getDescription());
        List<Channel.Podcaster> podcasters = item.getPodcasters();
        // A null or empty podcaster list writes "", so a recycled row never keeps the previous
        // book's name.
        holder.setText(R.id.book_podcaster_tv, podcasters == null || podcasters.isEmpty() ? "" : podcasters.get(0).getNickname());
        // Null thumbs pass a null model, and Glide then shows the placeholder.
        Glide.with(context).load(item.getThumbs() == null ? null : item.getThumbs().getMediumThumb())
                .placeholder(R.mipmap.ic_qt_launcher).centerCrop().into((ImageView) holder.getView(R.id.book_cover_iv));
    }
}

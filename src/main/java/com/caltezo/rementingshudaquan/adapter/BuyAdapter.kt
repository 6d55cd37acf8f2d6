/*
 * Fills a layout_item_buy row from a QTSDK Channel: title, description, the first podcaster's
 * nickname and a cover loaded with Glide. It starts from an empty list and takes its items from
 * the base adapter. Tapping a row opens BookDetailActivity for that channel.
 */
package com.caltezo.rementingshudaquan.adapter

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.caltezo.rementingshudaquan.R
import com.caltezo.rementingshudaquan.activity.BookDetailActivity
import com.caltezo.rementingshudaquan.base.adapter.BaseRefreshAdapter
import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder

import fm.qingting.qtsdk.entity.Channel

class BuyAdapter(private val context: Context) : BaseRefreshAdapter<Channel>(context, ArrayList<Channel>(), R.layout.layout_item_buy) {
    override fun convert(holder: CommRecyclerViewHolder?, item: Channel?) {
        if (holder != null) {
            if (item != null) {
                holder.setText(R.id.buy_title_tv, item.title)
                holder.setText(R.id.buy_description_tv, item.description)
                // The nickname and cover are set only when there is at least one podcaster;
                // otherwise this call leaves both views unchanged.
                if (item.podcasters != null && item.podcasters.size > 0) {
                    holder.setText(R.id.buy_type_tv, item.podcasters[0].nickname)
                    // The placeholder icon shows until the medium thumbnail loads, and the RESULT
                    // disk strategy caches the center-cropped image.
                    Glide.with(mContext)
                            .load(item.thumbs.mediumThumb)
                            .placeholder(R.mipmap.ic_qt_launcher)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(holder.getView(R.id.buy_cover_iv) as ImageView)

                }
                // Passes the channel id and title, plus a fixed booktype label that marks the
                // purchase-record list as the source.
                holder.itemView.setOnClickListener {
                    val intent = Intent(context, BookDetailActivity::class.java)
                    intent.putExtra("bookid", item.id)
                    intent.putExtra("booktitle", item.title)
                    intent.putExtra("booktype", "购买记录")
                    context.startActivity(intent)
                }
            }
        }
    }
}

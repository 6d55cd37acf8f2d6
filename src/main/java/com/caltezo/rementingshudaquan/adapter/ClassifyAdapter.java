/*
 * Binds each IndexTuijianEntity into an item_book_section row: its title, a "more" view and a
 * stack of channel rows. The "more" view reports a Category built from the section's id and name.
 * Channel rows are inflated again on every bind and filled by TCBooksAdapter.bindBook. Every tap
 * goes to the ClassifyInterface given through setClassifyInterface, which must be set before any
 * tap. TuijianAdapter extends this class and reads sections and mContext.
 */
package com.caltezo.rementingshudaquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.bean.IndexTuijianEntity;
import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;

import java.util.List;

/**
 * One row per section: its title, a way to its category and its channels as item_booklist_new
 * rows. TuijianAdapter shows the recommend tab's sections the same way.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<CommRecyclerViewHolder> {
    /**
     * Held as given; protected so TuijianAdapter reads the same section for a position.
     */
    protected final List<IndexTuijianEntity> sections;
    protected final Context mContext;
    /**
     * Null until setClassifyInterface is called.
     */
    private ClassifyInterface classifyInterface;

    public ClassifyAdapter(List<IndexTuijianEntity> sections, Context context) {
        this.sections = sections;
        this.mContext = context;
    }

    public void setClassifyInterface(ClassifyInterface classifyInterface) {
        this.classifyInterface = classifyInterface;
    }

    @NonNull
    @Override
    public CommRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommRecyclerViewHolder holder, int position) {
        final IndexTuijianEntity section = sections.get(position);
        holder.setText(R.id.section_title_tv, section.getTitle());
        holder.getView(R.id.section_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section id is parsed as an int, so "12" gives Category(12, name) and a
                // non-numeric id throws NumberFormatException on tap.
                classifyInterface.categoryClick(new Category(Integer.parseInt(section.getId()), section.getName()), section.getName());
            }
        });
        LinearLayout books = (LinearLayout) holder.getView(R.id.section_books_ll);
        // A recycled holder still carries the previous section's rows, so they are cleared before
        // refilling.
        books.removeAllViews();
        // Without channels the section shows only its title and "more".
        if (section.getChannels() == null) return;
        for (final Channel channel : section.getChannels()) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_booklist_new, books, false);
            // A temporary holder wraps each row so bindBook's view lookups work outside a
            // RecyclerView.
            TCBooksAdapter.bindBook(mContext, new CommRecyclerViewHolder(row), channel);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classifyInterface.bookClick(channel);
                }
            });
            books.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}

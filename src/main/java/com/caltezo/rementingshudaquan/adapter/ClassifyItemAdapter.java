/*
 * Fills one item_classify_category cell per Category with the category's name. Each bind sets a
 * click listener that passes that category to the ClassifyItemClickInterface. The list is held by
 * reference, so the caller's changes show only after it notifies the adapter.
 */
package com.caltezo.rementingshudaquan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder;

import fm.qingting.qtsdk.entity.Category;

import java.util.List;

/**
 * The all-categories grid: one cell per category name; tapping it reports the category.
 */
public class ClassifyItemAdapter extends RecyclerView.Adapter<CommRecyclerViewHolder> {
    /**
     * The caller's list itself; it is not copied.
     */
    private final List<Category> categories;
    /**
     * Must be set before any cell is tapped.
     */
    private ClassifyItemClickInterface clickInterface;

    public ClassifyItemAdapter(List<Category> categories) {
        this.categories = categories;
    }

    public void setClickInterface(ClassifyItemClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public CommRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; attachToRoot is false because RecyclerView attaches
        // the cell itself.
        return new CommRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommRecyclerViewHolder holder, int position) {
        final Category category = categories.get(position);
        holder.setText(R.id.category_name_tv, category.getName());
        // The listener is replaced on each bind, so a recycled cell reports the category it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.onCategoryItemClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}

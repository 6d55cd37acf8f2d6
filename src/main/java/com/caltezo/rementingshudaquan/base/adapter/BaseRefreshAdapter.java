/*
 * Shows a list of T in a RecyclerView, inflating the same layout for every row and handing each
 * row's holder and item to the subclass's convert. The adapter reads and changes the very list it
 * was given, so the caller and the adapter share it.
 */
package com.caltezo.rementingshudaquan.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder;

import java.util.List;

/**
 * A list adapter over one item layout; subclasses fill each row in convert.
 */
public abstract class BaseRefreshAdapter<T> extends RecyclerView.Adapter<CommRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    private final int layoutRes;

    public BaseRefreshAdapter(Context context, List<T> data, int layoutRes) {
        this.mContext = context;
        this.mData = data;
        this.layoutRes = layoutRes;
    }

    public abstract void convert(CommRecyclerViewHolder holder, T item);

    /**
     * Clears and refills the shared list in place. If data is that same list, clear empties it
     * first, so addAll adds nothing and the adapter ends with 0 rows.
     */
    public void replaceAll(List<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        return new CommRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommRecyclerViewHolder holder, int position) {
        // Position indexes mData directly, so the list must not change without a notify call, or
        // the index can fall outside it.
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

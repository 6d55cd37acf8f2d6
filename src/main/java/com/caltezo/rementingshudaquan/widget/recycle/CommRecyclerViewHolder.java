/*
 * A generic row holder: getView searches the row with findViewById on every call, and setText
 * casts the found view to TextView and returns the holder so calls can be chained.
 */
package com.caltezo.rementingshudaquan.widget.recycle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommRecyclerViewHolder extends RecyclerView.ViewHolder {

    public CommRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public CommRecyclerViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}

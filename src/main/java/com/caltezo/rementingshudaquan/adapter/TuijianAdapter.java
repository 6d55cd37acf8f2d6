/*
 * Runs ClassifyAdapter's binding first, then adds one plain TextView per top entry to
 * section_tops_ll. Taps on top entries go to the TuijianInterface. Its setter also installs that
 * interface as the ClassifyInterface, so a single listener receives book, category and top taps.
 */
package com.caltezo.rementingshudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.bean.IndexTopEntity;
import com.caltezo.rementingshudaquan.bean.IndexTuijianEntity;
import com.caltezo.rementingshudaquan.widget.recycle.CommRecyclerViewHolder;

import java.util.List;

/**
 * The recommend tab's sections, shown as ClassifyAdapter shows them, each with its top entries
 * (if it has any) above its channels.
 */
public class TuijianAdapter extends ClassifyAdapter {
    /**
     * Null until setTuijianInterface is called; a top tap needs it.
     */
    private TuijianInterface tuijianInterface;

    public TuijianAdapter(List<IndexTuijianEntity> sections, Context context) {
        super(sections, context);
    }

    public void setTuijianInterface(TuijianInterface tuijianInterface) {
        this.tuijianInterface = tuijianInterface;
        // The same object serves as the ClassifyInterface for the base class's book and category
        // taps.
        setClassifyInterface(tuijianInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull CommRecyclerViewHolder holder, int position) {
        // super's early return without channels ends only super, so tops are still bound.
        super.onBindViewHolder(holder, position);
        LinearLayout topsView = (LinearLayout) holder.getView(R.id.section_tops_ll);
        // Cleared for recycled holders, as the base does with channel rows.
        topsView.removeAllViews();
        List<IndexTopEntity> tops = sections.get(position).getTops();
        // A section with null tops leaves this area empty.
        if (tops == null) return;
        for (final IndexTopEntity top : tops) {
            // Built in code with default styling, not inflated from a layout.
            TextView entry = new TextView(mContext);
            entry.setText(top.getShowText());
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tuijianInterface.topClick(top);
                }
            });
            topsView.addView(entry);
        }
    }
}

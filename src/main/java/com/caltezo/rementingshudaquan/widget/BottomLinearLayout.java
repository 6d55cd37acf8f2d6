package com.caltezo.rementingshudaquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One button of the home screen's bottom bar; its selected state passes to its label. */
public class BottomLinearLayout extends LinearLayout {
    public BottomLinearLayout(Context context) {
        super(context);
    }

    public BottomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

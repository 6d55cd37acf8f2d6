package com.caltezo.rementingshudaquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.caltezo.rementingshudaquan.R;

/** The first-run consent dialog: the user agreement text and the confirm button the caller handles. */
public class CenterDialog extends Dialog {
    public TextView tv_confirm;

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_center);
        // Without consent the app does not go on, so only the confirm button closes the dialog.
        setCancelable(false);
        tv_confirm = findViewById(R.id.tv_confirm);
    }
}

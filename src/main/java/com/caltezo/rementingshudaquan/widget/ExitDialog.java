/*
 * Builds the exit confirmation for the given activity from the tip-dialog layout with the exit_tip
 * title. Cancel only dismisses; confirm dismisses and then finishes that activity.
 */
package com.caltezo.rementingshudaquan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.caltezo.rementingshudaquan.R;

/** Asks before leaving the app: cancel closes the dialog, confirm finishes the activity. */
public class ExitDialog extends Dialog {
    public ExitDialog(final Activity activity) {
        super(activity, R.style.my_dialog);
        setContentView(R.layout.item_tip_dialog);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.exit_tip);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog window from outliving the activity it
                // belongs to.
                dismiss();
                activity.finish();
            }
        });
    }
}

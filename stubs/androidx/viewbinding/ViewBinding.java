/* Stand-in for androidx.databinding:viewbinding (not served), which PermissionX's dialogs need: see README, "Stand-ins". */
package androidx.viewbinding;

import android.view.View;

/** A generated binding of a layout: its root view. */
public interface ViewBinding {
    View getRoot();
}

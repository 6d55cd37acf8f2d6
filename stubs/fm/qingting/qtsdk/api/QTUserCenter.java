/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.api;

import android.content.Context;

import fm.qingting.qtsdk.QTSDK;

/** Who is signed in; kept in the app's own preferences, as an SDK would. */
public class QTUserCenter {
    private static final String PREFS = "qtsdk_user";

    public static String getQTUserId() {
        Context context = QTSDK.getContext();
        return context == null ? "" : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user_id", "");
    }

    public static void signedIn(String userId) {
        QTSDK.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("user_id", userId).apply();
    }
}

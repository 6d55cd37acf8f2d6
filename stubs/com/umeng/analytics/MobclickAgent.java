/* Stand-in for the Umeng analytics SDK (not served): see README, "Stand-ins". */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Analytics: page views and events go to the log. */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }
}

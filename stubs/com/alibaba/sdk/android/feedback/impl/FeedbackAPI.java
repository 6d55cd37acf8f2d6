/* Stand-in for the Alibaba feedback SDK (not served): see README, "Stand-ins". */
package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

/** The feedback service: keeps the ext info it was given; opens no screen. */
public class FeedbackAPI {
    /** The ext info sent along with the user's feedback. */
    public static JSONObject appExtInfo;

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void openFeedbackActivity() {
    }
}

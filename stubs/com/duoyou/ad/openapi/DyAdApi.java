/* Stand-in for the Duoyou ad SDK (not served): see README, "Stand-ins". */
package com.duoyou.ad.openapi;

import android.app.Activity;

/** The ad list: records each jump to it; opens no screen. */
public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    /** The device id of the last jump to the ad list, null before any. */
    public String lastJumpUserId;
    public int jumps;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void jumpAdList(Activity activity, String userId, int type) {
        lastJumpUserId = userId;
        jumps++;
    }
}

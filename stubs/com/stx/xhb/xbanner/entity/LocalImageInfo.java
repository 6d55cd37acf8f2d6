/* Stand-in for XBanner (not served): see README, "Stand-ins". */
package com.stx.xhb.xbanner.entity;

/** A banner page showing an image of the app's resources. */
public class LocalImageInfo {
    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }
}

/*
 * Holds the fixed ad sizes as shared constants. The private constructor allows no other instance,
 * so each size is exactly one object.
 */
package com.elmelia.ads.lw;

/**
 * Ad sizes in dp; compared by identity. toString gives "WxH".
 */
public class LVDOAdSize {

    public static final LVDOAdSize BANNER = new LVDOAdSize(320, 50, false);
    public static final LVDOAdSize IAB_MRECT = new LVDOAdSize(300, 250, false);
    public static final LVDOAdSize INVIEW_LEADERBOARD = new LVDOAdSize(728, 90, false);
    public static final LVDOAdSize INTERSTITIAL = new LVDOAdSize(320, 480, true);
    /**
     * REWARDED has the same 320x480 size and full-width flag as INTERSTITIAL, so only identity
     * tells the two apart. Both print as 320x480.
     */
    public static final LVDOAdSize REWARDED = new LVDOAdSize(320, 480, true);

    private final int width;
    private final int height;
    private final boolean fullWidth;

    private LVDOAdSize(int width, int height, boolean fullWidth) {
        this.width = width;
        this.height = height;
        this.fullWidth = fullWidth;
    }

    /**
     * True for the full-screen sizes (interstitial and rewarded).
     */
    public boolean isFullWidth() {
        return fullWidth;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

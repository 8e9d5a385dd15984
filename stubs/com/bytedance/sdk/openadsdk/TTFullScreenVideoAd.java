/*
 * Stand-in for the ad SDK's full-screen video ad (see TTAdSdk): showing it shows nothing and only
 * counts the show.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTFullScreenVideoAd {
    private static int shownCount;

    public void showFullScreenVideoAd(Activity activity) {
        shownCount++;
    }

    public static int getShownCount() {
        return shownCount;
    }
}

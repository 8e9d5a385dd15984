/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves; ad services are
 * not rebuilt. Its loads answer one plain ad whose view is a placeholder.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

package com.velmetra.openads.utils;

import android.util.Log;

/**
 * The ad code's logger, under one tag.
 */
public final class HJLog {
    private static final String TAG = "HJ-LOG";

    private HJLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

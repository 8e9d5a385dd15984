/*
 * Holds process-wide download state in a lazily created singleton and deletes a download's file
 * when its per-download setting asks for it. Callers register and unregister e objects under
 * non-empty string keys, stamp the time through c() and read it back with b(), and ask for an
 * integer per adEventChain key that defaults to 0. The static a(...) methods do not use the
 * singleton: the ad-info overload finds the matching DownloadInfo through the Downloader instance
 * and passes it to the DownloadInfo overload.
 */
package com.ss.android.downloadlib.addownload.c;

import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.k;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {

    /**
     * Volatile so that the double-checked locking in a() never hands out a partly built instance.
     */
    private static volatile d a;
    /**
     * Milliseconds since the epoch from the last c() call; 0 until c() is first called.
     */
    private long b = 0;
    private ConcurrentHashMap<String, e> c = new ConcurrentHashMap<>();
    private HashMap<String, Integer> d = new HashMap<>();
    private List<String> e = new CopyOnWriteArrayList<>();

    public static d a() {

        if (a == null) {
            synchronized (d.class) {
                // This second null check runs inside the lock, so two threads that both saw null
                // cannot each create an instance.
                if (a == null) {
                    a = new d();
                }
            }
        }
        return a;
    }

    public void a(String key, e et) {
        if (!TextUtils.isEmpty(key)) {
            c.put(key, et);
        }
    }
    public void a(String key) {
        if (!TextUtils.isEmpty(key)) {
            c.remove(key);
        }
    }

    long b() {
        return b;
    }

    void c() {
        b = System.currentTimeMillis();
    }

    public int b(String adEventChain) {
        if (TextUtils.isEmpty(adEventChain)) {
            return 0;
        }
        if (d == null) {
            d = new HashMap<>();
        }
        return d.containsKey(adEventChain) ? d.get(adEventChain) : 0;
    }


    public static void a(com.ss.android.downloadad.api.a.b adInfo) {
        // Input whose b() is 0 or less is dropped before any downloader lookup.
        if (adInfo == null || adInfo.b() <= 0) {
            return;
        }
        DownloadInfo info = Downloader.getInstance(k.a())
                .getDownloadInfo(adInfo.s());
        if (info == null) {
            return;
        }
        a(info);
    }

    // Removes the downloaded file when the download's settings ask for deletion after install.
    public static void a(DownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadSetting setting = DownloadSetting.obtain(info
                .getId());
        // The option defaults to 0, so a download with no such setting keeps its file.
        if (setting.optInt("delete_file_after_install", 0) == 0) {
            return;
        }
        try {
            String dirNameAndFileName = info.getSavePath() + File.separator + info
                    .getName();
            if (!TextUtils.isEmpty(dirNameAndFileName)) {
                File file = new File(dirNameAndFileName);
                // Only regular files are deleted and a directory at this path is left alone; any
                // exception in this block is caught and printed, not thrown.
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Measures and clears the web cache kept in three directories: the app's own webview folder, the
 * WebView folder in the cache dir and app_webview in the data dir. Both public methods return
 * Observables that walk the files only when subscribed, on whatever scheduler the caller picks,
 * and emit a formatted size.
 */
package com.drarolia.driver.webview;

import android.content.Context;

import com.drarolia.driver.base.common.data.GlobalData;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 网页缓存：WebViewActivity 的缓存/数据库目录，以及 WebView 自己的缓存和数据目录
 */
public class WebViewHelper {

    public static String getCachePath() {
        return new File(GlobalData.getContext().getCacheDir(), "webview").getAbsolutePath();
    }

    /**
     * 缓存大小，如 "1.2MB"
     */
    public static Observable<String> observeCacheSize() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return formatSize(cacheSize());
            }
        });
    }

    /**
     * 删除缓存，发出删除后剩余的大小
     */
    public static Observable<String> observeClearCache() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                for (File dir : cacheDirs()) {
                    // Deletion is best effort: failed deletes are ignored, and the size measured
                    // afterwards is what is emitted, so a nonzero result means something was left
                    // behind.
                    delete(dir);
                }
                return formatSize(cacheSize());
            }
        });
    }

    private static File[] cacheDirs() {
        Context context = GlobalData.getContext();
        return new File[]{new File(getCachePath()),
                new File(context.getCacheDir(), "WebView"),
                new File(context.getApplicationInfo().dataDir, "app_webview")};
    }

    private static long cacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // Files and missing paths both list null: a file counts its length and a missing path
        // counts 0, while an empty directory gives an empty array and also 0.
        if (children == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because a directory must be empty before it can be removed,
        // and each top directory is removed as well.
        file.delete();
    }

    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.#");
        // Example: 500 bytes gives 0.488, shown as 0.5KB; 1,572,864 bytes is not below 1 MiB, so
        // it gives 1.5MB; 1,048,575 bytes rounds to 1024KB because at most one decimal is kept.
        if (size < 1024 * 1024) return format.format(size / 1024d) + "KB";
        if (size < 1024 * 1024 * 1024) return format.format(size / 1024d / 1024d) + "MB";
        return format.format(size / 1024d / 1024d / 1024d) + "GB";
    }
}

/*
 * Small file and storage checks plus download progress text.
 */
package com.drarolia.driver.base.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * 下载进度文字，如 "1.25M/10.00M"
     */
    public static String getDownloadPerSize(long finished, long length) {
        // Bytes are divided by 1024 twice, e.g. 1,310,720 bytes shows as 1.25M.
        return String.format(Locale.CHINA, "%.2fM/%.2fM", finished / 1024f / 1024f, length / 1024f / 1024f);
    }

    /**
     * 外部存储是否可用
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasFileExists(String path) {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}

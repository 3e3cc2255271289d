/*
 * Hands a downloaded package file to the system installer from the given activity, first making
 * sure on 8.0 and later that the app may install packages.
 */
package com.drarolia.driver.update.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调起系统安装器安装下载好的 apk
 */
public class InstallApk {
    private Activity mActivity;

    public InstallApk(Activity activity) {
        mActivity = activity;
    }

    /**
     * Android 8.0 起需要"安装未知应用"权限：没有时申请（请求码 2），由 Activity 在结果里引导到设置页
     */
    public void installApk(File apk) {
        // Without that permission the method only requests it and returns, so the install happens
        // only if installApk is called again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !mActivity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // file:// uris may not leave the app from 7.0 on.
            uri = FileProvider.getUriForFile(mActivity, "com.drarolia.driver.fileprovider", apk);
            // Lets the installer read the content uri that the FileProvider hands out.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below 7.0 a plain file uri is still accepted.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer opens as a separate task rather than on top of this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}

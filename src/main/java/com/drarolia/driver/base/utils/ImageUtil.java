/*
 * Writes a bitmap as a JPEG into the public Pictures directory, asks the media scanner to index it
 * and shows a toast with the result.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * 保存图片到相册（Pictures目录）并通知图库
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is named by the current millisecond, so saves made in different milliseconds
        // never collide.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }
            // The broadcast runs only after the stream is closed, so the scanner sees the complete
            // file; any exception during writing skips it and shows the failure toast instead.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtil.toast(context, "图片已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast(context, "图片保存失败");
        }
    }
}

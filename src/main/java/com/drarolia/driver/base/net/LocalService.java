/*
 * Builds the camera photo directory under external storage, creating it when missing, and returns
 * its absolute path.
 */
package com.drarolia.driver.base.net;

import android.os.Environment;

import java.io.File;

/**
 * 本地数据服务
 */
public class LocalService {

    /**
     * 拍照图片的保存目录，以"/"结尾
     */
    public String getCameraDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}

/*
 * Serializable download record that travels to DownloadService in an intent extra and is posted
 * back on RxBus, its status rewritten on each download event; the name plus ".apk" becomes the
 * downloaded file's name.
 */
package com.drarolia.driver.update.bean;

import java.io.Serializable;

/**
 * 下载中的安装包：名称（即文件名，不含 .apk）、地址和下载状态（另有 2 连接失败、7 已安装）
 */
public class AppInfo implements Serializable {
    /**
     * These are the only status values DownloadService sets, so status 2 never comes from it; each
     * callback maps onto one of these.
     */
    public static final int STATUS_NOT_DOWNLOAD = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_DOWNLOAD_ERROR = 5;
    public static final int STATUS_COMPLETE = 6;

    private String id;
    private String name;
    private String image;
    private String url;
    private int status;
    private int progress;
    private String downloadPerSize;

    /**
     * Status and progress start at 0, which is STATUS_NOT_DOWNLOAD.
     */
    public AppInfo(String id, String name, String image, String url) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }
}

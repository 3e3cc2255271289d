// Stand-in for the multi-thread download library's DownloadInfo: a started, unfinished download of a url.
package com.luchongbin.multithreeddownloallibrary;

import java.io.File;

public class DownloadInfo {

    final File file;
    volatile long length;
    volatile long finished;

    DownloadInfo(File file) {
        this.file = file;
    }

    public int getProgress() {
        return length > 0 ? (int) (finished * 100 / length) : 0;
    }

    public long getFinished() {
        return finished;
    }

    public long getLength() {
        return length;
    }
}

// Stand-in for the multi-thread download library's CallBack: download events, on the main thread.
package com.luchongbin.multithreeddownloallibrary;

public interface CallBack {

    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}

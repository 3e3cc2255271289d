/*
 * Started service that runs package downloads through a multi-thread download library. The static
 * helpers build intents carrying a download or pause action and the url, and onStartCommand
 * dispatches on that action. download builds a request that saves to the external Download folder
 * and registers a callback. Each callback sets a status on the same AppInfo object and posts that
 * object, so subscribers see a sequence such as 1, 1, 3, 3, …, 6 and must read the status from the
 * posted object.
 */
package com.drarolia.driver.update.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.update.bean.AppInfo;
import com.luchongbin.multithreeddownloallibrary.CallBack;
import com.luchongbin.multithreeddownloallibrary.DownloadException;
import com.luchongbin.multithreeddownloallibrary.DownloadManager;
import com.luchongbin.multithreeddownloallibrary.DownloadRequest;

import java.io.File;

/**
 * 安装包下载服务：下载到 外部存储/Download/<名称>.apk，每次状态变化都以 "app_download_status" 发出 AppInfo
 */
public class DownloadService extends Service {
    private static final String ACTION_DOWNLOAD = "com.drarolia.driver.action.DOWNLOAD";
    private static final String ACTION_PAUSE = "com.drarolia.driver.action.PAUSE";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_APP_INFO = "extra_app_info";

    /**
     * @param status 调用方当前的下载状态（目前都传 0），服务按下载进度重新设置
     */
    public static void intentDownload(Context context, int status, String url, AppInfo info) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_APP_INFO, info);
        // The intent is marshalled by the system, so the AppInfo the service receives is a
        // deserialized copy, and the caller's own object never has its status changed.
        context.startService(intent);
    }

    public static void intentPause(Context context, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_PAUSE);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; clients reach the service only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service restarted by the system can receive a null intent, which is ignored.
        if (intent != null) {
            // The url is the download's tag, so a pause finds the download it names.
            String url = intent.getStringExtra(EXTRA_URL);
            if (ACTION_DOWNLOAD.equals(intent.getAction())) {
                // A download intent needs the AppInfo extra, because download reads its name for
                // the file name.
                download(url, (AppInfo) intent.getSerializableExtra(EXTRA_APP_INFO));
            } else if (ACTION_PAUSE.equals(intent.getAction())) {
                // A pause is looked up in the library by url; the PAUSED status then arrives
                // through the running download's callback.
                DownloadManager.getInstance().pause(url);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void download(String url, final AppInfo info) {
        DownloadRequest request = new DownloadRequest.Builder()
                .setName(info.getName() + ".apk")
                .setUri(url)
                .setFolder(new File(Environment.getExternalStorageDirectory(), "Download"))
                .build();
        DownloadManager.getInstance().download(request, url, new CallBack() {
            @Override
            public void onStarted() {
                // Both the start and connecting callbacks post STATUS_CONNECTING (1).
                post(info, AppInfo.STATUS_CONNECTING);
            }

            @Override
            public void onConnecting() {
                post(info, AppInfo.STATUS_CONNECTING);
            }

            @Override
            public void onConnected(long total, boolean isRangeSupport) {
                post(info, AppInfo.STATUS_DOWNLOADING);
            }

            // Each progress tick posts status 3 again on the same object; the finished and total
            // counts stay inside the callback.
            @Override
            public void onProgress(long finished, long total, int progress) {
                post(info, AppInfo.STATUS_DOWNLOADING);
            }

            @Override
            public void onCompleted() {
                post(info, AppInfo.STATUS_COMPLETE);
            }

            @Override
            public void onDownloadPaused() {
                post(info, AppInfo.STATUS_PAUSED);
            }

            @Override
            public void onDownloadCanceled() {
                // A cancel posts 0, the same status as a package that was never downloaded.
                post(info, AppInfo.STATUS_NOT_DOWNLOAD);
            }

            @Override
            public void onFailed(DownloadException e) {
                post(info, AppInfo.STATUS_DOWNLOAD_ERROR);
            }
        });
    }

    /**
     * Changes the shared AppInfo before posting, so a subscriber still holding an earlier event
     * also sees the latest status.
     */
    private static void post(AppInfo info, int status) {
        info.setStatus(status);
        RxBus.get().post("app_download_status", info);
    }
}

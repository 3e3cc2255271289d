// Stand-in for the multi-thread download library's DownloadManager: HTTP downloads on background threads, events on the main thread.
package com.luchongbin.multithreeddownloallibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Progress lives only in this in-memory map, so a partial download is forgotten when the
     * process ends; the library records download progress in a database.
     */
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();
    private ThreadPoolExecutor executor;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DownloadConfiguration configuration) {
        executor = new ThreadPoolExecutor(configuration.maxThreadNum, configuration.maxThreadNum,
                30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** The download of this url that was started and has not completed yet, or null. */
    public DownloadInfo getDownloadInfo(String url) {
        return infos.get(url);
    }

    /** Starts or resumes a download; a tag that is already running is left alone. */
    public void download(DownloadRequest request, String tag, CallBack callBack) {
        Task task = new Task(request, tag, callBack);
        if (tasks.putIfAbsent(tag, task) != null) return;
        post(callBack::onStarted);
        executor.execute(task);
    }

    public void pause(String tag) {
        Task task = tasks.get(tag);
        if (task != null) task.stop = Task.PAUSED;
    }

    public void cancel(String tag) {
        Task task = tasks.get(tag);
        if (task != null) task.stop = Task.CANCELED;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private class Task implements Runnable {
        static final int PAUSED = 1;
        static final int CANCELED = 2;

        final DownloadRequest request;
        final String tag;
        final CallBack callBack;
        volatile int stop;

        Task(DownloadRequest request, String tag, CallBack callBack) {
            this.request = request;
            this.tag = tag;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            File file = new File(request.folder, request.name.toString());
            DownloadInfo info = infos.get(request.uri);
            if (info == null || !info.file.equals(file)) {
                info = new DownloadInfo(file);
                infos.put(request.uri, info);
            }
            IOException failure = null;
            HttpURLConnection conn = null;
            try {
                post(callBack::onConnecting);
                // Resume only when the file on disk is exactly what was fetched before.
                long start = file.length() == info.finished ? info.finished : 0;
                conn = (HttpURLConnection) new URL(request.uri).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (start > 0) conn.setRequestProperty("Range", "bytes=" + start + "-");
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                if (code == HttpURLConnection.HTTP_OK) start = 0;
                long contentLength = conn.getContentLengthLong();
                final long total = contentLength < 0 ? -1 : start + contentLength;
                final boolean rangeSupport = code == HttpURLConnection.HTTP_PARTIAL
                        || "bytes".equals(conn.getHeaderField("Accept-Ranges"));
                info.length = Math.max(total, 0);
                info.finished = start;
                post(() -> callBack.onConnected(total, rangeSupport));
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    int lastProgress = -1;
                    while (stop == 0 && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        info.finished += n;
                        final int progress = info.getProgress();
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long finished = info.finished;
                            final long length = info.length;
                            post(() -> callBack.onProgress(finished, length, progress));
                        }
                    }
                }
                if (stop == 0 && info.length > 0 && info.finished < info.length) {
                    throw new IOException("connection closed at " + info.finished + " of " + info.length);
                }
            } catch (IOException e) {
                failure = e;
            } finally {
                if (conn != null) conn.disconnect();
            }
            tasks.remove(tag, this);
            if (stop == CANCELED) {
                file.delete();
                infos.remove(request.uri, info);
                post(callBack::onDownloadCanceled);
            } else if (stop == PAUSED) {
                post(callBack::onDownloadPaused);
            } else if (failure != null) {
                // This stub's exception carries only the message and cause, with no error code
                // like the library's DownloadException.
                final DownloadException e = new DownloadException(failure.getMessage(), failure);
                post(() -> callBack.onFailed(e));
            } else {
                if (info.length == 0) info.length = info.finished;
                infos.remove(request.uri, info);
                post(callBack::onCompleted);
            }
        }
    }
}

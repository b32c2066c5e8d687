// Stand-in for PRDownloader's com.downloader.request.DownloadRequest (not served here). start() really
// downloads the URL through OkHttp on a background thread into dirPath/fileName (via a ".temp" file
// that a later request for the same file resumes with a Range header), and calls the listeners on the
// main thread: start, progress (at most every 100 ms and at the end), then complete or error; cancel()
// stops it, deletes the partial file and calls the cancel listener.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadRequestBuilder builder;
    private final int downloadId;
    private volatile Status status = Status.UNKNOWN;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
        this.downloadId = (builder.url + File.separator + builder.dirPath + File.separator + builder.fileName).hashCode();
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The pause listener is stored but never called, because nothing here pauses; in PRDownloader
     * it runs after PRDownloader.pause.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public Object getTag() {
        return builder.tag;
    }

    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        REQUESTS.put(downloadId, this);
        status = Status.QUEUED;
        EXECUTOR.execute(this::run);
        return downloadId;
    }

    /** For PRDownloader.cancel; not in PRDownloader's API. */
    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.status = Status.CANCELLED;
    }

    /** For PRDownloader.cancelAll; not in PRDownloader's API. */
    public static void cancelAll() {
        for (DownloadRequest request : REQUESTS.values()) request.status = Status.CANCELLED;
    }

    /** For PRDownloader.getStatus; not in PRDownloader's API. */
    public static Status statusOf(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    private void run() {
        if (status == Status.CANCELLED) {
            finishCancelled(null);
            return;
        }
        status = Status.RUNNING;
        File dir = new File(builder.dirPath);
        File target = new File(dir, builder.fileName);
        File temp = new File(dir, builder.fileName + ".temp");
        Error error = new Error();
        try {
            dir.mkdirs();
            long already = temp.exists() ? temp.length() : 0;
            Request.Builder request = new Request.Builder().url(builder.url);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            if (already > 0) request.header("Range", "bytes=" + already + "-");
            post(() -> {
                if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
            });
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    error.setServerError(true);
                    error.setResponseCode(response.code());
                    error.setServerErrorMessage(response.message());
                    fail(error);
                    return;
                }
                boolean append = already > 0 && response.code() == 206;
                if (!append) already = 0;
                ResponseBody body = response.body();
                long contentLength = body.contentLength();
                long total = contentLength < 0 ? -1 : contentLength + already;
                long current = already;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (status == Status.CANCELLED) {
                            finishCancelled(temp);
                            return;
                        }
                        out.write(buffer, 0, read);
                        current += read;
                        long now = System.nanoTime();
                        if (now - lastReport >= 100_000_000L) {
                            lastReport = now;
                            reportProgress(current, total);
                        }
                    }
                }
                reportProgress(current, total);
            }
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new IOException("Cannot rename " + temp + " to " + target);
            status = Status.COMPLETED;
            REQUESTS.remove(downloadId);
            post(() -> {
                if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
            });
        } catch (IOException | RuntimeException e) {
            error.setConnectionError(true);
            error.setConnectionException(e);
            fail(error);
        }
    }

    private void reportProgress(long current, long total) {
        Progress progress = new Progress(current, total);
        post(() -> {
            if (onProgressListener != null) onProgressListener.onProgress(progress);
        });
    }

    private void fail(Error error) {
        status = Status.FAILED;
        REQUESTS.remove(downloadId);
        post(() -> {
            if (onDownloadListener != null) onDownloadListener.onError(error);
        });
    }

    private void finishCancelled(File partial) {
        if (partial != null) partial.delete();
        REQUESTS.remove(downloadId);
        post(() -> {
            if (onCancelListener != null) onCancelListener.onCancel();
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}

// Stand-in for PRDownloader's com.downloader.PRDownloader (not served here): starts downloads (see
// request.DownloadRequest, which really downloads through OkHttp) and cancels them by id.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {}

    /** Nothing to set up for the stand-in; kept for callers that initialise the library. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }

    public static void cancelAll() {
        DownloadRequest.cancelAll();
    }

    public static Status getStatus(int downloadId) {
        return DownloadRequest.statusOf(downloadId);
    }
}

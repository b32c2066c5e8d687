// Stand-in for PRDownloader's com.downloader.OnProgressListener (not served here): told the bytes downloaded so far.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}

// Stand-in for PRDownloader's com.downloader.OnPauseListener (not served here): told when a download pauses.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}

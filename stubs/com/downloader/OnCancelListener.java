// Stand-in for PRDownloader's com.downloader.OnCancelListener (not served here): told when a download
// is cancelled. The method has an empty default body, unlike the library's.
package com.downloader;

public interface OnCancelListener {
    default void onCancel() {
    }
}

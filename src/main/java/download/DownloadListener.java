/*
 * Adapts VideoCacheListener's four callbacks to the onDownload names, so an implementer writes
 * only the four abstract methods and the defaults forward every argument unchanged. An implementer
 * that overrides one of these defaults stops that callback from reaching its onDownload method.
 */
package download;

import app.listener.VideoCacheListener;

/**
 * The wall list's side of VideoCacheListener: the calls VideoCacheManager makes reach the list's
 * own methods.
 */
public interface DownloadListener extends VideoCacheListener {

    void onDownloadMessage(int position, String message);

    void onDownloadComplete(int position);

    void onDownloadUpdated(int position);

    void onDownloadProgress(int position, int progress, int max, String speed);

    @Override
    default void onAction(int position, String action) {
        onDownloadMessage(position, action);
    }

    @Override
    default void onQueueStart(int position) {
        onDownloadComplete(position);
    }

    @Override
    default void onQueueUpdate(int position) {
        onDownloadUpdated(position);
    }

    @Override
    default void onProgress(int position, int progress, int max, String speed) {
        onDownloadProgress(position, progress, max, speed);
    }
}

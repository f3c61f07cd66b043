// Stand-in for the app maker's HLS downloader library mml.tay4u.com (not served by the registry): its IDownloader, as HlsDownloadService uses it.
package mml.tay4u.com;

import mml.tay4u.com.info.SnifferInfo;

public interface IDownloader {
    enum Type {
        HLS
    }

    /** All callbacks arrive on the main thread. */
    interface DownloadListener {
        void onCreated(Task task, SnifferInfo info);

        void onStart(Task task);

        void onProgress(Task task, long current, long total);

        void onPause(Task task);

        void onComplete(Task task, long fileSize);

        void onError(Task task, int errorCode, String errorMessage);

        void onSaveInstance(Task task, byte[] bytes);
    }

    /** Resolves the task's playlist in the background, then calls onCreated (or onError). */
    void create();

    /** Downloads the playlist's segments in the background (resolving first if create() was not called). */
    void start();

    /** Stops the download and removes its folder (unless it had completed). */
    void delete();

    void setListener(DownloadListener listener);
}

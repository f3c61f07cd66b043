// Stand-in for the app maker's HLS downloader library mml.tay4u.com (not served by the registry): its DownloaderFactory.
package mml.tay4u.com;

import mml.tay4u.com.hls.HLSDownloader;

public final class DownloaderFactory {
    private DownloaderFactory() {
    }

    public static IDownloader create(IDownloader.Type type, Task task) {
        switch (type) {
            case HLS:
                return new HLSDownloader(task);
            default:
                throw new IllegalArgumentException("Unsupported type " + type);
        }
    }
}

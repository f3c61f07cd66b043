// Stand-in for the app maker's HLS downloader library mml.tay4u.com (not served by the registry): its Task.
// A download of url into saveDir/parentDirectorName (HlsDownloadService passes url, url, folder).
package mml.tay4u.com;

import java.io.File;

public class Task {
    public enum Status {
        CREATE, START, PROGRESS, COMPLETE, ERROR, DELETE
    }

    private final String url;
    private final String saveDir;
    private volatile String parentDirectorName;
    private volatile Status currentStatus;

    /** id (HlsDownloadService passes the url again) is not used. */
    public Task(String url, String id, String saveDir) {
        this.url = url;
        this.saveDir = saveDir;
    }

    public String getUrl() {
        return url;
    }

    /** The name of the download's own folder inside saveDir. */
    public void setParentDirectorName(String parentDirectorName) {
        this.parentDirectorName = parentDirectorName;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(Status currentStatus) {
        this.currentStatus = currentStatus;
    }

    /** saveDir/parentDirectorName, with path separators in the name replaced by '_'. */
    public File getDownloadDir() {
        String name = parentDirectorName;
        if (name == null || name.trim().isEmpty()) {
            name = "download" + Integer.toHexString(url.hashCode());
        }
        return new File(saveDir, name.replace('/', '_').replace('\\', '_'));
    }
}

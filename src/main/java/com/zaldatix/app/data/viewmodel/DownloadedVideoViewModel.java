/*
 * Provides downloaded video entries from a directory as LiveData, and deletes files or whole
 * folder trees. The first getDownloadedVideos call creates the LiveData and schedules one scan
 * 3000 ms later on the calling thread's Looper. Later calls return the same object without
 * rescanning, even when given a different path.
 */
package com.zaldatix.app.data.viewmodel;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedVideoViewModel extends ViewModel {
    /**
     * Created lazily, and null until the first getDownloadedVideos call.
     */
    private MutableLiveData<List<DownloadVO>> fileList;

    public LiveData<List<DownloadVO>> getDownloadedVideos(String directoryPath) {
        if (fileList == null) {
            fileList = new MutableLiveData<>();
            loadDownloadVideoFiles(directoryPath);
        }
        return fileList;
    }

    private void loadDownloadVideoFiles(String directoryPath) {
        Handler handler = new Handler();
        // The scan runs on the Handler's thread after the delay. setValue is allowed only if that
        // thread is the main thread.
        handler.postDelayed(() -> {
            List<DownloadVO> tempList = new ArrayList<>();
            List<DownloadVO> downloadVOS = FileUtils.geFileDirectories(directoryPath);
            fileList.setValue(downloadVOS);
        }, 3000);
    }

    public void deleteFiles(File file) {
       deleteDir(file);
    }

    /**
     * Deletes depth-first and returns false at the first failed child. Earlier deletions are not
     * undone.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }
}

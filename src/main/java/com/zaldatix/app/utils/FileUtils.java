/*
 * Finds per-user download folders under the app's internal files directory, locates the .m3u8
 * playlist in a folder, deletes folders recursively and formats byte counts. geFileDirectories
 * resolves the path from filePath and wraps each non-empty subfolder in a DownloadVO. getFileSize
 * builds the unit strings whose suffix isFileSizeUnderGB later checks.
 */
package com.zaldatix.app.utils;

import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.DownloadVO;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static String filePath(String tayUserId) {
        // Relative path such as ".42/myfolder" for user "42"; callers resolve it against the files
        // directory.
        return "." + tayUserId + "/myfolder";
    }

    public static List<DownloadVO> geFileDirectories(String tayUserId) {
        List<DownloadVO> downloadList = new ArrayList<>();
        File filesDir = TayApp.getContext().getFilesDir();
        File file = new File(filesDir, FileUtils.filePath(tayUserId));
        // Returns null when the user folder does not exist, and an empty list when it exists but
        // has no non-empty subfolders.
        if (file.isDirectory()) {
            // list all the non-empty sub directories
            File[] files = file.listFiles(chosenFile -> chosenFile != null && chosenFile.isDirectory() && chosenFile.listFiles().length > 0);
            for (File folderFile : files) {
                downloadList.add(new DownloadVO(folderFile, false));
            }
        } else {
            return (null);
        }
        return (downloadList);
    }

    // get index file
    public static File getIndexFile(String directoryString) {
        File file = new File(directoryString);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Returns the first .m3u8 in listing order, which File.listFiles does not fix; null
            // when the path is not a directory or holds none.
            for (File indexFile : files) {
                if (indexFile.getName().endsWith(".m3u8")) {
                    return (indexFile);
                }
            }
        }
        return (null);
    }

    // get index file
    public static File getM3u8File(String directoryString) {
        File file = new File(directoryString);
        if (file.isDirectory()) {
            // Gives the same kind of result as getIndexFile, but filters while listing and checks
            // for a null listing.
            File[] files = file.listFiles(chosenFile -> chosenFile.getName().endsWith(".m3u8"));
            if (null != files && files.length > 0) {
                return (files[0]);
            }
        }
        return (null);
    }

    // delete file
    public static void deleteFiles(File file) {
        deleteDir(file);
    }

    // delete directory
    private static boolean deleteDir(File dir) {
        // Children are deleted before their parent because a directory must be empty to delete;
        // the first failure stops the walk and returns false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return (false);
                }
            }
        }
        return (dir.delete());
    }

    // get file size unit
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        // Picks the power of 1024 below size: for 1536, log10(1536)/log10(1024) ≈ 1.06, cut to 1,
        // which gives 1536/1024 = "1.5 kB"; for 500 it is 0, which gives "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    // is file size under one GB
    public static boolean isFileSizeUnderGB(String filesize) {
        // Reads getFileSize output by its unit suffix only, so "0" or "999.9 MB" counts as under a
        // gigabyte.
        if (filesize.endsWith("GB") || filesize.endsWith("TB")) {
            return (false);
        }
        return (true);
    }

}
